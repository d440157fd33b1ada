/*
 * Wraps ApiRequest around a URL given at construction, second as in super, and hands setHeaders
 * null.
 */
package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class PlainUrlRequest extends ApiRequest {

    public PlainUrlRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        setHeaders(null);
    }
}
