/*
 * Reports verification of the forgot-pass OTP as a bare success, an ExceptionDTO failure, or an
 * SDK-level TILSDKExceptionDto failure.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface VerifyForgotPassOtpCb extends SdkFailureCallback {

    String callbackName = "VerifyForgotPassOtpCb";

    void onSuccess();
    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
