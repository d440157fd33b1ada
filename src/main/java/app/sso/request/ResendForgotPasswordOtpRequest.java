/*
 * Sends a resend-OTP body to the fixed SsoConstants.RESEND_FP_OTP_URL with caller headers, and
 * getRequest builds that body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendForgotPasswordOtpRequest extends ApiRequest {

    public ResendForgotPasswordOtpRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, SsoConstants.RESEND_FP_OTP_URL, jsonRequest, listener, errorListener);
        setHeaders(headers);
    }

    public static JSONObject getRequest(String fpEmail, String countryCode) {
        JSONObject request = new JSONObject();
        try {
            request.put("email", fpEmail);
            // The countryCode argument is stored under the key mobile.
            request.put("mobile", countryCode);
        } catch (JSONException e) {
            // On JSONException the trace is printed and the object built so far is returned, so
            // the caller gets no error signal.
            e.printStackTrace();
        }
        return request;
    }
}
