/*
 * Delivers a permissions update: onSuccess passes a UserPermissionsDTO, and failures arrive as
 * ExceptionDTO or, from the SDK layer, TILSDKExceptionDto.
 */
package com.login.nativesso.callback;

import com.login.nativesso.model.ExceptionDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import sdk.SdkFailureCallback;

import dto.UserPermissionsDTO;

public interface UpdateUserPermissionsCb extends SdkFailureCallback {
    String callbackName = "UpdateUserPermissionsCb";

    /**
     * Success carries a permissions object, not just a signal, so implementers can read the
     * resulting permissions from it.
     */
    void onSuccess(UserPermissionsDTO userPermissionsDTO);

    void onFailure(ExceptionDTO exception);

    @Override
    void onSdkFailure(TILSDKExceptionDto exception);
}
