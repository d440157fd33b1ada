/*
 * Turns the server's reply to a Truecaller login request into a result for the registered
 * TrueCallerLoginCb, which it looks up in CallbackRegistry by key. On success it writes the
 * returned session values to the content provider and to SsoPreferences, then passes back the
 * TrueProfile given at construction. On a network error or a rejected reply it reports a failure
 * instead. After reporting, it clears the registry entry and asks FinishActivityCallback to close
 * the screen.
 */
package com.login.nativesso.listener;

import android.content.Context;

import com.android.volley.VolleyError;
import com.login.nativesso.callback.TrueCallerLoginCb;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.preferences.SsoPreferences;
import com.login.nativesso.utils.LoginUtility;
import com.login.nativesso.utils.ProviderWriter;
import com.truecaller.android.sdk.TrueProfile;

import org.json.JSONObject;

import registry.CallbackRegistry;

public class TrueCallerLoginListener extends BaseResponseListener {

    private TrueProfile trueProfile;
    /**
     * Cleared to null once the screen has been asked to finish.
     */
    private FinishActivityCallback interfaceCallback;

    public TrueCallerLoginListener(FinishActivityCallback interfaceCallback, TrueProfile trueProfile){
        this.interfaceCallback = interfaceCallback;
        this.trueProfile = trueProfile;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

        // The registry holds the callback by key, so a missing entry is skipped without error, but
        // the activity is still finished below.
        TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb)CallbackRegistry.getCallback("TrueCallerLoginCb");

        if(trueCallerLoginCb!=null) {
            // 4003 is the code this listener uses for any transport failure; the server reply is
            // never read here.
            trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4003, "NETWORK_ERROR"));
            CallbackRegistry.clearCallback("TrueCallerLoginCb");
        }

        interfaceCallback.finishActivity();
        interfaceCallback = null;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);

        TrueCallerLoginCb trueCallerLoginCb = (TrueCallerLoginCb)CallbackRegistry.getCallback("TrueCallerLoginCb");
        if(trueCallerLoginCb!=null) {
            try{
                String status = response.getString("status");

                if("SUCCESS".equalsIgnoreCase(status)) {
                    JSONObject dataObject = response.getJSONObject("data");
                    // getString throws when ssec or ticketId is absent, which sends control to the
                    // catch block and reports 4002.
                    String ssec = dataObject.getString("ssec");
                    String ticket = dataObject.getString("ticketId");
                    // optString returns an empty string rather than throwing, so a missing
                    // identifier still logs in, with SOCIALTYPE ending at "sso&"; identifier "abc"
                    // gives "sso&abc".
                    String identifier = dataObject.optString("identifier");
                    Context context = LoginManager.getInstance().getAppContext();
                    SsoPreferences ssoPreferences = SsoPreferences.getInstance();
                    JSONObject ssoJsonData = new JSONObject();
                    ssoJsonData.put("TGID", ssoPreferences.getTgId(context));
                    ssoJsonData.put("SSECID", ssec);
                    ssoJsonData.put("TICKETID", ticket);
                    ssoJsonData.put("SOCIALTYPE", "sso&"+identifier);

                    // Skips a key that is absent or JSON null, so TK_SEC is stored only when the
                    // server sent a value.
                    if (dataObject.has("tksec") && !dataObject.isNull("tksec")) {
                        String tksec = dataObject.optString("tksec");
                        ssoJsonData.put("TK_SEC", tksec);
                    }

                    ProviderWriter.checkAndWriteToProvider(context, ssoJsonData);
                    // Setting CACHED_TIME to 0 before storing the new data resets any timing kept
                    // for older session data.
                    ssoPreferences.setLongValue(context, "CACHED_TIME", 0L);
                    ssoPreferences.putAllData(context, ssoJsonData);
                    // Success is reported only after both stores have run, so the caller can read
                    // the new session right away.
                    trueCallerLoginCb.onLoginSuccess(trueProfile);
                } else {
                    // A non-success reply must carry message and code; if either is missing, the
                    // catch block reports 4002.
                    String errorMessage = response.getString("message");
                    int errorCode = response.getInt("code");
                    trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(errorCode, errorMessage));
                }
            } catch (Exception e){
               e.printStackTrace();
               trueCallerLoginCb.onLoginFailure(LoginUtility.getExceptionDto(4002, "REQUEST_FAILED"));
            }
            // Runs after every outcome inside this branch. With no registered callback, the
            // activity is not finished here.
            CallbackRegistry.clearCallback("TrueCallerLoginCb");
            interfaceCallback.finishActivity();
            interfaceCallback = null;
        }
    }

    public interface FinishActivityCallback{
        void finishActivity();
    }
}
