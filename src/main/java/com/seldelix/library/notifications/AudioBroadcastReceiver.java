/*
 * Receives broadcasts from audio notification buttons and dismissals and reads the serialized
 * RichPushMessage. It forwards "audio" events to AudioNotificationImpl.broadcastUpdate, which
 * toggles playback.
 */
package com.seldelix.library.notifications;

import android.content.Context;
import android.content.Intent;

import app.push.RichPushMessage;

import com.seldelix.log.SeldeLixLog;

public class AudioBroadcastReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SeldeLixLog.d("SeldeLixPush", "AudioBroadcastReceiver onReceive: ");
        RichPushMessage grxRichPushMessage = (RichPushMessage) intent
                .getSerializableExtra("message");

        if (intent.hasExtra("event")) {
            String event = intent.getStringExtra("event");

            if (event.equals("audio")) {
                AudioNotificationImpl.broadcastUpdate(context, grxRichPushMessage);

            }
        }

        // Runs for every intent, including delete events, and runs after any audio toggle above.
        super.onReceive(context, intent);
    }
}
