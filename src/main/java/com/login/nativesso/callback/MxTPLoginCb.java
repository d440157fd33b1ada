/*
 * Reports a login outcome through onLoginSuccess with no data, onLoginFailure with an
 * ExceptionDTO, or onSdkFailure with a TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface MxTPLoginCb extends SdkFailureCallback {
    /**
     * The constant is capitalised MXTPLoginCb, unlike the interface name MxTPLoginCb.
     */
    String callbackName = "MXTPLoginCb";

    void onLoginSuccess();

    void onLoginFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
