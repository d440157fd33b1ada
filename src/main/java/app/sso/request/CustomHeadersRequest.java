/*
 * Wraps ApiRequest for a caller-chosen URL and header map, and hands the map to setHeaders once
 * the base constructor has run.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class CustomHeadersRequest extends ApiRequest {

    public CustomHeadersRequest(int method,JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
