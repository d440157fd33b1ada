package com.seldelix.library.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.push.RichPushMessage
import image.BitmapDownloader

/** The style of a rich push's collapsed form, as for a standard push. */
class GrxRichNotificationStyleExtender(bitmapDownloader: BitmapDownloader, context: Context) :
    GrxNotificationStyleExtender(bitmapDownloader, context) {
    fun addStyle(builder: NotificationCompat.Builder, grxRichPushMessage: RichPushMessage) =
        addStyle(builder, grxRichPushMessage.style, grxRichPushMessage.contentText)
}
