/*
 * Always a POST to the fixed TRUECALLER_LOGIN_URL, without caller headers; getRequest wraps a
 * payload and its signature as the body.
 */
package app.sso.request;

import com.android.volley.Response;

import com.login.nativesso.utils.SsoConstants;

import org.json.JSONObject;

public class TruecallerLoginRequest extends ApiRequest{
    public TruecallerLoginRequest(JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, SsoConstants.TRUECALLER_LOGIN_URL, parameters, listener, errorListener);
        setHeaders(null);
    }


    /**
     * Catches any Exception, not just JSONException, prints it and still returns the object with
     * whatever keys were set.
     */
    public static JSONObject getRequest(String payload, String signature){
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("payload",payload);
            parameters.put("signature",signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        return parameters;
    }
}
