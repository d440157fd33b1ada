/*
 * Handles carousel arrow taps. A "left" or "right" event gets the CarouselNotificationImpl for
 * this context and message and passes it the intent and the current index. Any other event value
 * gets no handling here beyond the base receiver.
 */
package com.seldelix.library.notifications;

import android.content.Context;
import android.content.Intent;

import app.push.RichPushMessage;

import com.seldelix.log.SeldeLixLog;

public class CarouselBroadcastReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        SeldeLixLog.d("SeldeLixPush","Testbroadcast receiver");
        if (intent.hasExtra("event")) {
            String event = intent.getStringExtra("event");
            // The index defaults to 0 when the extra is missing.
            int index = intent.getIntExtra("index",0);

            SeldeLixLog.d("SeldeLixPush","Testbroadcast event: "+event);
            SeldeLixLog.d("SeldeLixPush","Testbroadcast index: "+index);

            RichPushMessage grxRichPushMessage = (RichPushMessage) intent
                    .getSerializableExtra("message");

            if (event.equals("left")) {
                CarouselNotificationImpl carousel = CarouselNotificationImpl.getInstance(context, grxRichPushMessage);
                carousel.leftDirectionUpdate(context,grxRichPushMessage,intent,index);
            } else  if (event.equals("right")) {
                CarouselNotificationImpl carousel = CarouselNotificationImpl.getInstance(context, grxRichPushMessage);
                carousel.rightDirectionUpdate(context,grxRichPushMessage,intent,index);
            }
            // The base receiver runs only when an "event" extra exists; intents without one are
            // ignored entirely.
            super.onReceive(context, intent);
        }
    }
}
