/*
 * Delivers a login OTP request's result: onSuccess passes a GetLoginOtpDTO response, and failures
 * come as ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface GetLoginOtpCb extends SdkFailureCallback {

    String callbackName = "GetLoginOtpCb";

    void onSuccess(GetLoginOtpDTO response);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
