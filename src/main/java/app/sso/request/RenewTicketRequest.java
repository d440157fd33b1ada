/*
 * Sends the body to the fixed RENEW_TICKET URL with its own header map, which the overridden
 * getHeaders and setHeaders use. That map starts as SsoUtils.getHmacSHA256 of the body text, then
 * takes the caller headers and fixed app, SDK and device entries.
 */
package app.sso.request;

import android.content.Context;

import com.android.volley.Response;
import com.login.nativesso.manager.LoginManager;
import com.login.nativesso.utils.SsoConstants;
import com.login.nativesso.utils.SsoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RenewTicketRequest extends ApiRequest {
    private Map<String,String> headers;


    public RenewTicketRequest(int method, JSONObject parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                              Map<String, String> headers) {
        super(method, SsoConstants.RENEW_TICKET, parameters, listener,errorListener);
        // Computed before setHeaders so the signed entries form the base map; a null body skips
        // this step, and setHeaders then starts an empty HashMap.
        if(parameters != null){
            this.headers = SsoUtils.getHmacSHA256(parameters.toString());
        }
        setHeaders(headers);

    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        return headers;
    }

    /**
     * Merges rather than replaces: caller entries overwrite same-named ones already present, and
     * the seven fixed keys below overwrite both, on this and any later call.
     */
    @Override
    public void setHeaders(Map<String, String> headers) {
        if(this.headers == null){
            this.headers = new HashMap<>();
        }
        if(headers != null){
            this.headers.putAll(headers);
        }
        Context context = LoginManager.getInstance().getAppContext();
        this.headers.put("appVersionCode", SsoUtils.getAppVersionCode(context));
        this.headers.put("appVersion", SsoUtils.getAppVersionName(context));
        this.headers.put("sdkVersionCode", SsoConstants.SDK_VERSION_CODE);
        this.headers.put("sdkVersion", SsoConstants.SDK_VERSION_NAME);
        this.headers.put("deviceId", SsoUtils.getDeviceId(context));
        this.headers.put("platform","android");
        this.headers.put("getData", "true");
    }
}
