package com.bralatro.timesprimeandroid.models;

/**
 * One question of an offer's FAQ; the answer is HTML.
 */
public class FAQDTO {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
