/*
 * Reports a password change as a bare success, as a failure described by ExceptionDTO, or as an
 * SDK failure described by TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface ChangePasswordCb extends SdkFailureCallback {
    String callbackName = "ChangePasswordCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
