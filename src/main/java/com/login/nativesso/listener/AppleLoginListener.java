/*
 * Handles the server's reply to an Apple sign-in request, for both success and network failure.
 * The callback registered under "AppleLoginCb" is looked up on each reply and receives exactly one
 * result. A reply carrying "ssec" saves the session identifiers, the social type and reset cache
 * markers to the content provider and to SsoPreferences. A code-456 reply, any other code with a
 * message, and exceptions become failure DTOs, and the callback registration is then cleared.
 */
package com.login.nativesso.listener;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.login.nativesso.callback.AppleLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;

import registry.CallbackRegistry;
import exceptions.SecurityIssueException;
import exceptions.ServerErrorException;

import org.json.JSONObject;

public class AppleLoginListener implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Social type saved with the session as SOCIALTYPE and as LAST_SESSION_SRC, so later reads
     * know which provider made the session.
     */
    String socialType;

    public AppleLoginListener(String socialType){
        this.socialType = socialType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no registered callback, a network failure is only logged.
        AppleLoginCb callback = (AppleLoginCb) CallbackRegistry.getCallback("AppleLoginCb");
        if (callback != null) {
            callback.onLoginFailure(LoginUtility.getExceptionDto(4003, "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("AppleLoginCb");
        }

        if (error != null) {
            error.printStackTrace();
            LibLog.e("NATIVESSO","Error cause :"+error.getCause()+" ,Error Message :"+error.getMessage());
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                LibLog.e("NATIVESSO","Error Http code :"+response.statusCode);
            }
        }
    }

    @Override
    public void onResponse(String response) {

        // The response carries session secrets, so its body is not logged
        LibLog.d("response string received");
        // Looked up once, before parsing, so that the catch blocks can report to the same
        // callback.
        AppleLoginCb callback = (AppleLoginCb) CallbackRegistry.getCallback("AppleLoginCb");
        try {
            JSONObject res = new JSONObject(response);
            LibLog.d("response parsed");
            LibLog.d("SSOApp", "AppleUserLogin Response received");

                // Every reply must contain "code". Without it, getInt throws and the generic catch
                // reports 4002, even when "ssec" is present.
                int resCode = res.getInt("code");
                // If 456 arrives with no callback, nothing is reported and the final clear still
                // runs.
                if(resCode == 456) {
                    if (callback != null) {
                        callback.onLoginFailure(LoginUtility.getExceptionDto(456,"USER_OPTED_OUT_GDPR_ERROR"));
                        CallbackRegistry.clearCallback("AppleLoginCb");
                        return;
                    }
                }
                else if(res.has("ssec")){
                    String ssec = res.getString("ssec");
                    // getString throws if "ticketId" is absent, which turns a session reply into
                    // REQUEST_FAILED before anything is stored.
                    String ticketId = res.getString("ticketId");
                    SsoPreferences preferences = SsoPreferences.getInstance();
                    JSONObject data = new JSONObject();
                    Context context = LoginManager.getInstance().getAppContext();
                    data.put("TGID", preferences.getTgId(context));
                    data.put("SSECID", ssec);
                    data.put("TICKETID", ticketId);
                    data.put("SOCIALTYPE", socialType);
                    // TK_SEC is stored only when the key exists and is not JSON null, so a null
                    // token never reaches storage.
                    if (res.has("tksec") && !res.isNull("tksec")) {
                        data.put("TK_SEC", res.optString("tksec"));
                    }
                    preferences.setValue(context, "LAST_SESSION_SRC", socialType);
                    // Clears any identifier from an earlier session and zeroes CACHED_TIME, so
                    // cached data tied to the old session is not taken as current.
                    preferences.setValue(context, "LAST_SESSION_IDENTIFIER", "");
                    preferences.setLongValue(context, "CACHED_TIME", 0L);

                    // Data goes to the provider first and to preferences second, and success is
                    // reported only after both writes return.
                    ProviderWriter.checkAndWriteToProvider(context, data);
                    preferences.putAllData(context, data);
                    if (callback != null) {
                        callback.onLoginSuccess();
                        CallbackRegistry.clearCallback("AppleLoginCb");
                    }

                }
                else if (callback!=null && res.has("code") && res.has("msg")) {

                    callback.onLoginFailure(LoginUtility.getExceptionDto(res.getInt("code"),res.getString("msg")));
                    CallbackRegistry.clearCallback("AppleLoginCb");
                }



        }
        catch (ServerErrorException serverError){
           if(callback!=null) {
               serverError.printStackTrace();
               callback.onLoginFailure(LoginUtility.getExceptionDto(4007,"SERVER_ERROR"));
               CallbackRegistry.clearCallback("AppleLoginCb");
               return;
           }

        }
        catch (SecurityIssueException securityIssue){
            if(callback!=null) {
                securityIssue.printStackTrace();
                callback.onLoginFailure(LoginUtility.getExceptionDto(4008,"SECURITY_ISSUE"));
                CallbackRegistry.clearCallback("AppleLoginCb");
                return;
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
                CallbackRegistry.clearCallback("AppleLoginCb");
            }
        }
        // Clears the registration on paths that reached no return, for example when no callback
        // was registered or the reply matched no branch.
        CallbackRegistry.clearCallback("AppleLoginCb");
    }
}
