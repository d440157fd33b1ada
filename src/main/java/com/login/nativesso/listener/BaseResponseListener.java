package com.login.nativesso.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.login.nativesso.utils.LibLog;

import org.json.JSONObject;

/**
 * Base of the reply listeners: logs each reply; subclasses hand it to their callback.
 */
public class BaseResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        LibLog.e("NATIVESSO", "Request failed: " + error);
    }

    @Override
    public void onResponse(JSONObject response) {
        LibLog.d("NATIVESSO", "Response: " + response);
    }
}
