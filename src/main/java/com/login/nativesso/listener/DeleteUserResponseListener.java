/*
 * Maps the reply to a delete-user request onto the DeleteUserCb registered under the key
 * "DaleteUserCb". Both handlers and the cleanup must use that exact spelling to reach the same
 * entry.
 */
package com.login.nativesso.listener;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.DeleteUserCb;
import com.login.nativesso.utils.LoginUtility;

import registry.CallbackRegistry;

import org.json.JSONObject;

/**
 * Listener class for delete user response
 */
public class DeleteUserResponseListener extends BaseResponseListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class runs first. A registered callback then receives 4003 NETWORK_ERROR and is
        // cleared.
        super.onErrorResponse(error);
        DeleteUserCb deleteUserCb = (DeleteUserCb) CallbackRegistry
                .getCallback("DaleteUserCb");
        if (deleteUserCb != null) {
            deleteUserCb.onFailure(LoginUtility.getExceptionDto(4003,
                    "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("DaleteUserCb");
        }
    }
    @Override
    public void onResponse(JSONObject result) {
        super.onResponse(result);
        DeleteUserCb deleteUserCb =(DeleteUserCb) CallbackRegistry
                .getCallback("DaleteUserCb");
        try {
            // status is compared ignoring case. A missing status throws and is reported as 4002
            // REQUEST_FAILED.
            if ("success".equalsIgnoreCase(result.getString("status"))) {
                deleteUserCb.onSuccess();
            } else {
                // Any other status needs message and an integer code. For example, code 401 with
                // message "x" reports failure 401 "x"; a missing code reports 4002.
                String msg = result.getString("message");
                if(deleteUserCb != null) {
                    deleteUserCb.onFailure(LoginUtility.getExceptionDto(
                            result.getInt("code"), msg));

                }
            }
        } catch (Exception e) {
            if(deleteUserCb !=null) {
                deleteUserCb.onFailure(
                        LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
            }
        }
        // Cleared on every path, including the ones where no callback was found.
        CallbackRegistry.clearCallback("DaleteUserCb");

    }
}
