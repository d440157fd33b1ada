/*
 * Reports SDK initialisation as a bare success, an ExceptionDTO failure, or a TILSDKExceptionDto
 * failure raised at the SDK level.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface SdkInitializeCb extends SdkFailureCallback {
    String callbackName = "SdkInitializeCb";

     void onSuccess();

     void onFailure(ExceptionDTO exception);

     @Override
     void onSdkFailure(TILSDKExceptionDto exception);
}
