/*
 * Acts as a screenless hop for notification actions. An intent with an action is handed whole to
 * GrxPushActionsReceiver.onReceive with the application context, and the activity then finishes.
 * When the intent is flagged sticky, its notification is cancelled first. An intent with no action
 * only finishes the activity.
 */
package com.seldelix.library.notifications.processors;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.push.PushMessage;
import com.seldelix.library.notifications.GrxPushActionsReceiver;
import com.seldelix.log.SeldeLixLog;

import notification.PayloadSerializer;

public class NotificationProxyActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null) {
            SeldeLixLog.d("SeldeLixPush", "NotificationProxyActivity");
            // Only notifications flagged with "is_sticky" are cancelled here; any others are left
            // as they are.
            boolean isSticky = intent.getBooleanExtra("is_sticky", false);

            if (isSticky) {
                SeldeLixLog.d("SeldeLixPush", "NotificationProxyActivity: " + isSticky);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                PayloadSerializer serializer = new PayloadSerializer();
                // The "message" extra holds a serialized PushMessage that supplies the id to
                // cancel.
                PushMessage message =
                        (PushMessage) serializer.deserialize(intent.getStringExtra("message"));
                // A binding id, when set, is used as the cancel key instead of the integer
                // notification id.
                if (message.getNotificationbindingid() != null) {
                    notificationManager.cancel(message.getNotificationbindingid());
                } else {
                    notificationManager.cancel(message.getNotificationIdInt());
                }
            }

            GrxPushActionsReceiver actionsReceiver = new GrxPushActionsReceiver();
            // getIntent() returns the same intent checked above, so the receiver sees the original
            // action and extras.
            actionsReceiver.onReceive(getApplicationContext(), getIntent());
            finish();
        } else {
            finish();
        }
    }
}
