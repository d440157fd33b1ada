/*
 * Sends a de-link body to the fixed SsoConstants.SOCIAL_DELINK_URL without caller headers, and
 * getRequestParams builds that body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialDelinkRequest extends ApiRequest {


    public SocialDelinkRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, SsoConstants.SOCIAL_DELINK_URL, jsonRequest, listener, errorListener);
        setHeaders(null);
    }

    public static JSONObject getRequestParams(String oauthSiteId) {
        JSONObject request = new JSONObject();
        try {
            // If the JSONException path runs, the trace is printed and the returned object may be
            // empty.
            request.put("oauthSiteId", oauthSiteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
