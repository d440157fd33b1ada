/*
 * Reports a session migration as a bare success, an ExceptionDTO failure, or an SDK-level
 * TILSDKExceptionDto failure.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface MigrateSessionCb extends SdkFailureCallback {
    String callbackName = "MigrateSessionCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
