/*
 * Delivers a ticket renewal: onSuccess receives a RenewTicketDTO, and failures arrive as
 * ExceptionDTO or, from the SDK layer, TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.RenewTicketDTO;

public interface RenewTicketCbForApp extends SdkFailureCallback {
    /**
     * The constant reads RenewTicketCallback, not this interface's own name.
     */
    String callbackName = "RenewTicketCallback";

    void onSuccess(RenewTicketDTO renewTicketDTO);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
