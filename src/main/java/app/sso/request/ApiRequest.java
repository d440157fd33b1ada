/*
 * A Volley request that sends a JSON body and gets a JSON reply. Its reply is never cached, and
 * its headers are only those handed to setHeaders.
 */
package app.sso.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley base of the sign-in requests: a JSON body, a JSON reply and the headers set by setHeaders.
 */
public class ApiRequest extends JsonObjectRequest {
    private final Map<String, String> headers = new HashMap<>();

    public ApiRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // With caching off, Volley neither reads this request's reply from its cache nor stores it
        // there.
        setShouldCache(false);
    }

    public void setHeaders(Map<String, String> headers) {
        // Headers are added to the map, so a later value under the same name overwrites an earlier
        // one; a null map changes nothing.
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, which is empty if setHeaders was never given any headers.
        return headers;
    }
}
