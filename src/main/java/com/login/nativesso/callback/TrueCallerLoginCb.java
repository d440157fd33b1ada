/*
 * Reports a Truecaller login: onLoginSuccess hands over the Truecaller SDK's TrueProfile, and
 * failures come as ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;
import com.truecaller.android.sdk.TrueProfile;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface TrueCallerLoginCb extends SdkFailureCallback {
    String callbackName = "TrueCallerLoginCb";

    /**
     * Unlike the other login callbacks, success here carries data, a TrueProfile, so implementers
     * receive the profile directly.
     */
    void onLoginSuccess(TrueProfile trueProfile);

    void onLoginFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
