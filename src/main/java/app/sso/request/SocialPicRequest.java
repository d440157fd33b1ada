/*
 * Targets the fixed SOCIAL_PIC_URL with no caller headers and sends a body that getRequestParams
 * builds from an access token and OAuth identifiers.
 */
package app.sso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.SsoConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialPicRequest extends ApiRequest {

    public SocialPicRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, SsoConstants.SOCIAL_PIC_URL, parameters, listener,errorListener);
        setHeaders(null);
    }


    /**
     * Copies accessToken, oauthId and oauthSiteId into keys of the same names; on a JSONException
     * the trace is printed and the partly filled object is returned.
     */
    public static JSONObject getRequestParams(String accessToken, String oauthId, String oauthSiteId) {
        JSONObject parameters = new JSONObject();
        try{
            parameters.put("accessToken", accessToken);
            parameters.put("oauthId", oauthId);
            parameters.put("oauthSiteId", oauthSiteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }
}
