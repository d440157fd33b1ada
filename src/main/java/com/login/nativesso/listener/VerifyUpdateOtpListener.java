/*
 * Handles the server's reply to verifying an update OTP and reports the outcome to the callback
 * registered as "VerifyUpdateOtpCb". The base listener sees every reply first. A SUCCESS status,
 * compared without regard to case, triggers a refresh of user details before success is reported.
 * Any other status is passed on as its code and message, and parse errors become REQUEST_FAILED.
 */
package com.login.nativesso.listener;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.GetUserDetailsCb;
import com.login.nativesso.callback.VerifyUpdateOtpCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.utils.LoginUtility;

import registry.CallbackRegistry;
import dto.DmpInfoDTO;

import in.til.core.integrations.TILSDKExceptionDto;

import org.json.JSONObject;

public class VerifyUpdateOtpListener extends BaseResponseListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		VerifyUpdateOtpCb callback = (VerifyUpdateOtpCb) CallbackRegistry.getCallback("VerifyUpdateOtpCb");
		if (callback != null) {
			callback.onFailure(LoginUtility.getExceptionDto(4003, "NETWORK_ERROR"));
			CallbackRegistry.clearCallback("VerifyUpdateOtpCb");
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// The callback is held in a local variable, so the anonymous class can still report after
		// the registry entry is cleared at the end of this method.
		VerifyUpdateOtpCb callback = (VerifyUpdateOtpCb) CallbackRegistry.getCallback("VerifyUpdateOtpCb");
		try {
			String status = response.getString("status");
			if ("SUCCESS".equalsIgnoreCase(status)) {
				// The OTP is verified either way; a failed refresh of user details still reports success
				LoginManager.getInstance().getUserDetails(false, new GetUserDetailsCb() {
					@Override
					public void onSuccess(DmpInfoDTO dmpInfoDTO) {
						if (callback != null)
							callback.onSuccess();
					}
					@Override
					public void onFailure(ExceptionDTO exceptionDTO) {
						if (callback != null)
							callback.onSuccess();
					}
					@Override
					public void onSdkFailure(TILSDKExceptionDto tilSdkExceptionDto) {
					}
				});
			} else {
				String message = response.getString("message");
				int code = response.getInt("code");
				if (callback != null) {
					callback.onFailure(LoginUtility.getExceptionDto(code, message));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null)
				callback.onFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
		}
		// Runs as soon as the refresh request is issued, before its result arrives, and on every
		// other path as well.
		CallbackRegistry.clearCallback("VerifyUpdateOtpCb");
	}

}
