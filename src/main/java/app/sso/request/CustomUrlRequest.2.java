package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Request class for custom url
 */
public class CustomUrlRequest extends ApiRequest {

    /**
     * @param method        HTTP method needed to be triggered with.
     * @param customUrl     Custom URL for which the request is created.
     */
    public CustomUrlRequest(int method, String customUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, customUrl, jsonRequest, listener, errorListener);
        // Null adds no caller headers; the URL comes from the caller, not a fixed SsoConstants
        // endpoint.
        setHeaders(null);
    }



}
