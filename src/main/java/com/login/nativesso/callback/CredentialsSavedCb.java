/*
 * Reports whether saving credentials succeeded; success has no payload, and failures arrive as
 * ExceptionDTO or as the SDK's TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface CredentialsSavedCb extends SdkFailureCallback {
    String callbackName = "CredentialsSavedCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
