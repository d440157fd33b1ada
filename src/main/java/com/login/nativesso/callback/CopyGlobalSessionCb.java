/*
 * Signals whether copying the global session succeeded, with no payload on success; failures come
 * as ExceptionDTO or, from the SDK layer, TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface CopyGlobalSessionCb extends SdkFailureCallback {
    /**
     * The constant's value leaves off the Cb suffix that the interface name carries.
     */
    String callbackName = "CopyGlobalSession";
    void onSuccess();
    void onFailure(ExceptionDTO exception);
    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
