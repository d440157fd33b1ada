/*
 * Sends to the fixed GET_LOGIN_OTP_URL, along with caller-supplied headers, a body from getRequest
 * that holds an email and a phone.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOtpRequest extends ApiRequest {

    public LoginOtpRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                           Map<String, String> headers) {
        super(method, SsoConstants.GET_LOGIN_OTP_URL, parameters, listener,errorListener);
        setHeaders(headers);
    }
    /**
     * The phone argument lands under "mobile"; a null emailId or phone means that key is simply
     * not present.
     */
    public static JSONObject getRequest(String emailId, String phone){

        JSONObject parameters = new JSONObject();
        try{

            parameters.put("mobile", phone);
            parameters.put("email", emailId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
