/*
 * Reports the result of blocking a user channel: a bare success, an ExceptionDTO failure, or an
 * SDK failure carried as TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface BlockUserChannelCb extends SdkFailureCallback {
    String callbackName = "BlockUserChannelCb";

    void onSuccess();

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
