/*
 * Picks the expanded style of a push notification. The public overload takes the style and content
 * text out of a PushMessage, and the protected overload, which the rich subclass also calls, does
 * the work. When a picture style is asked for, the caller waits while the picture downloads, and
 * then a picture style or a text style is set on the builder.
 */
package com.seldelix.library.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.push.PushMessage
import app.push.PushStyle
import com.seldelix.entity.notifications.GrxPushStyleType
import com.seldelix.log.SeldeLixLog
import image.BitmapDownloader

/**
 * Gives a push its style: a big picture when the payload asks for one and the image loads, else
 * the whole text.
 */
open class GrxNotificationStyleExtender(
    private val bitmapDownloader: BitmapDownloader,
    private val context: Context
) {
    fun addStyle(builder: NotificationCompat.Builder, grxPushMessage: PushMessage) =
        addStyle(builder, grxPushMessage.style, grxPushMessage.contentText)

    protected fun addStyle(builder: NotificationCompat.Builder, style: PushStyle?, contentText: String?) {
        val url = style?.bigPictureUrl
        // The picture is fetched at the screen's full width and half that height, so a
        // 1080-pixel-wide screen asks for 1080 x 540. Any exception is logged and counts as no
        // picture.
        val bitmap = if (style?.type == GrxPushStyleType.BIG_PICTURE && !url.isNullOrEmpty()) {
            try {
                val metrics = context.resources.displayMetrics
                bitmapDownloader.download(url, metrics.widthPixels, metrics.widthPixels / 2)
            } catch (e: Exception) {
                SeldeLixLog.e("SeldeLixPush", "Big picture download failed: ${e.message}")
                null
            }
        } else null
        if (bitmap != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(style?.summaryText))
        } else if (!contentText.isNullOrEmpty()) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        }
    }
}
