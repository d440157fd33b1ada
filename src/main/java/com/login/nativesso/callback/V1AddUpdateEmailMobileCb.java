/*
 * Reports adding or updating an email or mobile: onSuccess passes a String named login, and
 * failures come as ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface V1AddUpdateEmailMobileCb extends SdkFailureCallback {
    /**
     * Holds the same string as UpdateEmailAndMobileCb.callbackName.
     */
    String callbackName = "UpdateEmailAndMobileCb";

    void onSuccess(String login);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
