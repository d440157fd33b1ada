/*
 * Sends the given JSON body to the fixed SsoConstants.SIGN_OUT_USER_URL, passing caller headers to
 * setHeaders once the parent constructor has run.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import java.util.Map;

import org.json.JSONObject;

public class SignOutUserRequest extends ApiRequest {

    public SignOutUserRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, SsoConstants.SIGN_OUT_USER_URL, jsonRequest, listener, errorListener);
        setHeaders(headers);
    }
}
