/*
 * Turns the server reply to a social login request into a stored session or a failure report for
 * the GenericSocialLoginCb registered under "GenericSocialLoginCb". Both handlers look the
 * callback up by that key, report an outcome when it is present and then clear the registration. A
 * data object carrying ssec counts as success: the ticket fields are bundled with the stored TGID,
 * written to the provider and to SsoPreferences, and only then is onLoginSuccess called. Network
 * errors map to 4003, parse failures to 4002, and the two library exceptions to 4007 and 4008.
 */
package com.login.nativesso.listener;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.login.nativesso.callback.GenericSocialLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;

import exceptions.SecurityIssueException;
import exceptions.ServerErrorException;
import registry.CallbackRegistry;

import org.json.JSONObject;

public class GenericSocialLoginResponseListener extends BaseResponseListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // The failure is reported before logging, so the caller is told even when error is null.
        GenericSocialLoginCb socialLoginCb = (GenericSocialLoginCb) CallbackRegistry
                .getCallback("GenericSocialLoginCb");
        if (socialLoginCb != null) {
            socialLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4003,
                    "NETWORK_ERROR"));

            CallbackRegistry
                    .clearCallback("GenericSocialLoginCb");

        }
        if(error!=null){
            error.printStackTrace();
            LibLog.e("NATIVESSO", "Error cause :" + error.getCause() + " ,Error Message :" + error.getMessage());
            NetworkResponse networkResponse = error.networkResponse;
            // The HTTP status is logged only when the server actually answered; Volley leaves
            // networkResponse null for timeouts and connection failures.
            if(networkResponse!=null){
                LibLog.e("NATIVESSO","Error Http code :"+networkResponse.statusCode);
            }
        }
        // The base class runs last here, after the callback has been notified and cleared.
        super.onErrorResponse(error);

    }


    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        GenericSocialLoginCb genericSocialLoginCb = (GenericSocialLoginCb) CallbackRegistry
                .getCallback("GenericSocialLoginCb");

        LibLog.d("Social Login Response: " + response);
        try {

            // A missing data object, or a data object without an integer code, throws a
            // JSONException that the last catch reports as 4002 REQUEST_FAILED.
            JSONObject resultObject = response.getJSONObject("data");
            int code = resultObject.getInt("code");
            // Code 456 reports a fixed GDPR failure. With no callback registered, the return is
            // skipped and the method reaches the common cleanup at the end.
            if (code == 456) {
                if (genericSocialLoginCb != null) {
                    genericSocialLoginCb.onLoginFailure(LoginUtility.getExceptionDto(456,
                            "USER_OPTED_OUT_GDPR_ERROR"));
                    CallbackRegistry
                            .clearCallback("GenericSocialLoginCb");
                    return;
                }
            } else if (resultObject.has("ssec")) {

                // getString throws on an absent key, so a reply that has ssec but lacks ticketId
                // or ssoid ends as 4002 instead of a success.
                String ssec = resultObject.getString("ssec");
                String ticketId = resultObject.getString("ticketId");
                String ssoid = resultObject.getString("ssoid");
                SsoPreferences ssoPreferences = SsoPreferences.getInstance();
                JSONObject userInfoJson = new JSONObject();

                Context appContext = LoginManager.getInstance().getAppContext();
                // The bundle pairs the TGID already in preferences with the new ssec and ticket.
                // SOCIALTYPE is always written as googleonetap on this path.
                userInfoJson.put("TGID", ssoPreferences.getTgId(appContext));
                userInfoJson.put("SSECID", ssec);
                userInfoJson.put("TICKETID", ticketId);
                userInfoJson.put("SOCIALTYPE", "googleonetap");
                // An empty ssoid leaves the stored ssoid unchanged.
                if (!TextUtils.isEmpty(ssoid)) {
                    SsoPreferences.getInstance().setValue(appContext, "ssoid", ssoid);
                }
                // TK_SEC is added only when tksec exists and is not JSON null; otherwise the
                // bundle omits it.
                if (resultObject.has("tksec") && !resultObject.isNull("tksec")) {
                    String tksec = resultObject.optString("tksec");
                    userInfoJson.put("TK_SEC", tksec);
                }
                // Records the session source as cred, blanks the identifier and resets CACHED_TIME
                // to 0 before the bundle is saved.
                ssoPreferences.setValue(appContext, "LAST_SESSION_SRC", "cred");
                ssoPreferences.setValue(appContext, "LAST_SESSION_IDENTIFIER", "");
                ssoPreferences.setLongValue(appContext, "CACHED_TIME", 0);
                // The provider is written before preferences, and the success callback comes after
                // both writes, so success handlers can read the saved session.
                ProviderWriter.checkAndWriteToProvider(appContext, userInfoJson);
                ssoPreferences.putAllData(appContext, userInfoJson);
                if (genericSocialLoginCb != null) {
                    genericSocialLoginCb.onLoginSuccess();
                    CallbackRegistry
                            .clearCallback("GenericSocialLoginCb");
                }
            } else {
                // code is known to exist because getInt above succeeded, so msg is the deciding
                // key. Without msg or without a callback, nothing is reported and only the final
                // cleanup runs.
                if (genericSocialLoginCb != null && resultObject.has("code") &&
                        resultObject.has("msg")) {
                    int errorCode = resultObject.getInt("code");
                    String errorMsg = resultObject.getString("msg");
                    genericSocialLoginCb.onLoginFailure(LoginUtility.getExceptionDto(errorCode, errorMsg));
                    CallbackRegistry
                            .clearCallback("GenericSocialLoginCb");
                }

            }

        } catch (ServerErrorException serverError) {
            // Caught ahead of Exception so these two cases report 4007 SERVER_ERROR and 4008
            // SECURITY_ISSUE instead of 4002.
            if (genericSocialLoginCb != null) {
                serverError.printStackTrace();
                genericSocialLoginCb
                        .onLoginFailure(LoginUtility.getExceptionDto(4007, "SERVER_ERROR"));
                CallbackRegistry
                        .clearCallback("GenericSocialLoginCb");
                return;
            }
        } catch (SecurityIssueException securityIssue) {
            if (genericSocialLoginCb != null) {
                securityIssue.printStackTrace();

                genericSocialLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4008, "SECURITY_ISSUE"));

                CallbackRegistry
                        .clearCallback("GenericSocialLoginCb");

                return;
            }


        } catch (Exception e) {
            // Every other failure, such as a JSONException from a missing field, is reported as
            // 4002 REQUEST_FAILED.
            e.printStackTrace();
            if (genericSocialLoginCb != null) {


                genericSocialLoginCb
                        .onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
                CallbackRegistry
                        .clearCallback("GenericSocialLoginCb");
            }


        }
        // Reached by every path that did not return early, so the registration is removed even
        // when no callback was notified.
        CallbackRegistry.clearCallback("GenericSocialLoginCb");
        super.onResponse(response);

    }
}
