/*
 * Pairs a result type with a builder that may be null, unlike GrxNotificationResult.
 */
package app.notification

import androidx.core.app.NotificationCompat
import com.seldelix.library.notifications.entities.GrxNotificationResultType

data class GrxRichNotificationResult(
    val result: GrxNotificationResultType,
    val builder: NotificationCompat.Builder?
)
