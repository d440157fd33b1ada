/*
 * Sends a resend-signup-OTP body to the fixed SsoConstants.RESEND_SIGNUP_OTP_URL with caller
 * headers, and getRequest builds that three-field body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONObject;

public class ResendSignupOtpRequest extends ApiRequest {

    public ResendSignupOtpRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, SsoConstants.RESEND_SIGNUP_OTP_URL, jsonRequest, listener, errorListener);
        setHeaders(headers);
    }

    public static JSONObject getRequest(String email,String countryCode,String ssoid) {
        JSONObject request = new JSONObject();
        try {
            request.put("email", email);
            // The countryCode argument goes under the key mobile.
            request.put("mobile", countryCode);
            request.put("ssoid", ssoid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return request;
    }

}
