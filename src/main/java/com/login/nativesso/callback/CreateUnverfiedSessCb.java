/*
 * Reports a bare success, an ExceptionDTO failure, or an SDK-level TILSDKExceptionDto failure for
 * the operation this callback is passed to.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface CreateUnverfiedSessCb extends SdkFailureCallback {
    String callbackName = "CreateUnverfiedSessCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
