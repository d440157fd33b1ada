package com.login.nativesso.listener;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Passes both Volley outcomes straight to the base listener without looking up or notifying any
 * callback.
 */
public class NoOpResponseListener extends BaseResponseListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
	}
}
