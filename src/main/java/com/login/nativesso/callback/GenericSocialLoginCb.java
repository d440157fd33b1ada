/*
 * Reports a social login outcome: onLoginSuccess with no data, onLoginFailure with an
 * ExceptionDTO, or onSdkFailure with a TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface GenericSocialLoginCb extends SdkFailureCallback {
    String callbackName = "GenericSocialLoginCb";

     void onLoginSuccess();

     void onLoginFailure(ExceptionDTO exception);

     @Override
     void onSdkFailure(TILSDKExceptionDto exception);
}
