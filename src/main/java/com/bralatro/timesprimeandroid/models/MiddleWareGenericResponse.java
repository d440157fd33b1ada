package com.bralatro.timesprimeandroid.models;

/**
 * The success flag and message that every middleware answer carries; its responses extend it.
 */
public class MiddleWareGenericResponse {
    private boolean success;
    private String responseMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
