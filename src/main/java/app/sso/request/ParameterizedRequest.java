/*
 * Takes the HTTP method, JSON body, callbacks, headers and URL from the caller and forwards them
 * to ApiRequest, passing the headers through setHeaders.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class ParameterizedRequest extends ApiRequest {

    public ParameterizedRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
