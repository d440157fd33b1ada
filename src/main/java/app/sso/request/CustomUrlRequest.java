package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Caller-chosen method and URL, sent without any extra headers.
 */
public class CustomUrlRequest extends ApiRequest {

    public CustomUrlRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        setHeaders(null);
    }
}
