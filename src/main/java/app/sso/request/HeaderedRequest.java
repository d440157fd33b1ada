/*
 * Creates a JSON request for any URL with caller headers; url is the last argument here, while
 * super expects it second.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class HeaderedRequest extends ApiRequest {

    public HeaderedRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
