/*
 * Reports a social login: onLoginSuccess with no data, onLoginFailure with an ExceptionDTO, or
 * onSdkFailure with a TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface SocialLoginCb extends SdkFailureCallback {
    String callbackName = "SocialLoginCb";

     void onLoginSuccess();

     void onLoginFailure(ExceptionDTO exception);

     @Override
     void onSdkFailure(TILSDKExceptionDto exception);
}
