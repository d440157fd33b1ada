/*
 * Forwards a caller-supplied URL to ApiRequest and the header map to setHeaders, in that order, so
 * the request carries both.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class UrlHeadersRequest extends ApiRequest {

    public UrlHeadersRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
