package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller sign-in SDK profile (the SDK is served by no registry): the signed
 * payload that the app sends to its server. The stand-in never produces one.
 */
public class TrueProfile {
    public String payload;
    public String signature;
}
