package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Caller-chosen method and URL, sent without any extra headers.
 */
public class CustomUrlRequest extends ApiRequest {

    /**
     * @param method        HTTP method needed to be triggered with.
     * @param url           Custom URL for which the request is created.
     */
    public CustomUrlRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        // Null adds no caller headers; the URL comes from the caller, not a fixed SsoConstants
        // endpoint.
        setHeaders(null);
    }
}
