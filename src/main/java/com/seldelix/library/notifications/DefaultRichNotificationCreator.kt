/*
 * Turns a RichPushMessage into a notification result by dispatching on its notificationType. Image
 * and video types inflate a RemoteViews layout chosen by the number of action buttons (up to
 * three), block on a timed image download, and wire open, button and delete PendingIntents into a
 * NotificationCompat.Builder. Any type not listed gets a plain builder filled in by the style and
 * button extenders. Carousel and audio types hand off to their own implementations and return no
 * builder. Each result pairs RESULT_OK or RESULT_CANCEL with the builder, or with null.
 */
package com.seldelix.library.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.notification.GrxRichNotificationResult
import app.push.RichPushMessage
import com.seldelix.entity.notifications.response.Action_Buttons
import com.seldelix.library.DrawableResourceIds
import com.seldelix.library.LayoutIds
import com.seldelix.library.ViewIds
import com.seldelix.library.notifications.entities.GrxNotificationResultType
import com.seldelix.log.SeldeLixLog
import image.BitmapDownloader
import notification.PushBroadcastIntents
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.random.Random

/**
 * Context supplies layouts, resources, display metrics and PendingIntents. The downloader fetches
 * the big images, and the two extenders are used only by the fallback type.
 */
class DefaultRichNotificationCreator(
        private val context: Context,
        private val grxImageDownloadProcessor: BitmapDownloader,
        private val notificationStyleExtender: GrxRichNotificationStyleExtender,
        private val notificationActionButtonExtender: GrxRichNotificationButtonExtender
) : RichNotificationProvider {

    /**
     * notificationType is matched exactly and case-sensitively against four strings, so "image" in
     * lower case falls through to the fallback branch. The builder is created on the message's
     * channelId before dispatch and handed to whichever branch runs.
     */
    override fun createRichNotification(grxRichPushMessage: RichPushMessage): GrxRichNotificationResult {
        SeldeLixLog.d("SeldeLixPush", "createRichNotification-> type: ${grxRichPushMessage.notificationType}, view: ${grxRichPushMessage.notificationView}")
        val notificationBuilder = NotificationCompat.Builder(context, grxRichPushMessage.channelId)

        if (grxRichPushMessage.notificationType == "IMAGE") {
            return createImageNotification(grxRichPushMessage, notificationBuilder)

        } else if (grxRichPushMessage.notificationType == "VIDEO") {

            return createVideoNotification(grxRichPushMessage, notificationBuilder)

        } else if (grxRichPushMessage.notificationType == "AUDIO") {
            return createAudioNotification(grxRichPushMessage, notificationBuilder)
        } else if (grxRichPushMessage.notificationType == "CAROUSEL") {

            return createCarouselNotification(grxRichPushMessage, notificationBuilder)
        } else {
            //set required actions
            notificationBuilder.setSmallIcon(grxRichPushMessage.smallIconId)
            // Large icon and content text are set only when present; see the helpers at the end of
            // the class.
            setLargeIcon(notificationBuilder, grxRichPushMessage.largeIconId)
            notificationBuilder.setContentTitle(grxRichPushMessage.contentTitle)
            setContentText(notificationBuilder, grxRichPushMessage.contentText)
            // Both extenders change this same builder in place, and this branch never cancels: it
            // always returns RESULT_OK.
            notificationStyleExtender.addStyle(notificationBuilder, grxRichPushMessage)
            notificationActionButtonExtender.addButtons(notificationBuilder, grxRichPushMessage)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            return GrxRichNotificationResult(GrxNotificationResultType.RESULT_OK, notificationBuilder)
        }

    }

    private fun createCarouselNotification(grxPushMessage: RichPushMessage, notificationBuilder: NotificationCompat.Builder): GrxRichNotificationResult {

        // Nothing is built here. Once every carousel image has downloaded, the callback asks the
        // carousel implementation to create its notification.
        val notificationImpl: CarouselNotificationImpl = CarouselNotificationImpl.getInstance(context, grxPushMessage)

        val urlObject = ConcurrentHashMap<Int, Bitmap>()
        // carousals must be non-null, because the !! throws NullPointerException otherwise.
        notificationImpl.getBitmapFromURL(grxPushMessage.carousals!!) {
            SeldeLixLog.d("SeldeLixPush", "All Image Downloaded.")
            notificationImpl.createNotification(0, true);
        }

        SeldeLixLog.d("Jordan,", "Total Images: ${urlObject.size}")

        // RESULT_CANCEL with no builder is returned at once, while the downloads go on; the
        // carousel comes only from the callback above.
        return GrxRichNotificationResult(
                GrxNotificationResultType.RESULT_CANCEL,
                null)
    }

    /**
     * Audio is left wholly to AudioNotificationImpl: create runs before notificationUpdate. The
     * result is RESULT_OK with no builder, unlike the carousel's RESULT_CANCEL.
     */
    private fun createAudioNotification(grxPushMessage: RichPushMessage, notificationBuilder: NotificationCompat.Builder): GrxRichNotificationResult {
        AudioNotificationImpl.create(grxPushMessage)
        AudioNotificationImpl.notificationUpdate(context, grxPushMessage)
        return GrxRichNotificationResult(
                GrxNotificationResultType.RESULT_OK,
                null)
    }

    /**
     * Builds a DecoratedCustomViewStyle notification whose expanded view shows the downloaded
     * image as its background. The calling thread waits up to six seconds inside fetchBigImage.
     */
    private fun createImageNotification(grxPushMessage: RichPushMessage, notificationBuilder: NotificationCompat.Builder): GrxRichNotificationResult {
        var remoteViews = RemoteViews(context.packageName, LayoutIds.image_notification)
        val buttonList = grxPushMessage.action_buttons
        // The layout follows the button count. None uses image_notification, and 1 or 2 use the
        // matching layouts. Three or more use the three-button layout with only the first three
        // labels, so five buttons show buttons 1 to 3.
        if (buttonList != null && buttonList.isNotEmpty()) {
            if (buttonList.size == 1) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.image_notification_one_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
            } else if (buttonList.size == 2) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.image_notification_two_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
                remoteViews.setTextViewText(ViewIds.button2, buttonList[1].btnText)
            } else if (buttonList.size >= 3) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.image_notification_three_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
                remoteViews.setTextViewText(ViewIds.button2, buttonList[1].btnText)
                remoteViews.setTextViewText(ViewIds.button3, buttonList[2].btnText)
            }
        } else {
            remoteViews = RemoteViews(context.packageName, LayoutIds.image_notification)
        }
        remoteViews.setTextViewText(ViewIds.primaryText, grxPushMessage.contentTitle)
        remoteViews.setTextViewText(ViewIds.secondaryText, grxPushMessage.contentText)
        // The play view is hidden for still images.
        remoteViews.setViewVisibility(ViewIds.playView, View.GONE)

        // Without an imageUrl, when the download yields null, or with a view other than EXPANDED
        // or COLLAPSED, the result is RESULT_CANCEL.
        grxPushMessage.imageUrl?.let {
            // fetchBigImage falls back to the launcher icon on error or timeout. A null here
            // therefore comes from the downloader returning null or from the fallback decode
            // failing.
            var bigMessageBitmap = fetchBigImage(it)
            if (bigMessageBitmap != null) {
                remoteViews.setImageViewBitmap(ViewIds.image_bg, bigMessageBitmap)
                // Each bindOpenIntent call builds a new PendingIntent with its own random request
                // code. The image tap and the content intent set below are separate objects
                // carrying the same message.
                var pendingIntent = bindOpenIntent(context, grxPushMessage)
                remoteViews.setOnClickPendingIntent(ViewIds.image_bg, pendingIntent)
                // Buttons are bound on the layout chosen above, after its labels are set, so each
                // click target is a button view that layout holds.
                bindButtonIntent(context, grxPushMessage, remoteViews, grxPushMessage.action_buttons)
                // EXPANDED and COLLAPSED set the builder the same way. Any other value cancels the
                // notification, as the builder would lack its small icon and custom view.
                if (grxPushMessage.notificationView == "EXPANDED") {
                    notificationBuilder.setSmallIcon(grxPushMessage.smallIconId)
                    setLargeIcon(notificationBuilder, grxPushMessage.largeIconId)
                    notificationBuilder.setContentTitle(grxPushMessage.contentTitle)
                    setContentText(notificationBuilder, grxPushMessage.contentText)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setCustomBigContentView(remoteViews)
                    notificationBuilder.setContentIntent(bindOpenIntent(context, grxPushMessage))
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

                } else if (grxPushMessage.notificationView == "COLLAPSED") {
                    notificationBuilder.setSmallIcon(grxPushMessage.smallIconId)
                    setLargeIcon(notificationBuilder, grxPushMessage.largeIconId)
                    notificationBuilder.setContentTitle(grxPushMessage.contentTitle)
                    setContentText(notificationBuilder, grxPushMessage.contentText)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setCustomBigContentView(remoteViews)
                    notificationBuilder.setContentIntent(bindOpenIntent(context, grxPushMessage))
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

                } else {
                    return GrxRichNotificationResult(
                        GrxNotificationResultType.RESULT_CANCEL,
                        notificationBuilder)
                }
                // The delete intent is a broadcast, so dismissing the notification is reported
                // through PushBroadcastIntents rather than through an activity.
                notificationBuilder.setDeleteIntent(getDeleteIntent(grxPushMessage))
                return GrxRichNotificationResult(
                    GrxNotificationResultType.RESULT_OK,
                    notificationBuilder)
            }
        }
        return GrxRichNotificationResult(
            GrxNotificationResultType.RESULT_CANCEL,
            notificationBuilder)
    }

    private fun createVideoNotification(grxPushMessage: RichPushMessage, notificationBuilder: NotificationCompat.Builder): GrxRichNotificationResult {
        var remoteViews = RemoteViews(context.packageName, LayoutIds.video_notification)
        remoteViews.setViewVisibility(ViewIds.buttonLayout, View.GONE)
        val buttonList = grxPushMessage.action_buttons
        // The layout is chosen by button count exactly as in the image path, using the video
        // layouts.
        if (buttonList != null && buttonList.isNotEmpty()) {
            if (buttonList.size == 1) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.video_notification_one_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
            } else if (buttonList.size == 2) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.video_notification_two_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
                remoteViews.setTextViewText(ViewIds.button2, buttonList[1].btnText)
            } else if (buttonList.size >= 3) {
                remoteViews = RemoteViews(context.packageName, LayoutIds.video_notification_three_button)
                remoteViews.setTextViewText(ViewIds.button1, buttonList[0].btnText)
                remoteViews.setTextViewText(ViewIds.button2, buttonList[1].btnText)
                remoteViews.setTextViewText(ViewIds.button3, buttonList[2].btnText)
            }
        } else {
            remoteViews = RemoteViews(context.packageName, LayoutIds.video_notification)
        }

        var bigMessageBitmap: Bitmap? = null

        // Video needs a preview image. Without imageUrl, bigMessageBitmap stays null and the
        // result is RESULT_CANCEL.
        grxPushMessage.imageUrl?.let {
            bigMessageBitmap = fetchBigImage(it)
        }

        if (bigMessageBitmap != null) {
            remoteViews.setImageViewBitmap(ViewIds.image_bg, bigMessageBitmap)
            SeldeLixLog.d("SeldeLixPush", " Image downloaded")
            //set intents and pending intents to call
            val intent = Intent()
            intent.action = "seldelix.intent.action.GRX_SDK_VIEW"
            intent.putExtra("data", grxPushMessage)
            // Two PendingIntents come from the same Intent with independent random request codes
            // in 0..9999. pIntent opens from the notification body, and pLayoutIntent from taps on
            // parentView in the expanded view.
            val pIntent = PendingIntent.getActivity(context, Random.Default.nextInt(10000), intent,  PendingIntent.FLAG_IMMUTABLE)
            val pLayoutIntent = PendingIntent.getActivity(context, Random.Default.nextInt(10000), intent,  PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(ViewIds.parentView, pLayoutIntent)
            bindButtonIntent(
                context,
                grxPushMessage,
                remoteViews,
                grxPushMessage.action_buttons)
            notificationBuilder.setSmallIcon(grxPushMessage.smallIconId)
            setLargeIcon(notificationBuilder, grxPushMessage.largeIconId)
            notificationBuilder.setContentTitle(grxPushMessage.contentTitle)
            setContentText(notificationBuilder, grxPushMessage.contentText)
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            notificationBuilder.setCustomBigContentView(remoteViews)
            notificationBuilder.setContentIntent(pIntent)
            notificationBuilder.setDeleteIntent(getDeleteIntent(grxPushMessage))
            return GrxRichNotificationResult(
                GrxNotificationResultType.RESULT_OK,
                notificationBuilder)
        }else{
            return GrxRichNotificationResult(
                GrxNotificationResultType.RESULT_CANCEL,
                notificationBuilder)
        }
    }

    /**
     * Opens RichNotificationProxyActivity with the message, the event "open" and the 0-based
     * buttonIndex. The random UUID category makes each Intent unequal under Intent.filterEquals,
     * so a PendingIntent made for one button is not matched and reused for another even if the
     * random request codes collide.
     */
    private fun bindButtonAction(context: Context?, index: Int, grxPushMessage: RichPushMessage?): PendingIntent? {
        val pushNotificationOpenedProxyActivity = Intent(context, RichNotificationProxyActivity::class.java)
        pushNotificationOpenedProxyActivity.putExtra("message", grxPushMessage)
        pushNotificationOpenedProxyActivity.putExtra("event", "open")
        pushNotificationOpenedProxyActivity.putExtra("buttonIndex", index)
        pushNotificationOpenedProxyActivity.addCategory(UUID.randomUUID().toString())
        return PendingIntent.getActivity(context, java.util.Random().nextInt(10000), pushNotificationOpenedProxyActivity, PendingIntent.FLAG_IMMUTABLE)

    }

    /**
     * Binds at most three buttons, index 0 to button1 and so on; a list of two binds button1 and
     * button2 only. A null or empty list leaves the views untouched.
     */
    fun bindButtonIntent(context: Context?, grxRichPushMessage: RichPushMessage?, remoteViews: RemoteViews, action_buttonsList: List<Action_Buttons>?) {
        if (action_buttonsList != null && action_buttonsList.isNotEmpty()) {
            if (action_buttonsList.size > 0) {
                remoteViews.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, grxRichPushMessage))
            }
            if (action_buttonsList.size > 1) {
                remoteViews.setOnClickPendingIntent(ViewIds.button2, bindButtonAction(context, 1, grxRichPushMessage))
            }
            if (action_buttonsList.size > 2) {
                remoteViews.setOnClickPendingIntent(ViewIds.button3, bindButtonAction(context, 2, grxRichPushMessage))
            }
        }
    }

    /**
     * Targets the same proxy activity as button taps, but without a buttonIndex extra or a unique
     * category. Its request code is drawn from 0..999.
     */
    private fun bindOpenIntent(context: Context, grxPushMessage: RichPushMessage): PendingIntent? {
        val pushNotificationOpenProxyActivity = Intent(context, RichNotificationProxyActivity::class.java)
        pushNotificationOpenProxyActivity.putExtra("message", grxPushMessage)
        pushNotificationOpenProxyActivity.putExtra("event", "open")
        return PendingIntent.getActivity(context, Random.Default.nextInt(1000), pushNotificationOpenProxyActivity, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The width target is three quarters of the longer screen side, so it suits either
     * orientation: a 1080x2400 display gives 0.75 * 2400 = 1800 pixels.
     */
    private fun getRequiredPushImageWidth(): Int {
        val dm = getDisplayMetrics()
        val maxWidth = Math.max(dm.widthPixels, dm.heightPixels).toDouble()
        return (0.75 * maxWidth).toInt()
    }

    /**
     * The height target is 240dp converted to pixels. At density 2.625 that is 240 * 2.625 = 630
     * pixels, truncated toward zero.
     */
    private fun getRequiredPushImageHeight(): Int {
        val displayMetrics = getDisplayMetrics()
        val REQUIRED_HEIGHT = 240.0f
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, REQUIRED_HEIGHT, displayMetrics).toInt()
    }

    /**
     * Reads the metrics of the default display through WindowManager. Each size helper calls it
     * afresh.
     */
    private fun getDisplayMetrics(): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Downloads on a new single-thread executor and waits at most six seconds. Interruption, a
     * download exception and a timeout all fall through to the launcher icon, so callers get a
     * placeholder instead of null in those cases.
     */
    private fun fetchBigImage(bigMessageUrl: String): Bitmap? {
        val TIME: Long = 6
        val executorService = Executors.newSingleThreadExecutor()
        val bitmapFuture = executorService.submit(Callable {
            grxImageDownloadProcessor.download(bigMessageUrl,
                    getRequiredPushImageWidth(),
                    getRequiredPushImageHeight())
        })
        // shutdown lets the submitted task finish but takes no further tasks, so the worker thread
        // ends once the download completes or is cancelled.
        executorService.shutdown()
        try {
            return bitmapFuture.get(TIME, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            SeldeLixLog.e("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
        } catch (e: ExecutionException) {
            SeldeLixLog.e("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
        } catch (e: TimeoutException) {
            // cancel(true) asks for the worker to be interrupted, so the download need not keep
            // running after the wait has ended.
            bitmapFuture.cancel(true)
            SeldeLixLog.e("SeldeLixPush", "Big picture took too longer to download ")
        }

        return BitmapFactory.decodeResource(context.resources, DrawableResourceIds.ic_launcher)
    }

    /**
     * The request code is random in 0..9999, and the Intent itself comes from
     * PushBroadcastIntents.
     */
    private fun getDeleteIntent(pushNotification: RichPushMessage): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            Random.Default.nextInt(10000),
            PushBroadcastIntents.getPushDeleteIntent(context, pushNotification),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Null, empty or whitespace-only text is skipped, which leaves any content text set earlier in
     * place.
     */
    private fun setContentText(builder: NotificationCompat.Builder, contentText: String?) {
        if (contentText != null && !contentText.isBlank()) {
            builder.setContentText(contentText)
        }
    }

    /**
     * Null and 0 both mean no large icon, since 0 is never a valid resource id. Otherwise the
     * drawable is decoded into a new Bitmap on every call.
     */
    private fun setLargeIcon(builder: NotificationCompat.Builder, largeIconId: Int?) {
        if (largeIconId != null && largeIconId != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIconId))
        }
    }
}
