/*
 * Sends a JSON request to a caller-given URL with caller-given headers; the URL comes last in the
 * constructor, after headers, though ApiRequest takes it second.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class ConfigurableRequest extends ApiRequest {

    public ConfigurableRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
