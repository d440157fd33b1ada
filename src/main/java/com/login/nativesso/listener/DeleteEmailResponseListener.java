/*
 * Maps the reply to a delete-email request onto the DeleteEmailCallback registered under
 * "DeleteEmailCb", reporting success or a coded failure and then removing that registration.
 */
package com.login.nativesso.listener;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.DeleteEmailCallback;
import com.login.nativesso.utils.LoginUtility;

import registry.CallbackRegistry;

import org.json.JSONObject;

/**
 * Listener class for delete email response
 */
public class DeleteEmailResponseListener extends BaseResponseListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // Here the base class runs first. A registered callback then receives 4003 NETWORK_ERROR
        // and is cleared.
        super.onErrorResponse(error);
        DeleteEmailCallback deleteEmailCallback = (DeleteEmailCallback) CallbackRegistry
                .getCallback("DeleteEmailCb");
        if (deleteEmailCallback != null) {
            deleteEmailCallback.onFailure(LoginUtility.getExceptionDto(4003,
                    "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("DeleteEmailCb");
        }
    }
    @Override
    public void onResponse(JSONObject result) {
        super.onResponse(result);
        DeleteEmailCallback deleteEmailCallback=(DeleteEmailCallback) CallbackRegistry
                .getCallback("DeleteEmailCb");
        try {
            // status is compared ignoring case, so "SUCCESS" also counts. A missing status throws
            // and is reported as 4002.
            if ("success".equalsIgnoreCase(result.getString("status"))) {
                deleteEmailCallback.onSuccess();
            } else {
                // Any other status needs both message and an integer code. For example,
                // {"status":"fail","message":"x","code":401} reports failure 401 with "x", while a
                // missing code reports 4002.
                String msg = result.getString("message");
                if(deleteEmailCallback != null) {
                    deleteEmailCallback.onFailure(LoginUtility.getExceptionDto(
                            result.getInt("code"), msg));
                }
            }
        } catch (Exception e) {
            if(deleteEmailCallback !=null) {
                deleteEmailCallback.onFailure(
                        LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
            }
        }
        // Cleared on every path, whether or not a callback was found.
        CallbackRegistry.clearCallback("DeleteEmailCb");

     }
}
