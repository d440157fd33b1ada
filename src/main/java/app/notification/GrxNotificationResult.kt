/*
 * Pairs a notification result type with the non-null builder that goes with it.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.seldelix.library.notifications.entities.GrxNotificationResultType

data class GrxNotificationResult(
    val result: GrxNotificationResultType,
    val builder: NotificationCompat.Builder
)
