/*
 * Reports mobile registration as a bare success, an ExceptionDTO failure, or an SDK-level
 * TILSDKExceptionDto failure.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface RegisterMobileCb extends SdkFailureCallback {
    String callbackName = "RegisterMobileCb";

    /**
     * Interface methods are implicitly public, so this method has the same access as the methods
     * declared without the modifier.
     */
    public void onSuccess();
    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
