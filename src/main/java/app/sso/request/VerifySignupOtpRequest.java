/*
 * Targets the fixed VERIFY_SIGNUP_OTP_URL with no caller headers; getRequest assembles an email, a
 * mobile number, an OTP and an id into the JSON body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import org.json.JSONObject;

public class VerifySignupOtpRequest extends ApiRequest {
    public VerifySignupOtpRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, SsoConstants.VERIFY_SIGNUP_OTP_URL, parameters, listener,errorListener);
        setHeaders(null);
    }

    /**
     * The sso_id argument is written under the key "ssoid" while the rest keep their argument
     * names, and any Exception is only printed.
     */
    public static JSONObject getRequest(String email, String mobile, String otp, String sso_id){
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("email", email);
            parameters.put("mobile", mobile);
            parameters.put("otp", otp);
            parameters.put("ssoid", sso_id);
        }catch (Exception e){
            e.printStackTrace();
        }

        return parameters;
    }
}
