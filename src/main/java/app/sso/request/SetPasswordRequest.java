/*
 * Sends a set-password body to the fixed SsoConstants.SET_PASS_URL with caller headers, and
 * getRequest builds the two-field body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordRequest extends ApiRequest {

    public SetPasswordRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, SsoConstants.SET_PASS_URL, jsonRequest, listener, errorListener);
        setHeaders(headers);
    }

    /**
     * Both strings are placed as given. Nothing here checks that newPassword equals
     * confirmPassword, so any such check must happen before this call or on the server.
     */
    public static JSONObject getRequest(String newPassword, String confirmPassword) {
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("newPassword", newPassword);
            requestJsonObject.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJsonObject;
    }
}
