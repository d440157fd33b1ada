/*
 * Delivers an app session lookup: onSuccess receives an AppSessionDTO, while failures arrive as
 * ExceptionDTO or, from the SDK layer, TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.AppSessionDTO;

public interface GetAppSessionCb extends SdkFailureCallback {
    String callbackName = "GetAppSessionCb";

    void onSuccess(AppSessionDTO appSessionDTO);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
