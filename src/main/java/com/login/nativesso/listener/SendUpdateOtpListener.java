/*
 * Handles the reply to a send-update-OTP request and reports through the callback registered under
 * "SendUpdateOtpCb". The base listener runs first in both handlers. A reply whose "status" is
 * SUCCESS yields a DTO built from the nested "data" object, while any other status yields the
 * server's code and message as a failure.
 */
package com.login.nativesso.listener;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.SendUpdateOtpCb;
import com.login.nativesso.model.SendUpdateOtpDTO;
import com.login.nativesso.utils.LoginUtility;

import org.json.JSONObject;

import registry.CallbackRegistry;

public class SendUpdateOtpListener extends BaseResponseListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		SendUpdateOtpCb sendUpdateOtpCb = (SendUpdateOtpCb)CallbackRegistry.getCallback("SendUpdateOtpCb");
		if(sendUpdateOtpCb!= null) {
			sendUpdateOtpCb.onFailure(LoginUtility.getExceptionDto(4003,"NETWORK_ERROR"));
			CallbackRegistry.clearCallback("SendUpdateOtpCb");
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		SendUpdateOtpCb sendUpdateOtpCb = (SendUpdateOtpCb)CallbackRegistry.getCallback("SendUpdateOtpCb");
		try {
			// The comparison ignores case, so "success" also counts. getString throws when
			// "status" is missing, which ends in REQUEST_FAILED (4002).
			if("SUCCESS".equalsIgnoreCase(response.getString("status"))) {
				JSONObject jsonObject = response.getJSONObject("data");
				// Missing fields become empty strings rather than failing the request.
				String primaryEmail = jsonObject.optString("primaryEmail", "");
				String primaryMobile = jsonObject.optString("primaryMobile", "");
				String loggedInEmail = jsonObject.optString("loggedInEmail", "");
				String uuId = jsonObject.optString("uuid", "");

				SendUpdateOtpDTO sendUpdateOtpDTO = new SendUpdateOtpDTO(primaryMobile, primaryEmail, loggedInEmail, uuId);

				if (null != sendUpdateOtpCb) {
					sendUpdateOtpCb.onSuccess(sendUpdateOtpDTO);
				}
			} else {
				// Both "message" and "code" must be present, or the thrown JSONException turns the
				// failure into 4002.
				String message = response.getString("message");
				int code = response.getInt("code");
				if(sendUpdateOtpCb!= null) {
					sendUpdateOtpCb.onFailure(LoginUtility.getExceptionDto(code, message));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(sendUpdateOtpCb!= null) {
				sendUpdateOtpCb.onFailure(LoginUtility.getExceptionDto(4002,"REQUEST_FAILED"));
			}
		}
		// The try block has no early return, so the callback is cleared here after both success
		// and failure.
		CallbackRegistry.clearCallback("SendUpdateOtpCb");
	}
}
