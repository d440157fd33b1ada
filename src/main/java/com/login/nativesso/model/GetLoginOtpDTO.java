package com.login.nativesso.model;

/** Sent when the login OTP went out; the app reads no field of it. */
public class GetLoginOtpDTO {
}
