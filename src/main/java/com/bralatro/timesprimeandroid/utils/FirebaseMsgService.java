/*
 * Handles FCM callbacks. Every incoming message first goes to the analytics client. A message
 * whose data carries the uninstall-tracking key is then only logged; any other message is passed
 * to CleverTap to build a notification. Each refreshed token is sent both to AppsFlyer for
 * uninstall tracking and to the analytics client.
 */
package com.bralatro.timesprimeandroid.utils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager;

import logging.Logger;

public class FirebaseMsgService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Runs for every message, including uninstall-tracking pings, before the branch below.
        AnalyticsManager.
                INSTANCE.
                getAnalyticsClient(BralaTroApplication.context).processFirebasePush(remoteMessage);

        Logger.d("Clever_push " + remoteMessage.getData());
        Logger.d("Clever_push ", "....   remoteMessage " + remoteMessage);
        // AppsFlyer uninstall-tracking pushes are not turned into notifications
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            Logger.d("CLEVER_PUSH_NOTENER");
            Logger.e("onMessageReceived af-uinstall-tracking");
        }else {
            // Catching Throwable means any failure while building the notification, even an Error,
            // is logged and does not propagate out of the service.
            try {
                new com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler().
                        createNotification(this.getApplicationContext(), remoteMessage);
            }catch (Throwable t) {
                Logger.d("CLEVER_PUSH_FAIL") ;
                com.clevertap.android.sdk.Logger.d("Error parsing FCM message", t);
            }
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The base implementation runs first, then the token is forwarded.
        super.onNewToken(token);

        Logger.e("FirebaseMessagingService onNewToken received");

        /*
         * Uninstall tracking
         * */
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);

        // The analytics client receives the same token as AppsFlyer.
        AnalyticsManager.INSTANCE.getAnalyticsClient(BralaTroApplication.context).setFCMToken(token);
    }
}
