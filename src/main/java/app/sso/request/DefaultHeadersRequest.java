/*
 * Creates an ApiRequest for a caller URL and body, and passes null to setHeaders since no header
 * map is taken.
 */
package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class DefaultHeadersRequest extends ApiRequest {

    public DefaultHeadersRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        setHeaders(null);
    }
}
