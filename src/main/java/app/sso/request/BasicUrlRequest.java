/*
 * Builds an ApiRequest against whatever URL the caller passes, then calls setHeaders with null
 * because no header map is accepted.
 */
package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

public class BasicUrlRequest extends ApiRequest {

    public BasicUrlRequest(int method,String url ,JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, parameters,listener,errorListener);
        setHeaders(null);
    }
}
