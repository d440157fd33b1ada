/*
 * Sends a JSON body to a caller-given URL, handing the caller's header map to setHeaders right
 * after construction. Note that the URL is the last constructor argument.
 */
package app.sso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class HeadersJsonRequest extends ApiRequest {

    public HeadersJsonRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener, Map<String, String> headers, String requestUrl) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        setHeaders(headers);
    }

}
