/*
 * Delivers a user update: onSuccess passes an UpdateUserDTO, onFailure an ExceptionDTO, and
 * onSdkFailure a TILSDKExceptionDto from the SDK layer.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.UpdateUserDTO;

public interface UpdateUserCb extends SdkFailureCallback {
    String callbackName = "UpdateUserCb";

    void onSuccess(UpdateUserDTO data);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
