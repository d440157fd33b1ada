/*
 * Reports a login outcome: onLoginSuccess carries no data, onLoginFailure an ExceptionDTO, and
 * onSdkFailure an SDK-level TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface LoginCb extends SdkFailureCallback {
    String callbackName = "LoginCb";

    void onLoginSuccess();

    void onLoginFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
