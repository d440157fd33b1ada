/*
 * Issues a JSON request whose URL and headers are both supplied per call; the constructor passes
 * the headers to setHeaders after super.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class DynamicUrlRequest extends ApiRequest {

    public DynamicUrlRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, parameters, listener, errorListener);
        setHeaders(headers);
    }
}
