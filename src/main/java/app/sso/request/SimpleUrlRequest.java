/*
 * Builds a JSON request to the URL passed in; there is no headers argument, so setHeaders receives
 * null.
 */
package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class SimpleUrlRequest extends ApiRequest {

    public SimpleUrlRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        setHeaders(null);
    }
}
