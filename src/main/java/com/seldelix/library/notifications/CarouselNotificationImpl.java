/*
 * Builds and redraws a swipeable carousel notification from a rich push message, showing one slide
 * at a time with arrows, action buttons and a downloaded image. A single shared instance from
 * getInstance holds two things: an image cache keyed by URL, and the list of slides whose download
 * finished. getBitmapFromURL clears both and fetches every image on a worker thread. When that
 * batch ends, a main-thread Handler calls createNotification for the slide at index plus factor.
 * Arrow buttons broadcast the current index to CarouselBroadcastReceiver. leftDirectionUpdate and
 * rightDirectionUpdate take such an index and either redraw the neighbour from the cache or, when
 * the cache is empty, start a fresh download that lands on the neighbour.
 */
package com.seldelix.library.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.seldelix.entity.notifications.response.Action_Buttons;
import com.seldelix.entity.notifications.response.RichCarousal;
import com.seldelix.library.DrawableResourceIds;
import com.seldelix.library.LayoutIds;
import com.seldelix.library.ViewIds;
import com.seldelix.log.SeldeLixLog;

import app.push.RichPushMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CarouselNotificationImpl extends BaseRichNotiImpl {

    /**
     * One shared instance per process. It is created on the first getInstance call and keeps the
     * Context given then, so later calls only swap the message.
     */
    @SuppressLint("StaticFieldLeak")
    static CarouselNotificationImpl carouselNotificationImpl;
    /**
     * Image cache keyed by each slide's image URL. Two slides with the same URL share one entry,
     * so its size can be below the slide count. A size of zero is what the direction methods treat
     * as needing a reload. As a ConcurrentHashMap it rejects null keys and values.
     */
    ConcurrentHashMap<String, Bitmap> map = new ConcurrentHashMap<>();
    /**
     * Slides whose download finished, added in the order the worker reaches them. Its size decides
     * arrow visibility and the right-step bound. It is also the lock for loadGeneration and for
     * the batch clear and add steps.
     */
    List<RichCarousal> richCarousals = Collections.synchronizedList(new ArrayList<RichCarousal>());
    // Identifies the latest download batch; guarded by richCarousals.
    private int loadGeneration = 0;
    /**
     * Callback of the latest getBitmapFromURL call, run by the handler after the redraw. The
     * one-argument overload sets it to null.
     */
    ImageDownloadedCallback mImageDownloaded;
    // Rebuilds the notification on the main thread once the images have been downloaded
    Handler handler = new Handler(Looper.getMainLooper()) {

        // Only adds a debug log of the message code; the name itself comes from Handler.
        @Override
        @NonNull
        public String getMessageName(@NonNull Message message) {
            SeldeLixLog.d("SeldeLixPush", "getMessageName " + message.what);
            return super.getMessageName(message);
        }

        // Runs on the main looper once a batch is done. The redraw comes first so the callback
        // sees the updated notification; isRunning is cleared after it.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SeldeLixLog.d("SeldeLixPush", "handleMessage map " + map.size());
            SeldeLixLog.d("SeldeLixPush", "handleMessage " + msg.what);

            // index is the slide the last direction call started from, and factor is the step it
            // asked for. For example, a right step from slide 2 with an empty cache leaves index 2
            // and factor 1, so slide 3 is drawn. On a new instance both are 0, which draws slide
            // 0.
            createNotification(index + factor, false);
            isRunning = false;
            if (mImageDownloaded != null) {
                mImageDownloaded.onImagesLoaded();
            }
        }
    };
    /**
     * Context from the first getInstance call. It is used for resources, system services and every
     * PendingIntent built here.
     */
    private Context context;
    /**
     * Current message. createNotification reads slide data, icons, channel and ids from it, and
     * getInstance replaces it on every call.
     */
    private RichPushMessage grxRichPushMessage;
    int index = 0;
    /**
     * Set to -1 or +1 only by a direction call that found the cache empty; otherwise it keeps its
     * last value.
     */
    int factor = 0;
    /**
     * True from the start of a download until the handler has redrawn; setRunning lets package
     * code change it too.
     */
    private boolean isRunning = false;

    private CarouselNotificationImpl(Context context, RichPushMessage grxRichPushMessage) {
        this.context = context;
        this.grxRichPushMessage = grxRichPushMessage;
    }

    /**
     * Intent for an action-button tap. The unique category keeps each PendingIntent distinct,
     * because extras alone do not make PendingIntents differ. Without it, FLAG_UPDATE_CURRENT
     * would overwrite the extras of another button that drew the same random request code.
     */
    private PendingIntent bindButtonAction(Context context, int buttonIndex, int cIndex, RichPushMessage richPushMessage) {

        Intent buttonClickIntent = new Intent(context, RichNotificationProxyActivity.class);
        buttonClickIntent.putExtra("message", richPushMessage);
        buttonClickIntent.putExtra("event", "open");
        buttonClickIntent.putExtra("buttonIndex", buttonIndex);
        buttonClickIntent.putExtra("index", cIndex);
        buttonClickIntent.addCategory(UUID.randomUUID().toString());
        // The request code is drawn from 0 to 99998. FLAG_IMMUTABLE stops the sender from filling
        // in further intent fields.
        return PendingIntent.getActivity(context, new Random().nextInt(99999), buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds the broadcast for one arrow. It carries the index of the slide currently drawn, not
     * the target, plus the event "left" or "right". A fresh random category keeps the left and
     * right intents of one redraw distinct, although both target the same receiver.
     */
    private PendingIntent bindDirectionIntent(
            Context context, int cIndex, String leftOrRight, RichPushMessage richPushMessage) {

        Intent arrowClickIntent = new Intent(context, CarouselBroadcastReceiver.class);
        arrowClickIntent.putExtra("message", grxRichPushMessage);
        arrowClickIntent.putExtra("event", leftOrRight);
        arrowClickIntent.putExtra("index", cIndex);
        arrowClickIntent.addCategory(UUID.randomUUID().toString());
        return PendingIntent.getBroadcast(context, new Random().nextInt(10000), arrowClickIntent , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Intent for a tap on the slide image: it opens the proxy activity with event "open" and the
     * slide index but no button index. Its request code is drawn from 0 to 9999.
     */
    private PendingIntent bindOpenIntent(Context context, int cIndex, RichPushMessage richPushMessage) {

        Intent openIntent = new Intent(context, RichNotificationProxyActivity.class);
        openIntent.putExtra("message", richPushMessage);
        openIntent.putExtra("event", "open");
        openIntent.putExtra("index", cIndex);
        return PendingIntent.getActivity(context, new Random().nextInt(10000), openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The message is replaced on every call, while the Context is set only when the instance is
     * first made.
     */
    public static CarouselNotificationImpl getInstance(Context context, RichPushMessage richPushMessage) {

        if (carouselNotificationImpl == null) {
            carouselNotificationImpl = new CarouselNotificationImpl(context, richPushMessage);
        }
        carouselNotificationImpl.setGrxRichPushMessage(richPushMessage);
        return carouselNotificationImpl;
    }

    /**
     * Static accessor for the private context; the download thread's anonymous subclass uses it to
     * load the fallback icon.
     */
    static Context getContext(CarouselNotificationImpl carouselNotificationImpl) {

        return carouselNotificationImpl.context;
    }

    /**
     * Lets package code set isRunning on a given instance.
     */
    static void setRunning(CarouselNotificationImpl carouselNotificationImpl, boolean running) {

        carouselNotificationImpl.isRunning = running;
    }

    /**
     * Appends a slide without touching the image cache or the download generation.
     */
    public void add(RichCarousal richCarousal) {

        richCarousals.add(richCarousal);
    }

    /**
     * Builds and posts the expanded view for slide cIndex of the current message. cIndex must be a
     * valid index into the message's carousel list, while arrow visibility is judged against the
     * downloaded slide list. Passing false for shouldAppPlaySound makes the post silent, which
     * every redraw in this class does.
     */
    public void createNotification(int cIndex, boolean shouldAppPlaySound) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        checkAndCreateNotificationChannel(grxRichPushMessage, notificationManager);
        RemoteViews expandedView = null, collapsedView = null;

        // Plain carousel layout. It reaches the notification only for an image slide with no
        // buttons, where it serves as the expanded view.
        collapsedView = new RemoteViews(context.getPackageName(), LayoutIds.carousel_notification);

        RichCarousal richCarousal = grxRichPushMessage.getCarousals().get(cIndex);
        List<Action_Buttons> buttons = richCarousal.getAction_buttons();

        SeldeLixLog.d("SeldeLixPush", "Carousel: " + richCarousal.getTitle() + " -- " + richCarousal.getMedia_type());
        // Exact, case-sensitive match: any other media type, lowercase "image" included, takes the
        // video layouts below.
        if (richCarousal.getMedia_type().equals("IMAGE")) {
            // With no buttons, the same RemoteViews object is used as the expanded view.
            if (buttons == null || buttons.isEmpty()) {
                expandedView = collapsedView;
            } else {
                if (buttons.size() == 1) {
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_notification_one_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                } else if (richCarousal.getAction_buttons().size() == 2) {
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_notification_two_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setTextViewText(ViewIds.button2, buttons.get(1).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button2, bindButtonAction(context, 1, cIndex, grxRichPushMessage));
                } else {
                    // Three or more buttons share the three-button layout; buttons past the third
                    // are not shown.
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_notification_three_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setTextViewText(ViewIds.button2, buttons.get(1).getBtnText());
                    expandedView.setTextViewText(ViewIds.button3, buttons.get(2).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button2, bindButtonAction(context, 1, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button3, bindButtonAction(context, 2, cIndex, grxRichPushMessage));
                }
            }

        } else {
            SeldeLixLog.d("SeldeLixPush", " Carousal action button " + buttons);
            if (null != buttons) {
                SeldeLixLog.d("SeldeLixPush", " Carousal action button size " + buttons.size());
            }
            // Video slides without buttons get their own layout instead of reusing the plain one.
            if (buttons == null || buttons.isEmpty()) {
                expandedView = new RemoteViews(context.getPackageName(), LayoutIds.carousel_video_notification);
            } else {

                if (buttons.size() == 1) {
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_video_notification_one_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                } else if (buttons.size() == 2) {
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_video_notification_two_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setTextViewText(ViewIds.button2, buttons.get(1).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button2, bindButtonAction(context, 1, cIndex, grxRichPushMessage));
                } else {
                    // Same rule as for images: four or more buttons still show only the first
                    // three.
                    expandedView = new RemoteViews(context.getPackageName(),
                            LayoutIds.carousel_video_notification_three_button);
                    expandedView.setTextViewText(ViewIds.button1, buttons.get(0).getBtnText());
                    expandedView.setTextViewText(ViewIds.button2, buttons.get(1).getBtnText());
                    expandedView.setTextViewText(ViewIds.button3, buttons.get(2).getBtnText());
                    expandedView.setOnClickPendingIntent(ViewIds.button1, bindButtonAction(context, 0, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button2, bindButtonAction(context, 1, cIndex, grxRichPushMessage));
                    expandedView.setOnClickPendingIntent(ViewIds.button3, bindButtonAction(context, 2, cIndex, grxRichPushMessage));
                }
            }
        }


        SeldeLixLog.d("SeldeLixPush", "Size: " + map.size() + " index: " + cIndex);
        // Looked up by image URL. It is null when that slide's image is not cached, for example
        // while a reload runs, and the null is passed on to the image view as is.
        Bitmap iBitmap = map.get(richCarousal.getImage());
        if (iBitmap != null) {
            SeldeLixLog.d("SeldeLixPush", "Size: " + (iBitmap.getByteCount() / 1024));
        } else {
            SeldeLixLog.d("SeldeLixPush", "null bitmap Size: ");
        }
        expandedView.setImageViewBitmap(ViewIds.imageCarousel, iBitmap);
        // A tap on the image opens the proxy activity for this slide.
        expandedView.setOnClickPendingIntent(ViewIds.imageCarousel, bindOpenIntent(context, cIndex, grxRichPushMessage));

        expandedView.setTextViewText(ViewIds.primaryText, richCarousal.getTitle());
        expandedView.setTextViewText(ViewIds.secondaryText, richCarousal.getContent());
        expandedView.setTextViewText(ViewIds.appName, getApplicationName(context));
        // The header icon uses the same small icon id as the status bar icon set on the builder
        // below.
        expandedView.setImageViewResource(ViewIds.appIcon, grxRichPushMessage.getSmallIconId());

        SeldeLixLog.d("SeldeLixPush", "Index : " + cIndex);

        // When only one slide is stored, both arrows are hidden. Otherwise the first slide hides
        // the left arrow and the last downloaded slide hides the right one. With 3 slides, slide 1
        // shows both arrows.
        if (richCarousals.size() == 1) {
            expandedView.setViewVisibility(ViewIds.leftArrow, View.GONE);
            expandedView.setViewVisibility(ViewIds.rightArrow, View.GONE);
        } else if (cIndex == 0) {
            expandedView.setViewVisibility(ViewIds.leftArrow, View.GONE);
            expandedView.setViewVisibility(ViewIds.rightArrow, View.VISIBLE);
        } else if (cIndex == richCarousals.size() - 1) {
            expandedView.setViewVisibility(ViewIds.leftArrow, View.VISIBLE);
            expandedView.setViewVisibility(ViewIds.rightArrow, View.GONE);
        } else {
            expandedView.setViewVisibility(ViewIds.leftArrow, View.VISIBLE);
            expandedView.setViewVisibility(ViewIds.rightArrow, View.VISIBLE);
        }

        // Both arrows get intents even when hidden, and each carries the current cIndex; the
        // receiving side works out the neighbour.
        expandedView.setOnClickPendingIntent(ViewIds.leftArrow, bindDirectionIntent(context, cIndex, "left", grxRichPushMessage));
        expandedView.setOnClickPendingIntent(ViewIds.rightArrow, bindDirectionIntent(context, cIndex, "right", grxRichPushMessage));

        // Channel id comes from the message, so the channel must exist before notify.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, grxRichPushMessage.getChannelId());
        mBuilder.setSmallIcon(grxRichPushMessage.getSmallIconId());
        mBuilder.setContentTitle(grxRichPushMessage.getContentTitle());
        mBuilder.setContentText(grxRichPushMessage.getContentText());
        mBuilder.setAutoCancel(true);
        // Silent unless asked, so redraws after arrow taps or downloads do not alert again.
        mBuilder.setSilent(!shouldAppPlaySound);
        // -1 is DEFAULT_ALL, which asks for the default sound, vibration and lights.
        mBuilder.setDefaults(-1);
        // Decorated style keeps the system header and chrome around the custom big view.
        NotificationCompat.DecoratedCustomViewStyle customStyle = new NotificationCompat.DecoratedCustomViewStyle();
        mBuilder.setStyle(customStyle);
        mBuilder.setCustomBigContentView(expandedView);

        Intent swipeDismissIntent = new Intent(context, CarouselBroadcastReceiver.class);
        swipeDismissIntent.putExtra("event", "delete");
        swipeDismissIntent.putExtra("message", grxRichPushMessage);
        // The fixed request code 103 with FLAG_UPDATE_CURRENT means every carousel shares one
        // delete PendingIntent, whose extras hold the latest message.
        mBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, 103,
                swipeDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Notification resultNotification = mBuilder.build();
        // Reposting under the same id replaces the shown notification instead of adding one per
        // slide change.
        if (grxRichPushMessage.getNotificationbindingid() != null) {
            notificationManager.notify(grxRichPushMessage.getNotificationbindingid(), resultNotification);
        } else {
            notificationManager.notify(grxRichPushMessage.getNotificationIdInt(), resultNotification);
        }

    }

    /**
     * Starts a download with no completion callback.
     */
    protected Bitmap getBitmapFromURL(List<RichCarousal> richCarousalList) {
        return getBitmapFromURL(richCarousalList, null);
    }

    /**
     * Handles a left step from slideIndex. With an empty cache it reloads every image and lets the
     * handler draw slideIndex - 1. With images cached and slideIndex above 0, it reports the step
     * and redraws slideIndex - 1 at once. At slide 0 nothing happens; for example, left from slide
     * 2 with a warm cache reports 1 and draws slide 1.
     */
    public void leftDirectionUpdate(Context context, RichPushMessage richMessage, Intent intent, int slideIndex) {
        // Stored before either branch so the handler's index + factor starts from this slide.
        index = slideIndex;
        SeldeLixLog.d("SeldeLixPush", index + " left map.size(): " + map.size() + " -- " + richMessage);
        if (map.size() == 0) {
            richCarousals.clear();
            factor = -1;
            getBitmapFromURL(richMessage.getCarousals());
        } else if (slideIndex > 0) {
            slideIndex = slideIndex - 1;
            // sendCarouselLeftEvent is only reached on the cached path; the reload path does not
            // call it.
            new com.seldelix.library.notifications.GrxRichNotificationEventHandler().sendCarouselLeftEvent(context, slideIndex, intent, richMessage);
            createNotification(slideIndex, false);
        }
    }

    /**
     * Adds to the cache directly, with no generation check; the map rejects a null bitmap.
     */
    public void loadImage(String url, Bitmap bitmap) {

        map.put(url, bitmap);
    }

    /**
     * Mirror of leftDirectionUpdate, bounded by the downloaded slide count. With 3 slides, a right
     * step from 1 draws 2, while from 2 it does nothing.
     */
    public void rightDirectionUpdate(Context context, RichPushMessage richMessage, Intent intent, int slideIndex) {
        index = slideIndex;
        SeldeLixLog.d("SeldeLixPush", index + " right map.size(): " + map.size() + " -- " + richMessage);
        if (map.size() == 0) {
            factor = 1;
            richCarousals.clear();
            getBitmapFromURL(richMessage.getCarousals());
        } else if (slideIndex < richCarousals.size() - 1) {
            slideIndex = slideIndex + 1;
            new com.seldelix.library.notifications.GrxRichNotificationEventHandler().sendCarouselRightEvent(context, slideIndex, intent, richMessage);
            createNotification(slideIndex, false);
        }
    }

    public void setGrxRichPushMessage(RichPushMessage grxRichPushMessage) {

        this.grxRichPushMessage = grxRichPushMessage;
    }

    /**
     * Stores a finished image and its slide only if no newer batch has started. The check and both
     * writes hold the richCarousals lock, so a concurrent getBitmapFromURL cannot clear in
     * between.
     */
    private void addSlide(int generation, RichCarousal richCarousal, Bitmap bitmap) {
        synchronized (richCarousals) {
            if (generation == loadGeneration) {
                map.put(richCarousal.getImage(), bitmap);
                richCarousals.add(richCarousal);
            }
        }
    }

    interface ImageDownloadedCallback {

        void onImagesLoaded();
    }

    /**
     * Downloads the carousel images on a background thread and always returns null.
     **/
    protected Bitmap getBitmapFromURL(final List<RichCarousal> richCarousalList, ImageDownloadedCallback imageDownloaded) {

        SeldeLixLog.d("SeldeLixPush", "URL to Bitmap convertor called");
        // Set on the caller's thread before the worker starts.
        isRunning = true;
        final int generation;
        // Clearing and bumping the generation together under the lock means a worker from an
        // earlier batch fails the check in addSlide and drops its results. For example, batch 1
        // still downloading when batch 2 starts holds generation 1 against loadGeneration 2.
        synchronized (richCarousals) {
            map.clear();
            richCarousals.clear();
            generation = ++loadGeneration;
        }
        // A later call replaces this callback even if the earlier batch has not finished.
        mImageDownloaded = imageDownloaded;
        Thread thread = new Thread() {

            @Override
            public void run() {

                // Images are fetched one at a time in list order. Each slide therefore lands at
                // the position it has in the message's list, as long as every earlier one was
                // added.
                for (RichCarousal richCarousal : richCarousalList) {
                    try {
                        URL url = new URL(richCarousal.getImage());
                        // The cast expects an http or https connection; any other kind throws here
                        // and takes the fallback in the catch below.
                        URLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection
                                .instrument(url.openConnection());
                        connection.setDoInput(true);
                        connection.connect();
                        Bitmap myBitmap;
                        // Try-with-resources closes the stream first, then the finally
                        // disconnects.
                        try (InputStream inputStream = connection.getInputStream()) {
                            myBitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            ((HttpURLConnection) connection).disconnect();
                        }
                        // decodeStream returns null for data it cannot decode; such a slide gets
                        // the launcher icon instead.
                        if (myBitmap != null) {
                            addSlide(generation, richCarousal, myBitmap);
                            continue;
                        }
                        myBitmap = BitmapFactory.decodeResource(getContext(CarouselNotificationImpl.this).getResources(), DrawableResourceIds.ic_launcher);
                        addSlide(generation, richCarousal, myBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Bitmap myBitmap = BitmapFactory.decodeResource(getContext(CarouselNotificationImpl.this).getResources(), DrawableResourceIds.ic_launcher);
                        addSlide(generation, richCarousal, myBitmap);
                        SeldeLixLog.d("SeldeLixPush", "Exception " + e);
                    }
                }
                // Posts one message to the main thread once the whole batch is done, unless a
                // newer batch has started since.
                synchronized (richCarousals) {
                    if (generation == loadGeneration) {
                        handler.sendEmptyMessage(0);
                    }
                }
                // The thread was made without a Runnable, so this call does nothing.
                super.run();
            }
        };
        thread.start();
        // The result arrives through the handler, not the return value.
        return null;
    }
}
