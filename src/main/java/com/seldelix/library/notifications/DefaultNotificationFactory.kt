/*
 * Builds NotificationCompat builders from push messages, either a standard notification or a
 * sticky custom-layout one, and wraps each in a RESULT_OK result for the caller to post. The
 * standard path sets icons, title, text and color, then lets the style and button extenders add to
 * the same builder before priority and defaults are applied. The sticky path fills a RemoteViews
 * layout and may block on fetchImage, which downloads a picture sized from the current display
 * metrics with a six-second limit.
 */
package com.seldelix.library.notifications

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.seldelix.library.DrawableResourceIds
import com.seldelix.library.LayoutIds
import com.seldelix.library.ViewIds
import com.seldelix.library.notifications.entities.GrxNotificationResultType
import com.seldelix.log.SeldeLixLog

import image.BitmapDownloader

import app.notification.GrxNotificationResult
import app.push.PushMessage

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class DefaultNotificationFactory constructor(
    private val context: Context,
    private val grxImageDownloadProcessor: BitmapDownloader,
    private val notificationStyleExtender: GrxNotificationStyleExtender,
    private val notificationActionButtonExtender: GrxNotificationButtonExtender
) : NotificationFactory {

    /**
     * Blocks the calling thread for up to 6 seconds while a one-off executor runs the download.
     * Whatever the downloader returns, bitmap or null, is passed through as is; only an
     * interruption, a download exception or the timeout fall through to the launcher icon decoded
     * from resources.
     */
    private fun fetchImage(url: String): Bitmap? {
        val executorService = Executors.newSingleThreadExecutor()
        val resizingBitmap = executorService.submit(Callable<Bitmap?> {
            grxImageDownloadProcessor.download(
                url,
                requiredPushImageWidth,
                requiredPushImageHeight
            )
        })
        try {
            return resizingBitmap.get(6, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            SeldeLixLog.e(
                "SeldeLixPush",
                "Failed to create big picture style, unable to fetch image"
            )
        } catch (e: ExecutionException) {
            SeldeLixLog.e(
                "SeldeLixPush",
                "Failed to create big picture style, unable to fetch image"
            )
        } catch (e: TimeoutException) {
            // Cancelling with interruption asks the still-running download to stop, since its
            // result will no longer be read.
            resizingBitmap.cancel(true)
            SeldeLixLog.e("SeldeLixPush", "Big picture took too longer to download ")
        } finally {
            // Runs on every path, including the successful return, so each call's worker thread is
            // released once its task ends.
            executorService.shutdown()
        }
        return BitmapFactory.decodeResource(
            context.resources,
            DrawableResourceIds.ic_launcher
        )
    }

    /**
     * Recomputed on every read from the window manager's default display, so a caller needing
     * several fields should read it once into a local, as the width getter does.
     */
    private val displayMetrics: DisplayMetrics
        get() {
            val metrics = DisplayMetrics()
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics
        }

    private val requiredPushImageHeight: Int
        get() {
            // Converts 240 dp to pixels by multiplying by the display density; for example,
            // density 2.75 gives 660.
            val imageHeightInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                240f,
                displayMetrics
            )
            return imageHeightInPx.toInt()
        }

    private val requiredPushImageWidth: Int
        get() {
            val displayMetrics = displayMetrics
            // Takes 75 percent of the longer screen side regardless of orientation; a 1080 by 2400
            // display gives 1800, truncated to an Int.
            val minimum =
                Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.75
            return minimum.toInt()
        }

    private fun setContentText(
        builder: NotificationCompat.Builder,
        contentText: String?
    ) {
        // Null, empty and whitespace-only text are skipped, leaving the notification without a
        // content line.
        if (contentText != null && !contentText.isBlank()) {
            builder.setContentText(contentText)
        }
    }


    private fun setLargeIcon(builder: NotificationCompat.Builder, largeIconId: Int?) {
        // Null and 0 both mean no large icon, since 0 is not a valid Android resource id.
        if (largeIconId != null && largeIconId != 0) {
            val largeIconBitmap = BitmapFactory.decodeResource(context.resources, largeIconId)
            builder.setLargeIcon(largeIconBitmap)
        }
    }

    override fun createNotification(grxPushMessage: PushMessage): GrxNotificationResult {
        val builder = NotificationCompat.Builder(context, grxPushMessage.channelId)
        builder.setSmallIcon(grxPushMessage.smallIconId)
        setLargeIcon(builder, grxPushMessage.largeIconId)
        builder.setContentTitle(grxPushMessage.contentTitle)
        grxPushMessage.smallIconColor?.let {
            builder.color = it
        }
        setContentText(builder, grxPushMessage.contentText)
        notificationStyleExtender.addStyle(builder, grxPushMessage)
        notificationActionButtonExtender.addButtons(builder, grxPushMessage)
        builder.setAutoCancel(true)
        // Priority is applied only below Android 8.0; from then on the channel's importance
        // governs. A null trayPriority leaves the builder's own default, and any value other than
        // high or max, compared case-insensitively, maps to PRIORITY_DEFAULT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (grxPushMessage.trayPriority != null) {
                when {
                    grxPushMessage.trayPriority.equals("high",true) -> {
                        builder.priority = NotificationCompat.PRIORITY_HIGH
                    }
                    grxPushMessage.trayPriority.equals("max",true) -> {
                        builder.priority = NotificationCompat.PRIORITY_MAX
                    }
                    else -> {
                        builder.priority = NotificationCompat.PRIORITY_DEFAULT
                    }
                }
            }
        }
        builder.setDefaults(Notification.DEFAULT_ALL)
        return GrxNotificationResult(
            GrxNotificationResultType.RESULT_OK,
            builder
        )
    }

    override fun createStickyNotification(grxPushMessage: PushMessage): GrxNotificationResult {
        val builder = NotificationCompat.Builder(context, grxPushMessage.channelId)
        val remoteViews =
            RemoteViews(context.packageName, LayoutIds.simple_sticky_notification)
        builder.setSmallIcon(grxPushMessage.smallIconId)
        // The same RemoteViews instance serves both collapsed and expanded views, so every text
        // and image set below appears in both.
        builder.setCustomContentView(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        remoteViews.setTextViewText(ViewIds.primaryText, grxPushMessage.contentTitle)
        remoteViews.setTextViewText(ViewIds.secondaryText, grxPushMessage.contentText)
        remoteViews.setTextViewText(
            ViewIds.appName,
            BaseRichNotiImpl.getApplicationName(context)
        )
        remoteViews.setImageViewResource(ViewIds.appIcon, grxPushMessage.smallIconId)
        builder.setAutoCancel(true)
        builder.setOngoing(true)
        val pushStyle = grxPushMessage.style
        // The picture is fetched only when the message has a style with a bigPictureUrl, and this
        // can block the caller for up to the six-second download limit.
        val bitmap: Bitmap? = if (pushStyle != null) {
            val bigPictureUrl = pushStyle.bigPictureUrl
            if (bigPictureUrl != null) {
                fetchImage(bigPictureUrl)
            } else {
                null
            }
        } else {
            null
        }
        // When no bitmap is available, the image view keeps whatever the layout defines.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(ViewIds.image, bitmap)
        }
        return GrxNotificationResult(
            GrxNotificationResultType.RESULT_OK,
            builder
        )
    }

}
