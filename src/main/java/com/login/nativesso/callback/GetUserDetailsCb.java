/*
 * Delivers user details: onSuccess passes a DmpInfoDTO, onFailure an ExceptionDTO, and
 * onSdkFailure a TILSDKExceptionDto from the SDK layer.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.DmpInfoDTO;

public interface GetUserDetailsCb extends SdkFailureCallback {
    String callbackName = "GetUserDetailsCb";

    void onSuccess(DmpInfoDTO data);
    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
