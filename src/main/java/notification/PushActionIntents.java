/*
 * Builds the Intents attached to a push notification. Opening and sharing go to
 * NotificationProxyActivity, while delete, delivery and permission-denied events are broadcasts to
 * GrxPushActionsReceiver. Each message travels under the "message" extra as the string from
 * PayloadSerializer.serialize, so the receiving side must decode it with deserialize; share data
 * is attached as is. Sticky variants add an "is_sticky" extra, and sticky deletion uses its own
 * action.
 */
package notification;

import android.content.Context;
import android.content.Intent;

import app.push.PushMessage;
import app.push.RichPushMessage;

import com.seldelix.library.notifications.GrxPushActionsReceiver;
import com.seldelix.library.notifications.entities.PushShareData;
import com.seldelix.library.notifications.processors.NotificationProxyActivity;

import java.util.UUID;

public class PushActionIntents {

    /**
     * The random category makes every intent differ under Intent.filterEquals, which ignores
     * extras, so intents for two notifications are not taken as the same. NEW_TASK is needed to
     * start an activity from a non-Activity Context.
     */
    public static Intent getPushContentIntent(Context context, PushMessage message) {
        return new Intent(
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
    }

    /**
     * No category or flag is set here: the target is a broadcast receiver, and intents for
     * different messages differ only in their extras.
     */
    public static Intent getPushDeleteIntent(Context context, PushMessage message) {
        Intent deleteIntent = new Intent(context, GrxPushActionsReceiver.class);
        deleteIntent.setAction("com.seldelix.library.NOTIFICATION_CLOSED");
        deleteIntent.putExtra("message", new PayloadSerializer().serialize(message));
        return deleteIntent;
    }

    public static Intent getPushDeliveredIntent(Context context, PushMessage message) {
        Intent deliveredIntent = new Intent(context, GrxPushActionsReceiver.class);
        deliveredIntent.setAction("com.seldelix.library.NOTIFICATION_DELIVERED");
        deliveredIntent.putExtra("message", new PayloadSerializer().serialize(message));
        return deliveredIntent;
    }

    public static Intent getPushNotificationPermissionDeniedIntent(Context context, PushMessage message) {
        Intent deliveredIntent = new Intent(context, GrxPushActionsReceiver.class);
        deliveredIntent.setAction("com.seldelix.library.NOTIFICATION_PERMISSION_DENIED");
        deliveredIntent.putExtra("message", new PayloadSerializer().serialize(message));
        return deliveredIntent;
    }

    /**
     * pushShareData goes in directly rather than through PayloadSerializer, so the receiver reads
     * it as an extra object, not a string.
     */
    public static Intent getShareButtonIntent(Context context, PushShareData pushShareData) {
        Intent shareIntent = new Intent(context, NotificationProxyActivity.class);
        shareIntent.setAction("com.seldelix.library.NOTIFICATION_ACTION_SHARE");
        shareIntent.putExtra("data", pushShareData);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    public static Intent getStickyPushContentIntent(Context context, PushMessage message) {
        Intent intent = new Intent(
                context,
                NotificationProxyActivity.class
        ).setAction(
                "com.seldelix.library.NOTIFICATION_OPENED"
        ).putExtra(
                "message",
                new PayloadSerializer().serialize(message)
        ).putExtra(
                "is_sticky",
                true
        ).addCategory(
                UUID.randomUUID().toString()
        ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );

        return intent;
    }

    /**
     * Uses STICKY_NOTIFICATION_CLOSED instead of NOTIFICATION_CLOSED, so the action alone
     * separates sticky dismissals from ordinary ones.
     */
    public static Intent getStickyPushDeleteIntent(Context context, PushMessage message) {
        Intent deleteIntent = new Intent(context, GrxPushActionsReceiver.class);
        deleteIntent.setAction("com.seldelix.library.STICKY_NOTIFICATION_CLOSED");
        deleteIntent.putExtra("is_sticky", true);
        deleteIntent.putExtra("message", new PayloadSerializer().serialize(message));
        return deleteIntent;
    }


    /**
     * Overload for RichPushMessage that builds the same intent as the PushMessage version; passing
     * either type to serialize requires it to be Serializable.
     */
    public static Intent getPushNotificationPermissionDeniedIntent(Context context, RichPushMessage message) {
        Intent deliveredIntent = new Intent(context, GrxPushActionsReceiver.class);
        deliveredIntent.setAction("com.seldelix.library.NOTIFICATION_PERMISSION_DENIED");
        deliveredIntent.putExtra("message", new PayloadSerializer().serialize(message));
        return deliveredIntent;
    }
}
