/*
 * Reports a login result: onLoginSuccess with no data, onLoginFailure with an ExceptionDTO, and
 * onSdkFailure for errors raised at the SDK level.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface CredLoginCb extends SdkFailureCallback {
    String callbackName = "CredLoginCb";

    void onLoginSuccess();

    void onLoginFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
