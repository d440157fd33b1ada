package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

/**
 * Stand-in for the Truecaller sign-in SDK (a sign-in service, served by no registry), written from
 * the app's callers. No Truecaller app can share a profile here, so every profile request reports
 * ERROR_TYPE_TC_NOT_INSTALLED through the scope's callback.
 */
public class TruecallerSDK {
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    /** Throws until init is called, as the app's try blocks expect. */
    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TruecallerSDK.init was not called");
        }
        return instance;
    }

    public void setLocale(Locale locale) {
    }

    public void getUserProfile(Activity activity) {
        scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TC_NOT_INSTALLED));
    }

    /** No profile screen was started, so no result belongs to the SDK. */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
