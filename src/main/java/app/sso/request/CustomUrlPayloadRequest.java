package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Request class for custom url
 */
public class CustomUrlPayloadRequest extends ApiRequest {

    /**
     * Used to request custom url.
     *
     * @param method        HTTP method needed to be triggered with.
     * @param customUrl     Custom URL for which the request is created.
     */
    public CustomUrlPayloadRequest(int method, String customUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, customUrl, jsonRequest, listener, errorListener);
        // Null adds no caller headers. The code is the same as CustomUrlRequest and
        // CustomUrlDataRequest, so a change may need repeating there.
        setHeaders(null);
    }
}
