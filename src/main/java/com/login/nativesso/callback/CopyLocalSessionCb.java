/*
 * Signals whether copying the local session succeeded, with no payload on success; failures come
 * as ExceptionDTO or, from the SDK layer, TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface CopyLocalSessionCb extends SdkFailureCallback {
    /**
     * As with the global-session callback, this value leaves off the Cb suffix.
     */
    String callbackName = "CopyLocalSession";
    void onSuccess();
    void onFailure(ExceptionDTO exception);
    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
