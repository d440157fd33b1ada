/*
 * Handles the server reply to an MXTP login and reports the result to the callback registered
 * under "MXTPLoginCb". Unlike the One Tap flow, it reads fields from the top level of the reply,
 * takes the ticket from "ticketId", and tags the session source as "sso&" plus the reply's
 * identifier. The base listener sees each reply before any callback is notified. On success, the
 * tokens are written to the content provider and then stored in shared preferences.
 */
package com.login.nativesso.listener;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.login.nativesso.callback.MxTPLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;

import org.json.JSONObject;

import exceptions.SecurityIssueException;
import exceptions.ServerErrorException;
import registry.CallbackRegistry;

public class MxTPLoginListener extends BaseResponseListener {

	/**
	 * Reports a network failure as 4003 to the pending callback, then logs the error's cause,
	 * message and HTTP status when available.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		MxTPLoginCb loginCb = (MxTPLoginCb)CallbackRegistry.getCallback("MXTPLoginCb");
		if(loginCb != null) {
			loginCb.onLoginFailure(LoginUtility.getExceptionDto(4003,"NETWORK_ERROR"));
			CallbackRegistry.clearCallback("MXTPLoginCb");
		}
		if (error != null) {
			error.printStackTrace();
			LibLog.e("NATIVESSO", "Error cause :" + error.getCause() +
					" ,Error Message :" + error.getMessage());
			NetworkResponse networkResponse = error.networkResponse;
			if (networkResponse != null) {
				LibLog.e("NATIVESSO", "Error Http code :" + networkResponse.statusCode);
			}
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		// Runs before parsing, so the base handling happens even when the reply later turns out
		// malformed.
		super.onResponse(response);
		
		LibLog.d("response "+response);
		MxTPLoginCb loginCb = (MxTPLoginCb) CallbackRegistry.getCallback("MXTPLoginCb");
		try {
			LibLog.d("SSOApp","MXTPUserLogin Response: "+response);
			// A missing "code" reads as 0, so a reply without it falls through to the ssec check.
			if(response.optInt("code") == 456) {
				if(null != loginCb) {
					loginCb.onLoginFailure(LoginUtility.getExceptionDto(456, "USER_OPTED_OUT_GDPR_ERROR"));
					CallbackRegistry.clearCallback("MXTPLoginCb");
					return;
				}
			} else if (response.has("ssec")) {
				String ssec = response.getString("ssec");
				// getString throws when "ticketId" is missing, which ends in REQUEST_FAILED (4002)
				// rather than a success.
				String ticketId = response.getString("ticketId");
				// optString yields an empty string for a missing identifier; for example, a reply
				// without one is stored with SOCIALTYPE "sso&mxtpuser".
				String identifier = response.optString("identifier");
				if (TextUtils.isEmpty(identifier)) {
					identifier = "mxtpuser";
				}
				SsoPreferences ssoPreferences = SsoPreferences.getInstance();
				JSONObject valuesMap = new JSONObject();

				Context appContext = LoginManager.getInstance().getAppContext();
				valuesMap.put("TGID", ssoPreferences.getTgId(appContext));
				valuesMap.put("SSECID", ssec);
				valuesMap.put("TICKETID", ticketId);

				if (response.has("tksec") && !response.isNull("tksec")) {
					String tksec =  response.optString("tksec");
					valuesMap.put("TK_SEC", tksec);
				}
				// SOCIALTYPE and LAST_SESSION_SRC carry the same "sso&identifier" value; unlike
				// the One Tap flow, CACHED_TIME is left untouched here.
				valuesMap.put("SOCIALTYPE", "sso&"+identifier);
				ssoPreferences.setValue(appContext, "LAST_SESSION_SRC", "sso&" + identifier);
				ssoPreferences.setValue(appContext, "LAST_SESSION_IDENTIFIER", "");
				ProviderWriter.checkAndWriteToProvider(appContext, valuesMap);

				ssoPreferences.putAllData(appContext, valuesMap);
				if (loginCb != null) {
					loginCb.onLoginSuccess();
					CallbackRegistry.clearCallback("MXTPLoginCb");
				}
			}	else if (null != loginCb && response.has("code") && response.has("msg")) {
				loginCb.onLoginFailure(LoginUtility.getExceptionDto(response.getInt("code"), response.getString("msg")));
				CallbackRegistry.clearCallback("MXTPLoginCb");
			}
		} catch (ServerErrorException e) {
			if (loginCb != null) {
				e.printStackTrace();
				loginCb.onLoginFailure(LoginUtility.getExceptionDto(4007, "SERVER_ERROR"));
				CallbackRegistry.clearCallback("MXTPLoginCb");
				return;
			}
		} catch (SecurityIssueException e) {
			if (loginCb != null) {
				e.printStackTrace();
				loginCb.onLoginFailure(LoginUtility.getExceptionDto(4008, "SECURITY_ISSUE"));
				CallbackRegistry.clearCallback("MXTPLoginCb");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (loginCb != null) {
				loginCb.onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
				CallbackRegistry.clearCallback("MXTPLoginCb");
			}
		}
		// Clears the callback for the paths that did not return early.
		CallbackRegistry.clearCallback("MXTPLoginCb");
	}
}
