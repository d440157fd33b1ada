/*
 * Targets the fixed FORGOT_PASS_OTP_URL; getRequest turns an email and a phone into the JSON body,
 * which the constructor sends with caller headers.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordOtpRequest extends ApiRequest {

    public ForgotPasswordOtpRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                    Map<String, String> headers) {
        super(method, SsoConstants.FORGOT_PASS_OTP_URL, parameters, listener,errorListener);
        setHeaders(headers);
    }
    /**
     * Stores email under "email" and phone under "mobile"; either may be null, and that key is
     * then absent from the object.
     */
    public static JSONObject getRequest(String email,String phone){

        JSONObject parameters = new JSONObject();
        try{
            parameters.put("email",email);
            parameters.put("mobile", phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
