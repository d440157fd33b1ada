/*
 * Turns the server reply to a credential login request into a stored session or a failure report
 * for the CredLoginCb registered in CallbackRegistry under "CredLoginCb". Both handlers look the
 * callback up by that key, report an outcome when it is present and then clear the registration. A
 * data object carrying ssec counts as success: the ticket fields go into a JSON bundle that is
 * written to the provider and to SsoPreferences before onLoginSuccess fires. Network errors map to
 * 4003, parse failures to 4002, and the two library exceptions to 4007 and 4008.
 */
package com.login.nativesso.listener;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.login.nativesso.callback.CredLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;

import exceptions.SecurityIssueException;
import exceptions.ServerErrorException;
import registry.CallbackRegistry;

import org.json.JSONObject;

public class CredLoginResponseListener extends BaseResponseListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // The failure is reported before any logging, so the caller hears of it even when error is
        // null.
        CredLoginCb credLoginCb = (CredLoginCb) CallbackRegistry
                .getCallback("CredLoginCb");
        if (credLoginCb != null) {
            credLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4003,
                    "NETWORK_ERROR"));

            CallbackRegistry
                    .clearCallback("CredLoginCb");

        }
        if (error != null) {
            error.printStackTrace();
            LibLog.e("NATIVESSO", "Error cause :" + error.getCause() + " ,Error Message :" + error.getMessage());
            NetworkResponse networkResponse = error.networkResponse;
            // The status code is logged only when the server actually answered; Volley leaves
            // networkResponse null for timeouts and connection failures.
            if (networkResponse != null) {
                LibLog.e("NATIVESSO", "Error Http code :" + networkResponse.statusCode);
            }
        }
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        CredLoginCb credLoginCb = (CredLoginCb) CallbackRegistry
                .getCallback("CredLoginCb");

        LibLog.d("Cred Login Response: " + response);
        try {

            // A reply without a data object, or a data object without an integer code, throws a
            // JSONException that the last catch reports as 4002 REQUEST_FAILED.
            JSONObject resultObject = response.getJSONObject("data");
            int code = resultObject.getInt("code");
            // Code 456 ends with a fixed GDPR failure. With no callback registered, the return is
            // skipped and control falls through to the common cleanup at the end.
            if (code == 456) {
                if (credLoginCb != null) {
                    credLoginCb.onLoginFailure(LoginUtility.getExceptionDto(456,
                            "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry
                            .clearCallback("CredLoginCb");
                    return;
                }
            } else if (resultObject.has("ssec")) {

                // getString throws when a key is absent, so a reply that has ssec but lacks
                // ticketId or ssoid ends as 4002 rather than as a success.
                String ssec = resultObject.getString("ssec");
                String ticketId = resultObject.getString("ticketId");
                String ssoid = resultObject.getString("ssoid");
                SsoPreferences ssoPreferences = SsoPreferences.getInstance();
                JSONObject userInfoJson = new JSONObject();

                Context appContext = LoginManager.getInstance().getAppContext();
                // The bundle keeps the TGID already held in preferences next to the new ssec and
                // ticket.
                userInfoJson.put("TGID", ssoPreferences.getTgId(appContext));
                userInfoJson.put("SSECID", ssec);
                userInfoJson.put("TICKETID", ticketId);
                userInfoJson.put("SOCIALTYPE", "googleonetap");
                // An empty ssoid leaves the stored ssoid as it was.
                if (!TextUtils.isEmpty(ssoid)) {
                    SsoPreferences.getInstance().setValue(appContext, "ssoid", ssoid);

                }
                // tksec is optional: TK_SEC enters the bundle only when the key exists and is not
                // JSON null.
                if (resultObject.has("tksec") && !resultObject.isNull("tksec")) {
                    String tksec = resultObject.optString("tksec");
                    userInfoJson.put("TK_SEC", tksec);
                }
                // Marks the session source as cred, blanks the identifier and resets CACHED_TIME
                // to 0 before the bundle is persisted.
                ssoPreferences.setValue(appContext, "LAST_SESSION_SRC", "cred");
                ssoPreferences.setValue(appContext, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferences.setLongValue(appContext, "CACHED_TIME", 0);
                // The bundle goes to the provider first and then into preferences. onLoginSuccess
                // fires only after both writes, so success handlers can read the stored session.
                ProviderWriter.checkAndWriteToProvider(appContext, userInfoJson);

                ssoPreferences.putAllData(appContext, userInfoJson);


                if (credLoginCb != null) {
                    credLoginCb.onLoginSuccess();
                    CallbackRegistry
                            .clearCallback("CredLoginCb");
                }
            } else {
                // code must exist here because getInt above succeeded, so only msg decides.
                // Without msg or without a callback, nothing is reported and only the cleanup
                // below runs.
                if (credLoginCb != null && resultObject.has("code") &&
                        resultObject.has("msg")) {
                    int errorCode = resultObject.getInt("code");
                    String errorMsg = resultObject.getString("msg");
                    credLoginCb.onLoginFailure(LoginUtility.getExceptionDto(errorCode, errorMsg));
                    CallbackRegistry
                            .clearCallback("CredLoginCb");
                }

            }

        } catch (ServerErrorException serverError) {
            // These two exceptions are caught before Exception so that they report 4007 and 4008
            // instead of 4002.
            if (credLoginCb != null) {
                serverError.printStackTrace();

                credLoginCb
                        .onLoginFailure(LoginUtility.getExceptionDto(4007, "SERVER_ERROR"));
                CallbackRegistry
                        .clearCallback("CredLoginCb");
                return;
            }
        } catch (SecurityIssueException securityIssue) {
            if (credLoginCb != null) {
                securityIssue.printStackTrace();

                credLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4008, "SECURITY_ISSUE"));

                CallbackRegistry
                        .clearCallback("CredLoginCb");

                return;
            }


        } catch (Exception e) {
            // Any other failure, including a JSONException from a missing field, becomes 4002
            // REQUEST_FAILED.
            e.printStackTrace();
            if (credLoginCb != null) {
                credLoginCb
                        .onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
                CallbackRegistry
                        .clearCallback("CredLoginCb");
            }

        }

        // Runs on every path that did not return early, so the registration is removed even when
        // no callback fired.
        CallbackRegistry.clearCallback("CredLoginCb");
        super.onResponse(response);
    }

}
