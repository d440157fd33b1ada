/*
 * Builds notification Intents for RichPushMessage using two encodings. The content intent carries
 * the message as a PayloadSerializer string, while the delete and delivery intents put the message
 * object itself into the extra. Broadcasts go to BaseBroadcastReceiver, and share taps go to
 * GrxPushButtonActionReceiver rather than an activity.
 */
package notification;

import android.content.Context;
import android.content.Intent;

import app.push.RichPushMessage;

import com.seldelix.library.notifications.BaseBroadcastReceiver;
import com.seldelix.library.notifications.GrxPushButtonActionReceiver;
import com.seldelix.library.notifications.entities.PushShareData;
import com.seldelix.library.notifications.processors.NotificationProxyActivity;

import java.util.UUID;

public class PushBroadcastIntents {

    /**
     * Same shape as PushActionIntents.getPushContentIntent: a random category keeps each intent
     * distinct, and the string must be read back with PayloadSerializer.deserialize.
     */
    public static Intent getPushContentIntent(Context context, RichPushMessage message) {
        Intent proxyActivityIntent = new Intent(
                context,
                NotificationProxyActivity.class
        ).setAction(
                "com.seldelix.library.NOTIFICATION_OPENED"
        ).putExtra(
                "message",
                new PayloadSerializer().serialize(message)
        ).addCategory(
                UUID.randomUUID().toString()
        ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        return proxyActivityIntent;
    }

    public static Intent getPushDeleteIntent(Context context, RichPushMessage message) {
        Intent deleteIntent = new Intent(context, BaseBroadcastReceiver.class);
        deleteIntent.setAction("com.seldelix.library.NOTIFICATION_CLOSED");
        // Only the delete intent adds event "delete"; the delivered intent relies on its action
        // alone.
        deleteIntent.putExtra("event", "delete");
        deleteIntent.putExtra("message", message);
        return deleteIntent;
    }

    public static Intent getPushDeliveredIntent(Context context, RichPushMessage message) {
        Intent deliveredIntent = new Intent(context, BaseBroadcastReceiver.class);
        deliveredIntent.setAction("com.seldelix.library.NOTIFICATION_DELIVERED");
        deliveredIntent.putExtra("message", message);
        return deliveredIntent;
    }

    public static Intent getShareButtonIntent(Context context, PushShareData pushShareData) {
        Intent shareIntent = new Intent(context, GrxPushButtonActionReceiver.class);
        shareIntent.setAction("com.seldelix.library.NOTIFICATION_ACTION_SHARE");
        shareIntent.putExtra("data", pushShareData);
        return shareIntent;
    }
}
