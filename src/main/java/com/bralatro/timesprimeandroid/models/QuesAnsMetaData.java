package com.bralatro.timesprimeandroid.models;

/**
 * The question and its answer that a savings detail response carries under "metadata".
 */
public class QuesAnsMetaData {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
