/*
 * Delivers the result of sending an update OTP: onSuccess passes a SendUpdateOtpDTO, and failures
 * come as ExceptionDTO or TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.SendUpdateOtpDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

public interface SendUpdateOtpCb extends SdkFailureCallback {

    String callbackName = "SendUpdateOtpCb";

    void onSuccess(SendUpdateOtpDTO sendUpdateOtpDTO);

    void onFailure(ExceptionDTO exception);

    /**
     * Each failure path has its own method, so an implementer can tell an SDK-level error apart
     * from an operation failure.
     */
    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
