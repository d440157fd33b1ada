package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Stand-in for the Colombia DMP SDK's helpers (an ad-data SDK, not served by any registry),
 * written from DmpCidSyncTask and DmpTokenSyncTask. The sync URLs point at this machine; the
 * system property dmp.base.url sets another base.
 */
final class Utils {
    private Utils() {
    }

    private static String baseUrl() {
        return System.getProperty("dmp.base.url", "http://127.0.0.1:8080/dmp");
    }

    static String getSsoSyncUrl() {
        return baseUrl() + "/sso/sync";
    }

    static String getTokenSyncUrl() {
        return baseUrl() + "/token/sync";
    }

    /** The advertising ID, or "" where Play services cannot give one (or on the main thread). */
    static String getAAID(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    static boolean checkNetworkAvailibility(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
