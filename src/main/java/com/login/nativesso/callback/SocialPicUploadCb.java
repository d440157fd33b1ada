/*
 * Reports a social picture upload: onSuccess passes a String named imgUrl, and failures come as
 * ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface SocialPicUploadCb extends SdkFailureCallback {
    String callbackName = "SocialPicUploadCb";

    void onSuccess(String imgUrl);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
