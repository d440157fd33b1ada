package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller sign-in SDK callback (the SDK is served by no registry), written
 * from the app's implementation.
 */
public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
