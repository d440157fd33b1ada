/*
 * Sends to the fixed CHANGE_PASS_URL, with caller headers, a JSON body that getRequest assembles
 * from the old, new and confirmation passwords.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends ApiRequest {

    public ChangePasswordRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                 Map<String, String> headers) {
        super(method, SsoConstants.CHANGE_PASS_URL, parameters, listener,errorListener);
        setHeaders(headers);
    }

    /**
     * Maps its three arguments to the keys oldPassword, newPassword and confirmPassword; a null
     * argument leaves its key out of the object.
     */
    public static JSONObject getRequest(String old, String password, String confimPassword){

        JSONObject parameters = new JSONObject();
        try{
            parameters.put("oldPassword", old);
            parameters.put("newPassword", password);
            parameters.put("confirmPassword", confimPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
