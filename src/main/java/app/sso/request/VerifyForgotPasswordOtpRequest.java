/*
 * Sends to the fixed VERIFY_FORGOT_PASS_OTP_URL, with caller headers, a body of email, phone, OTP
 * and a new password with its confirmation.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyForgotPasswordOtpRequest extends ApiRequest {

    public VerifyForgotPasswordOtpRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                          Map<String, String> headers) {
        super(method, SsoConstants.VERIFY_FORGOT_PASS_OTP_URL, parameters, listener,errorListener);
        setHeaders(headers);
    }

    //otp forgot password
    public static JSONObject getRequest(String email,String phone,String otp,String password,String confirmPassword){

        // Phone goes under "mobile"; the other four keys match their argument names, and any null
        // argument leaves its key out.
        JSONObject parameters = new JSONObject();
        try{
            parameters.put("email",email);
            parameters.put("mobile", phone);
            parameters.put("otp", otp);
            parameters.put("password", password);
            parameters.put("confirmPassword", confirmPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
