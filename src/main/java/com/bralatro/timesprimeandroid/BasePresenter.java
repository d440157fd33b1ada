/*
 * Keeps a reference to a view and asks the API manager for user details, passing the outcome on to
 * a caller's listener. Both public call methods go through one private helper. One passes JSON
 * supplied by the caller, and the other passes the user JSON that DataUtils holds. A null response
 * counts as a failure with an empty message. With a null listener every outcome is dropped.
 */
package com.bralatro.timesprimeandroid;

import app.callbacks.UserDetailsListener;

import com.google.gson.JsonObject;
import com.bralatro.timesprimeandroid.managers.APIManager;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import logging.Logger;

public class BasePresenter<V extends BaseComponent> {
    protected V view;

    /**
     * Wraps the caller's listener in an inner one. The API result is checked here before the
     * caller sees it.
     */
    private void userDetailsApiCall(final UserDetailsListener userDetailsListener, JsonObject userJson) {
        APIManager.getInstance().getUserDetails(userJson, new UserDetailsListener() {
            @Override
            public void onSuccess(GetUserDetailsResponse getUserDetailsResponse) {
                // A non-null response goes to onSuccess. A null response is turned into
                // getUserDetailsFailure("") below.
                if (getUserDetailsResponse != null) {
                    if (userDetailsListener != null) {
                        userDetailsListener.onSuccess(getUserDetailsResponse);
                        return;
                    }
                    return;
                }
                if (userDetailsListener != null) {
                    userDetailsListener.getUserDetailsFailure("");
                }
            }

            @Override
            public void getUserDetailsFailure(String message) {
                if (userDetailsListener != null) {
                    userDetailsListener.getUserDetailsFailure(message);
                }
            }
        });
    }

    public void callGetUserDetailsApi(UserDetailsListener userDetailsListener) {
        userDetailsApiCall(userDetailsListener, DataUtils.getInstance().getUserAsItIs());
    }

    public void onDestroy() {
        Logger.error("BasePresenter onDestroy set view to null");
        // After this the view field stays null until setView is called again.
        this.view = null;
    }

    public void setView(V v) {
        this.view = v;
    }

    public void callGetUserDetailsApi(UserDetailsListener userDetailsListener, JsonObject userJson) {
        userDetailsApiCall(userDetailsListener, userJson);
    }
}
