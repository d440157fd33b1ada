/*
 * Builds an ApiRequest from a caller URL and header map, and applies the headers through
 * setHeaders right after the base constructor.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class GenericHeadersRequest extends ApiRequest {

    public GenericHeadersRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
