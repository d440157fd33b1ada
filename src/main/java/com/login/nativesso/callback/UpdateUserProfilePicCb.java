/*
 * Reports a profile picture update: onSuccess passes a String named imgUrl, and failures come as
 * ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface UpdateUserProfilePicCb extends SdkFailureCallback {
    String callbackName = "UpdateUserProfilePicCb";

    void onSuccess(String imgUrl);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
