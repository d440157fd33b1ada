/*
 * Tells why an OTP is being checked: mobile login, sign-up or update, email login or sign-up, or
 * re-authentication. toString returns the constant's name.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum OTPVerificationType {
    MOBILE_LOGIN_OTP("MOBILE_LOGIN_OTP"),
    MOBILE_SIGN_UP_OTP("MOBILE_SIGN_UP_OTP"),
    MOBILE_UPDATE_OTP("MOBILE_UPDATE_OTP"),
    EMAIL_LOGIN_OTP("EMAIL_LOGIN_OTP"),
    EMAIL_SIGN_UP_OTP("EMAIL_SIGN_UP_OTP"),
    REAUTH_VIA_OTP("REAUTH_VIA_OTP");

    private final String text;

    OTPVerificationType(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
