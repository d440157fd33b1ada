/*
 * Reports how an Apple login ended: onLoginSuccess carries no data, and login failures and
 * SDK-level failures each arrive with their own exception type.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface AppleLoginCb extends SdkFailureCallback {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant
     * readable as AppleLoginCb.callbackName without an instance.
     */
    String callbackName = "AppleLoginCb";

    void onLoginSuccess();

    void onLoginFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);

}
