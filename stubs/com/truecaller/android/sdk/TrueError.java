package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller sign-in SDK error (the SDK is served by no registry). The types
 * count up from 0 in the order of the app's codes 4013-4024 (SsoConstants), so the last one, 11,
 * is "Truecaller not installed".
 */
public class TrueError {
    public static final int ERROR_TYPE_TC_NOT_INSTALLED = 11;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
