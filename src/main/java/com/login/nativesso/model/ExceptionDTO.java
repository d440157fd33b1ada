package com.login.nativesso.model;

/**
 * A failed sign-in call: the server's code and message, or one of the SDK's 4000-series codes.
 */
public class ExceptionDTO {
    public int errorCode;
    public String errorMessage;

    public ExceptionDTO(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
