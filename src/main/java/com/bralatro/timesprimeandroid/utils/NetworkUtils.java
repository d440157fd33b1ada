/*
 * Two connectivity helpers: a synchronous check for an active network, and an in-process broadcast
 * announcing a too-many-requests condition.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralatro.timesprimeandroid.BralaTroApplication;

public class NetworkUtils {

    public static boolean isConnected(Context ctx) {
        boolean valid = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // A missing ConnectivityManager or no active network yields false; a network that is still
        // connecting already counts as connected.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            valid = true;
        }
        return valid;
    }

    public static void broadcastTooManyRequest() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(BralaTroApplication.context);
        // Sent through the application class's static context, this reaches only receivers
        // registered with LocalBroadcastManager for this exact action string.
        Intent intent = new Intent("TOO_MANY_REQUESTS");
        broadcastManager.sendBroadcast(intent);
    }
}
