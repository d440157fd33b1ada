/*
 * Reports the server's reply to a request that changes the login validation type to the
 * UpdateLoginValidationTypeCb held in CallbackRegistry. A reply whose status is "success", in any
 * letter case, calls onSuccess. Any other status passes the server's code and message to
 * onFailure. A parse failure reports 4002, a network error reports 4003, and after every reply the
 * registry entry is cleared.
 */
package com.login.nativesso.listener;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.UpdateLoginValidationTypeCb;
import com.login.nativesso.utils.LoginUtility;

import org.json.JSONObject;

import registry.CallbackRegistry;

public class UpdateLoginValidationListener extends BaseResponseListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

        UpdateLoginValidationTypeCb updateLoginValidationTypeCb =
                (UpdateLoginValidationTypeCb) CallbackRegistry.getCallback("UpdateLoginValidationTypeCb");

        if(updateLoginValidationTypeCb!=null) {
            updateLoginValidationTypeCb.onFailure(LoginUtility.getExceptionDto(4003,
                  "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("UpdateLoginValidationTypeCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);

        UpdateLoginValidationTypeCb updateLoginValidationTypeCb =
                (UpdateLoginValidationTypeCb) CallbackRegistry.getCallback("UpdateLoginValidationTypeCb");
        // The reply is parsed even with no callback registered; each report is guarded by its own
        // null check.
        try{
            String status = response.getString("status");

            if("success".equalsIgnoreCase(status)) {
                if(updateLoginValidationTypeCb!=null)
                    updateLoginValidationTypeCb.onSuccess();
            } else {
                String error_message = response.getString("message");
                int error_code = response.getInt("code");

                if(updateLoginValidationTypeCb!=null) {
                    updateLoginValidationTypeCb.onFailure(LoginUtility.getExceptionDto(error_code, error_message));
                }
            }
        } catch (Exception e){
            if(updateLoginValidationTypeCb!=null) {
                updateLoginValidationTypeCb.onFailure(LoginUtility.getExceptionDto(4002,
                        "REQUEST_FAILED"));
            }
        }
        // Cleared after every reply, so a later response finds no callback to notify.
        CallbackRegistry.clearCallback("UpdateLoginValidationTypeCb");
    }
}
