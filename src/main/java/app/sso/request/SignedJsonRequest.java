/*
 * Keeps its own header map and returns it from getHeaders. The map starts from what
 * SsoUtils.getHmacSHA256 gives for the serialized body, then takes the caller's headers, then six
 * fixed app, SDK, device and platform keys.
 */
package app.sso.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.utils.SsoConstants;
import com.login.nativesso.utils.SsoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignedJsonRequest extends ApiRequest {

    private Map<String, String> headers;

    public SignedJsonRequest(int method, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, Map<String, String> headers, String requestUrl) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        // With a null body no signing map is made, so setHeaders starts from a new empty HashMap.
        if (jsonRequest != null) {
            String request = jsonRequest.toString();
            this.headers = SsoUtils.getHmacSHA256(request);
        }
        // The parameter, not the field, is passed here. Its keys overwrite same-named signing
        // keys, and the six fixed keys overwrite both.
        setHeaders(headers);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        // A second call adds to the existing map rather than replacing it.
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }
        if (null != headers) {
            this.headers.putAll(headers);
        }
        Context context = LoginManager.getInstance().getAppContext();
        this.headers.put("appVersionCode", SsoUtils.getAppVersionCode(context));
        this.headers.put("appVersion", SsoUtils.getAppVersionName(context));
        this.headers.put("sdkVersionCode", SsoConstants.SDK_VERSION_CODE);
        this.headers.put("sdkVersion", SsoConstants.SDK_VERSION_NAME);
        this.headers.put("deviceId", SsoUtils.getDeviceId(context));
        this.headers.put("platform", "android");
    }
}
