/*
 * Handles the server reply to a Google One Tap sign-in and reports the result to the callback
 * registered under "GoogleOneTapLoginCb". A network error becomes a 4003 failure. A reply's nested
 * "data" object is checked in turn for GDPR opt-out code 456, then for session tokens "ssec" and
 * "ticket", which are saved to the content provider and to shared preferences before success is
 * reported, and otherwise for a server code with a message. The pending callback is cleared after
 * it is notified, and both handlers finish in the base listener except where an early return skips
 * it.
 */
package com.login.nativesso.listener;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.login.nativesso.callback.GoogleOneTapLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;

import org.json.JSONObject;

import exceptions.SecurityIssueException;
import exceptions.ServerErrorException;
import registry.CallbackRegistry;

public class GoogleOneTapLoginListener extends BaseResponseListener {
    /**
     * Notifies the pending callback first, then logs the Volley error's cause, message and HTTP
     * status where present, and finally hands the error to the base listener.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LibLog.d("Error: " + error);
        GoogleOneTapLoginCb googleOneTapLoginCb = (GoogleOneTapLoginCb) CallbackRegistry.getCallback(
                "GoogleOneTapLoginCb");

        if (null != googleOneTapLoginCb) {
            googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4003, "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
        }
        // The callback was already told above, so a null error still produces a NETWORK_ERROR
        // report.
        if (error != null) {
            error.printStackTrace();
            LibLog.e("NATIVESSO", "Error cause :" + error.getCause() +
                    " ,Error Message :" + error.getMessage());
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                LibLog.e("NATIVESSO", "Error Http code :" + networkResponse.statusCode);
            }
        }
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        LibLog.d("GoogleOneTapLogin onResponse: " + response);
        GoogleOneTapLoginCb googleOneTapLoginCb = (GoogleOneTapLoginCb) CallbackRegistry.getCallback(
                "GoogleOneTapLoginCb");

        try {
            LibLog.d("SSOApp","Social Response: "+response);
            JSONObject jsonObject = response.getJSONObject("data");
            // getJSONObject and getInt throw when "data" or "code" is missing, so even a reply
            // carrying "ssec" needs a numeric "code" here or it ends as REQUEST_FAILED (4002).
            if (jsonObject.getInt("code") == 456) {
                if (null != googleOneTapLoginCb) {
                    googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(456, "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
                    // Returning skips the trailing clear and the base onResponse; with no callback
                    // the 456 case falls through to both instead.
                    return;
                }
            } else if (jsonObject.has("ssec")) {
                String ssec = jsonObject.getString("ssec");
                String ticketId = jsonObject.getString("ticket");
                SsoPreferences ssoPreferences = SsoPreferences.getInstance();
                // The map combines the TGID already held in preferences with the new tokens, and
                // the same map feeds both the provider write and putAllData.
                JSONObject valuesMap = new JSONObject();
                Context appContext = LoginManager.getInstance().getAppContext();
                valuesMap.put("TGID", ssoPreferences.getTgId(appContext));
                valuesMap.put("SSECID", ssec);
                valuesMap.put("TICKETID", ticketId);
                valuesMap.put("SOCIALTYPE", "googleonetap");
                // The isNull check keeps an explicit JSON null out of TK_SEC; tksec is optional,
                // so a reply without it still succeeds.
                if (jsonObject.has("tksec") && !jsonObject.isNull("tksec")) {
                    String tksec = jsonObject.optString("tksec");
                    valuesMap.put("TK_SEC", tksec);
                }
                // Marks Google One Tap as the last session source, blanks the identifier and
                // zeroes CACHED_TIME before the new values are stored.
                ssoPreferences.setValue(appContext, "LAST_SESSION_SRC", "googleonetap");
                ssoPreferences.setValue(appContext, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferences.setLongValue(appContext, "CACHED_TIME", 0L);
                ProviderWriter.checkAndWriteToProvider(appContext, valuesMap);
                ssoPreferences.putAllData(appContext, valuesMap);

                if (googleOneTapLoginCb != null) {
                    googleOneTapLoginCb.onLoginSuccess();
                    CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
                }
            } else if (null != googleOneTapLoginCb && jsonObject.has("code") && jsonObject.has("msg")) {
                googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(jsonObject.getInt("code"),
                        jsonObject.getString("msg")));
                CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
            }
        } catch (ServerErrorException e) {
            if (googleOneTapLoginCb != null) {
                e.printStackTrace();
                googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4007,
                        "SERVER_ERROR"));
                CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
                return;
            }
        } catch (SecurityIssueException e) {
            if (googleOneTapLoginCb != null) {
                e.printStackTrace();
                googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4008,
                        "SECURITY_ISSUE"));
                CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (googleOneTapLoginCb != null) {
                googleOneTapLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
                CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
            }
        }
        // Covers the paths that did not return early, including the cases where no callback was
        // found.
        CallbackRegistry.clearCallback("GoogleOneTapLoginCb");
        super.onResponse(response);
    }
}
