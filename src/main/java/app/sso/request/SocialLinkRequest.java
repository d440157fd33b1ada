/*
 * Sends a link body to the fixed SsoConstants.SOCIAL_LINK_URL without caller headers, and
 * getRequestParams builds that body.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLinkRequest extends ApiRequest {


    public SocialLinkRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, SsoConstants.SOCIAL_LINK_URL, jsonRequest, listener, errorListener);
        setHeaders(null);
    }

    public static JSONObject getRequestParams(final String accessToken, final String oauthId,final String oauthSiteId){
        JSONObject request = new JSONObject();
        // The three keys are put in order. On JSONException the trace is printed and the keys
        // stored so far are returned.
        try {
            request.put("accessToken",accessToken);
            request.put("oauthId", oauthId);
            request.put("oauthSiteId", oauthSiteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

}
