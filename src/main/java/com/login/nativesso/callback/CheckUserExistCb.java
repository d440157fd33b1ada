/*
 * Delivers a user-existence lookup: onSuccess hands over a UserExistDTO, onFailure an
 * ExceptionDTO, and onSdkFailure the SDK's TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.UserExistDTO;

public interface CheckUserExistCb extends SdkFailureCallback {
    String callbackName = "CheckUserExistCb";

    void onSuccess(UserExistDTO userExistDTO);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
