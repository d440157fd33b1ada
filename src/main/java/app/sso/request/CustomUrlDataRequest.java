/*
 * Sends a JSON body to a caller-chosen URL with the given method, calling setHeaders with null so
 * no caller headers are supplied.
 */
package app.sso.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * To be used to request a custom url.
 */
public class CustomUrlDataRequest extends ApiRequest {

    public CustomUrlDataRequest(int method, String customUrl, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, customUrl, request, listener, errorListener);
        setHeaders(null);
    }
}
