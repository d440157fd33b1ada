/*
 * Sets up theme and orientation before the layout is built, binds a presenter to its view, and
 * keeps app-wide concerns running for every screen that extends it. On create it subscribes to
 * downtime and force-upgrade streams. A downtime signal leads to a server health call that either
 * restarts the app from the splash screen or opens a downtime screen, and a force-upgrade signal
 * starts an immediate in-app update. Each resume re-registers the in-app message listener and a
 * local receiver for too-many-requests broadcasts, and repeats the health check while a downtime
 * is flagged in preferences; pause and destroy undo these. The rest are helpers that subclasses
 * call for images, animations, snackbars, analytics events, custom tabs, theme lookup and logout.
 */
package com.bralatro.timesprimeandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.InAppNotificationButtonListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.JsonObject;
import app.callbacks.SsoCallback;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.bralatro.timesprimeandroid.constants.Images;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.data.model.ProfileSlotData;
import com.bralatro.timesprimeandroid.error.DownTimeActivity;
import com.bralatro.timesprimeandroid.login.LoginActivity;
import com.bralatro.timesprimeandroid.managers.SSOManager;
import com.bralatro.timesprimeandroid.managers.DownTimeManager;
import com.bralatro.timesprimeandroid.managers.ForceUpgradeManager;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.managers.ServerHealthApiClient;
import com.bralatro.timesprimeandroid.models.DeeplinkType;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.presentation.downtime.TpDowntimeActivity;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter;
import com.bralatro.timesprimeandroid.utils.CommonEvent;
import com.bralatro.timesprimeandroid.utils.DataUtils;
import com.bralatro.timesprimeandroid.utils.DeepLinkUtils;
import com.bralatro.timesprimeandroid.utils.DeviceUtils;

import app.callbacks.RetryListener;
import app.callbacks.BralaTroApi;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import logging.Logger;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subclasses supply the presenter and the view it drives through getPresenter and getView; both
 * are called once in onCreate, after super.onCreate.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseComponent>
        extends ParentBaseActivity implements InAppNotificationButtonListener {

    /**
     * Resolved from the theme's tp_primary_text_color attribute in getColorsFromAttributes, so it
     * reflects whichever theme getSavedTheme chose.
     */
    protected int primaryTextColor;
    protected CleverTapAPI cleverTapDefaultInstance;
    /**
     * Base for all image loads, set in initData as the image host plus the device density and a
     * trailing slash; it stays null until onCreate has run initData.
     */
    protected String IMAGE_URL;
    protected P presenter;
    /**
     * Kept apart from forceUpgradeDisposable; onDestroy disposes each of them if it was created.
     */
    private CompositeDisposable downTimeDisposable;
    private CompositeDisposable forceUpgradeDisposable;
    /**
     * Only the snackbar from showErrorSnackBar is kept here, so that hideErrorSnackBar can dismiss
     * it; the retry snackbar is never stored.
     */
    private Snackbar snackBar;
    /**
     * Static, so it is shared by every screen built on this class: onPause clears it and onResume
     * sets it. The outgoing screen pauses before the incoming one resumes, so the flag stays true
     * while any such screen is in the foreground.
     */
    private static boolean activityVisible;

    /**
     * Created in initData; checkForImmediateUpdate returns early while it is still null.
     */
    private AppUpdateManager appUpdateManager;

    final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // comes before super.onCreate and any setContentView call.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setOrientation();
        // The theme must be set before super.onCreate and before any layout is inflated.
        // getSavedTheme also updates BralaTroConstants.IS_DARK_THEME, which openCCT and
        // openCCTForCampaign read later.
        setTheme(getSavedTheme());

        super.onCreate(savedInstanceState);

        // The presenter gets its view before initScreen and initData run. It may be null, and
        // onDestroy then skips presenter.onDestroy as well.
        presenter = getPresenter();
        if ( presenter != null ) {
            presenter.setView(getView());
        }

        initScreen();
        initData();

        // Both listeners are created fresh for each screen and disposed in its onDestroy, so every
        // live screen holds its own subscription to the shared managers.
        addDownTimeListener();
        addForceUpgradeListener();
        // Runs after setTheme, so the color comes from the theme chosen above.
        getColorsFromAttributes();
    }

    @Override
    public void setContentView(int layoutResID) {
        Logger.d(TAG, "setContentView .... this 2222  $this ");
        setStatusBarColor();
        super.setContentView(layoutResID);
    }

    private void getColorsFromAttributes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // With resolveRefs set to true, references are followed to their final value, so data
        // holds the color itself rather than a resource id.
        theme.resolveAttribute(R.attr.tp_primary_text_color, typedValue, true);
        primaryTextColor = typedValue.data;
    }

    private void addDownTimeListener() {
        downTimeDisposable = new CompositeDisposable();
        // Work is subscribed on an IO thread but results are delivered on the main thread, so
        // onDownTime and any screen it opens run there. The emitted value is ignored; any emission
        // counts as a downtime signal.
        downTimeDisposable.add((DownTimeManager.getInstance().listenDownTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((type) -> onDownTime())));
    }

    private void addForceUpgradeListener() {
        forceUpgradeDisposable = new CompositeDisposable();
        // Any emission starts an immediate update check; the emitted type is never read.
        forceUpgradeDisposable.add((ForceUpgradeManager.getInstance().listenForceUpgrade()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((type) -> checkForImmediateUpdate())));
    }

    private void checkForImmediateUpdate() {
        Logger.e("checkForImmediateUpdate");
        // Guards against signals that arrive before initData has created the manager.
        if (appUpdateManager == null)
            return;
        // The update info is fetched asynchronously and only a success result is handled, so a
        // failed lookup does nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            Logger.e("checkForImmediateUpdate appUpdateInfo " + appUpdateInfo);
            Logger.e("checkForImmediateUpdate UpdateAvailability " + UpdateAvailability.UPDATE_AVAILABLE);
            Logger.e("checkForImmediateUpdate isUpdateTypeAllowed " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
            // Only start the flow when an update is available and an immediate update is allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    Logger.e("checkForImmediateUpdate inside try");
                    // Request code 144 is matched again in onActivityResult, where a result other
                    // than RESULT_OK is only logged.
                    appUpdateManager.startUpdateFlowForResult(
                            // The update info returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            144);
                } catch ( IntentSender.SendIntentException e ) {
                    // A failed launch is logged and not retried; the next force-upgrade signal
                    // tries again.
                    Logger.e("checkForImmediateUpdate inside catch "+e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("BaseActivity onActivityResult requestCode "+requestCode+" resultCode "+resultCode);

        // 144 is the code passed to startUpdateFlowForResult; other request codes are left to
        // super and to subclasses.
        if (requestCode == 144) {
            if (resultCode != RESULT_OK) {
                Logger.e("Update flow failed! Result code: "+resultCode);
            }
        }
    }

    private void onDownTime() {
        Logger.e("onDownTime");
        // A health check runs only once the shared counter has reached 3, and the counter is reset
        // first so the next check needs it to climb again. For example, at 2 nothing happens; at 3
        // it becomes 0 and healthCheck runs.
        if (BralaTroConstants.downTimeCounter >= 3) {
            BralaTroConstants.downTimeCounter = 0;
            healthCheck();
        }
    }

    private void healthCheck() {
        Logger.e("healthCheck");
        String healthCheckURL = DataUtils.getInstance().getHealthCheckURL();
        BralaTroApi api = ServerHealthApiClient.createService(BralaTroApi.class);
        // Query parameters come from getQueryMapIfEligible with the "health" key. The call is
        // queued asynchronously, and its callbacks decide between restarting and showing downtime.
        api.serverHealth(healthCheckURL, DataUtils.getInstance().getQueryMapIfEligible("health")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Logger.e("serverHealth response "+response);
                Logger.e("serverHealth response body "+response.body());
                Logger.e("serverHealth response success? "+response.isSuccessful());
                Logger.e("serverHealth response error body "+response.errorBody());

                // A healthy reply restarts the app only when a downtime was flagged earlier;
                // otherwise the current screen stays. A non-2xx status or an empty body counts as
                // downtime, the same as a network failure.
                if ( response.isSuccessful() && response.body() != null ) {
                    if ( PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING") ) {
                        restartFromSplash();
                    }
                } else {
                    showDownTime();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure is treated exactly like an unhealthy reply.
                Logger.e("serverHealth onFailure "+t.getMessage());
                showDownTime();
            }
        });
    }

    private void initScreen() {
        ActionBar actionBar = getSupportActionBar();
        if ( actionBar != null ) {
            actionBar.hide(); //remove this line if you dont need to hide action bar...
        }
    }

    private void initData() {
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(BaseActivity.this);
        IMAGE_URL = UrlConstants.APP_IMAGE_LOAD_URL
                + DeviceUtils.getDisplayDensity(this.getApplicationContext())
                + "/";
        appUpdateManager = AppUpdateManagerFactory.create(this);
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat. The flag lets the window
     * draw the status bar background so the color shows.
     */
    protected void setStatusBarColor(int color) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * Same as setStatusBarColor, but takes a ready color value instead of a resource id.
     */
    protected void setStatusBarColorDirect(int color) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public abstract P getPresenter();

    public abstract V getView();

    /**
     * The enum's string form is appended to IMAGE_URL. A null view is skipped here, unlike in the
     * setImageFromURL overloads.
     */
    public void setGifFromURL(ImageView gifImageView, Images gifImageURL) {
        if ( gifImageView != null ) {
            Glide.with(getApplicationContext())
                    .asGif()
                    .load(IMAGE_URL + gifImageURL)
                    .into(gifImageView);
        }
    }

    public void setImageFromURL(ImageView imageView, Images imageURL) {
        Glide.with(getApplicationContext())
                .load(IMAGE_URL + imageURL)
                .into(imageView);
    }

    /**
     * Every "version" in the path is replaced by "thumb" before loading, so "a/version/b.png"
     * becomes "a/thumb/b.png"; the result is still prefixed with IMAGE_URL.
     */
    public void setImageFromURL(ImageView imageView, String imageURL) {
        String modifiedURL = imageURL;
        if ( imageURL != null ) {
            modifiedURL = imageURL.replace("version", "thumb");
        }
        Glide.with(getApplicationContext())
                .load(IMAGE_URL + modifiedURL)
                .into(imageView);
    }

    /**
     * The view stays as it is during the slide and is set INVISIBLE only when the animation ends,
     * so it keeps its layout space afterwards.
     */
    protected void slideBottomAnim(View view) {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_view_down);

        view.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Mirror of slideBottomAnim: the view is set VISIBLE only when the slide ends.
     */
    protected void slideTopAnim(View view) {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_view_top);

        view.startAnimation(slideUp);

        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Plays the bounce once; the view's visibility is left unchanged, as in extraBounceAnim.
     */
    protected void bounceAnim(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        view.startAnimation(anim);
    }

    protected void extraBounceAnim(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.extra_bounce);
        view.startAnimation(anim);
    }

    /**
     * Always loads the bundled error animation, whatever the view showed before.
     */
    protected void runGIFOnce(ImageView imageView) {
        Glide.with(getApplicationContext())
                .asGif()
                .load(R.drawable.error_screen_anim)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if ( resource != null ) {
                            // A loop count of 1 makes the GIF play once instead of repeating.
                            int CONST_NO_OF_REPETITIONS = 1;
                            resource.setLoopCount(CONST_NO_OF_REPETITIONS);

                        }
                        // Returning false lets Glide go on and put the drawable into the view;
                        // returning true would mean the listener had handled it.
                        return false;
                    }
                }).into(imageView);
    }

    protected void showErrorSnackBar(View view, String message) {

        // Stored in the field so that hideErrorSnackBar can dismiss it; a later call replaces the
        // stored reference.
        snackBar = Snackbar
                .make(view, message, Snackbar.LENGTH_LONG);

        if ( snackBar != null && snackBar.getView() != null ) {
            snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.alert_color));
            snackBar.show();
        }

    }

    protected void showRetryErrorSnackBar(View view, String message, RetryListener retryListener) {

        // Stays on screen until Retry is tapped or it is dismissed elsewhere. It is not stored, so
        // hideErrorSnackBar cannot close it.
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", actionView -> {
                    // call to action
                    retryListener.retryClicked();
                }).setActionTextColor(getResources().getColor(R.color.colorTextWhite));

        if ( snackbar != null && snackbar.getView() != null ) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.alert_color));
            snackbar.show();
        }


    }

    protected void hideErrorSnackBar() {
        if ( snackBar != null ) {
            snackBar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( presenter != null ) {
            Logger.e("base activity ondestroy");
            presenter.onDestroy();
        }
        // Disposing stops downtime and upgrade signals from reaching a destroyed screen.
        if ( downTimeDisposable != null ) {
            downTimeDisposable.dispose();
        }
        if ( forceUpgradeDisposable != null ) {
            forceUpgradeDisposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused();
        // Pairs with checkClosestEndingTime in onResume, so that work runs only while a screen is
        // in the foreground.
        XclusivePresenter.Companion.getInstance().stopUpdate();
        // Pairs with the registration at the end of onResume, so only the foreground screen reacts
        // to too-many-requests broadcasts.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background.
        DataUtils.getInstance().checkAndVerifySessionID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("Base activity cleverTapDefaultInstance " + cleverTapDefaultInstance);
        if ( cleverTapDefaultInstance != null ) {
            // Repeated on every resume so that whichever screen is in front receives in-app button
            // clicks through onInAppButtonClick.
            cleverTapDefaultInstance.initializeInbox();
            cleverTapDefaultInstance.setInAppNotificationButtonListener(this);
        }

        // While a downtime stays flagged, each resumed screen checks server health again, so the
        // app leaves the downtime state on the first healthy reply.
        if ( PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING") ) {
            healthCheck();
        }

        activityResumed();

        XclusivePresenter.Companion.getInstance().checkClosestEndingTime();

        // The action must match the one the broadcast sender uses; the receiver is removed again
        // in onPause.
        IntentFilter filter = new IntentFilter("TOO_MANY_REQUESTS");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mReceiver,
                filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stamps the session time every time a screen stops, not only when the app leaves the
        // foreground.
        DataUtils.getInstance().setNewLastSessionTime();
        // App runs in background for LOGIN
        BralaTroConstants.LOGIN_BACKGROUND_FOREGROUND = true;
    }

    /**
     * Lets the window extend past the screen edges, beneath the system bars.
     */
    protected void showFullScreen() {
        if ( getWindow() != null ) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

    }

    protected void sendAPPSFLYEREvent(String customerID, String eventName, HashMap<String, Object> eventMap) {
        // The customer id is set only when it is non-blank; the event is logged either way, under
        // whatever id was set before.
        if ( StringUtils.isNotBlank(customerID) ) {
            Logger.e("APPSFLYER sendAPPSFLYEREvent baseFragment set customer id = " + customerID);
            com.appsflyer.AppsFlyerLib.getInstance().setCustomerUserId(customerID);
        }
        Logger.d("APPSFLYER", "APPSFLYER sendAPPSFLYEREvent ...  : event name = " + eventName + "  event map =  " + eventMap);

        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), eventName, eventMap);
    }

    @Deprecated
    protected void appsflyerPaymentCompletedEvent(GetUserDetailsResponse getUserDetailsResponse, HashMap<String, String> paymentResponse) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(getString(R.string.ct_login_platform), getString(R.string.ct_android_platform));
        eventMap.put(getString(R.string.appsflyer_af_currency), getString(R.string.appsflyer_af_currency_inr));
        // Payment entries are added after the platform and currency keys, so a payment entry with
        // one of those keys overrides them. User detail entries added below override payment
        // entries in turn.
        if ( paymentResponse != null ) {
            eventMap.putAll(paymentResponse);
        }
        if ( getUserDetailsResponse != null && getUserDetailsResponse.getUserDetailsResponse() != null ) {
            eventMap.put(getString(R.string.status), getUserDetailsResponse.getUserDetailsResponse().getPrimeProfile());
            if ( getUserDetailsResponse.getUserDetailsResponse().getStatusDTO() != null ) {
                eventMap.put(getString(R.string.appsflyer_subscription_name), getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getVariantName());
                eventMap.put(getString(R.string.appsflyer_duration), getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getDurationInDays());
                long start = getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getStartDate();
                long end = getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getEndDate();
                // Raw start and end values are formatted through DataUtils.getDate before sending.
                eventMap.put(getString(R.string.appsflyer_subscription_activated_date), DataUtils.getInstance().getDate(start));
                eventMap.put(getString(R.string.appsflyer_subscription_expired_date), DataUtils.getInstance().getDate(end));
            }
            // Nothing is sent without a parsed user, because its mobile number serves as the
            // customer id.
            if ( getUserDetailsResponse.getUserDetailsResponse().getParsedUser() != null ) {
                Logger.e("APPSFLYER appsflyerPaymentCompletedEvent final map - " + eventMap);
                sendAPPSFLYEREvent(getUserDetailsResponse.getUserDetailsResponse().getParsedUser().getMobile(), getString(R.string.appsflyer_subscription_purchase_completed), eventMap);
                if ( paymentResponse != null ) {
                    try {
                        // A second event is sent with the same map when af_revenue parses above
                        // zero. A value of "199" sends both events, "0.00" sends only the first,
                        // and a non-numeric value is caught and skips the second.
                        if ( paymentResponse.get("af_revenue") != null && Double.parseDouble(paymentResponse.get("af_revenue")) > 0.00 )
                            sendAPPSFLYEREvent(getUserDetailsResponse.getUserDetailsResponse().getParsedUser().getMobile(), getString(R.string.subscription_with_non_zero_amount), eventMap);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void appsflyerPaymentInitiatedEvent(GetUserDetailsResponse getUserDetailsResponse) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(getString(R.string.ct_login_platform), getString(R.string.ct_android_platform));
        if ( getUserDetailsResponse != null && getUserDetailsResponse.getUserDetailsResponse() != null ) {
            // Here the prime profile goes under the subscription name key, while the completed
            // event puts it under status.
            eventMap.put(getString(R.string.appsflyer_subscription_name), getUserDetailsResponse.getUserDetailsResponse().getPrimeProfile());
            if ( getUserDetailsResponse.getUserDetailsResponse().getStatusDTO() != null ) {
                eventMap.put(getString(R.string.appsflyer_subscription_duration), getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getDurationInDays());
                eventMap.put(getString(R.string.ct_user_variant), getUserDetailsResponse.getUserDetailsResponse().getStatusDTO().getVariantName());
            }
            if ( getUserDetailsResponse.getUserDetailsResponse().getParsedUser() != null ) {
                sendAPPSFLYEREvent(getUserDetailsResponse.getUserDetailsResponse().getParsedUser().getMobile(), getString(R.string.appsflyer_subscription_purchase_initiated), eventMap);
            }
        }
    }

    protected void appsflyerPaymentInitiatedEventDuringLogin() {
        // Uses the mobile number from the stored login user; without one, no event is sent at all.
        JsonObject loginResponse = DataUtils.getInstance().getOriginalLoginUser();
        HashMap<String, Object> eventMap = new HashMap<>();

        eventMap.put(getString(R.string.ct_login_platform), getString(R.string.ct_android_platform));
        if ( loginResponse != null && loginResponse.get("mobile") != null ) {
            sendAPPSFLYEREvent(loginResponse.get("mobile").getAsString(), getString(R.string.appsflyer_subscription_purchase_initiated), eventMap);
        }
    }

    /**
     * Not the listener callback (onInAppButtonClick ignores the click). The source is marked as
     * in-app even when the map is null and nothing else happens.
     */
    public void inAppButtonClicked(HashMap<String, String> hashMap) {
        BralaTroConstants.OLP_SOURCE = "inApp";
        Logger.e("base activity onInAppButtonClick inAppButtonClicked hashMap = " + hashMap);
        if ( hashMap == null ) {
            return;
        }

        String dlUrl = hashMap.get(getString(R.string.dl_url_ct_inapp));
        Logger.e("base activity onInAppButtonClick inAppButtonClicked dlUrl = " + dlUrl);
        if ( StringUtils.isNotBlank(dlUrl) ) {
            Logger.e("base activity in app button clicked");
            // UTM deep-link parameters are recorded with the in-app source and the platform before
            // navigating.
            DeepLinkUtils.INSTANCE.updateUtmDLParams(Uri.parse(dlUrl), getString(R.string.source_inapp), getString(R.string.ct_android_platform));
            Intent intent = new Intent(this, UserFeedActivity.class);
            intent.putExtra("APP_INDEX_URL", dlUrl);
            intent.putExtra("IS_INAPP_DEEPLINK", true);
            // CLEAR_TOP with SINGLE_TOP reuses a feed screen already in the back stack and hands
            // it the new intent, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Reflects the shared flag that every screen built on this class updates in onPause and
     * onResume.
     */
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    protected void sendDmpEvent(String eventKey, String eventValue) {
        // Events are dropped silently when no manager instance exists.
        if ( DmpManager.getInstance() != null ) {
            Logger.e("base activity dmp event =  " + eventKey + ":" + eventValue);
            DmpManager.getInstance().addEvents(eventKey, eventValue);
        }
    }

    @Override
    public void onInAppButtonClick(HashMap<String, String> hashMap) {
        // Does nothing here; "inAppButtonClicked(HashMap<String, String> hashMap)" handles in-app button clicks.
        Logger.e("base activity onInAppButtonClick do nothing... hashMap = " + hashMap);
    }

    /**
     * The screen name goes under the event category key, and linkName is passed through unchanged
     * to CommonEvent.fireFirebaseEvent.
     */
    public void firebaseScreenView(String linkName, String screenName, GetUserDetailsResponse getUserDetailsResponse) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(getString(R.string.event_category), screenName);
        CommonEvent.INSTANCE.fireFirebaseEvent(this, linkName, eventMap, getUserDetailsResponse);
    }

    protected void markInboxMessagesAsRead(String messageId) {
        // Does nothing without the messaging instance or with a blank id.
        if ( cleverTapDefaultInstance != null && StringUtils.isNotBlank(messageId) ) {
            cleverTapDefaultInstance.markReadInboxMessage(messageId);
        }
    }

    /**
     * Reached from the too-many-requests receiver; this screen is separate from DownTimeActivity,
     * which showDownTime opens.
     */
    private void openTpDownTime() {
        TpDowntimeActivity.Companion.openActivity(this);
    }

    /**
     * Compares case-insensitively against fixed names and DeeplinkType values: "Offers" and
     * "CAMPAIGN" match, and a null, empty or blank string returns false before any comparison.
     */
    protected boolean isValidPathType(String pathType) {
        if ( StringUtils.isBlank(pathType) )
            return false;
        if ( pathType.equalsIgnoreCase("campaign") ||
                pathType.equalsIgnoreCase("event") ||
                pathType.equalsIgnoreCase("events") ||
                pathType.equalsIgnoreCase("offer") ||
                pathType.equalsIgnoreCase("membership") ||
                pathType.equalsIgnoreCase("offers") ||
                pathType.equalsIgnoreCase("memberships") ||
                pathType.equalsIgnoreCase(DeeplinkType.PURCHASE.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.PAYMENT.getValue()) ||
                pathType.equalsIgnoreCase("profile") ||
                pathType.equalsIgnoreCase("savings") ||
                pathType.equalsIgnoreCase("refereeinfo") ||
                pathType.equalsIgnoreCase(DeeplinkType.REFERRER_INFO.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.REFERRAL_CAMPAIGN.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.REFERRAL_CAMPAIGN.getValue()) ||
                pathType.equalsIgnoreCase("recommendedoffers") ||
                pathType.equalsIgnoreCase("flash") ||
                pathType.equalsIgnoreCase("categories") ||
                pathType.equalsIgnoreCase(DeeplinkType.TIMES_PRIME.getValue()) ||
                pathType.equalsIgnoreCase("digital-event") ||
                pathType.equalsIgnoreCase("valueProp") ||
                pathType.equalsIgnoreCase("liteoffer") ||
                pathType.equalsIgnoreCase("tpx_archives") ||
                pathType.equalsIgnoreCase("mysteryoffer") ||
                pathType.equalsIgnoreCase(DeeplinkType.PAYMENT_OFFER.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.SUBSCRIPTION_MANAGEMENT.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.CREDIT_CARD.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.REWARD_CATALOG.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.EXTERNAL_SUBSCRIPTION_MANAGEMENT.getValue()) ||
                pathType.equalsIgnoreCase(DeeplinkType.CREDIT_SCORE.getValue())
        ) {
            return true;
        } else
            return false;
    }

    /**
     * Opens a custom tab restricted by setPackage to a single browser package. Any launch error,
     * such as that package being absent, is logged and swallowed.
     */
    protected void openCCT(String paymentURL, String screenName) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        String url1 = "https://www.membership.example/" + screenName + "?hideFooter=true&hideHeader=true&hideCTA=true";
        // Uses the theme flag that getSavedTheme sets, so dark screens ask for a dark page.
        url1 = BralaTroConstants.IS_DARK_THEME ? url1 + "&isDarkModeEnabled=true" : url1;
        // getApiUrl combines paymentURL with the built URL. If the dark-mode parameter is missing
        // from the result, it is added through Uri.Builder afterwards, which encodes it.
        String modifiedURL = DataUtils.getApiUrl(paymentURL, url1);
        Logger.e("openCCT url 1 - " + modifiedURL);
        try {
            if ( BralaTroConstants.IS_DARK_THEME && Uri.parse(modifiedURL).getQueryParameter("isDarkModeEnabled") == null ) {
                Uri.Builder builder = Uri.parse(modifiedURL).buildUpon();
                builder.appendQueryParameter("isDarkModeEnabled", "true");
                modifiedURL = builder.build().toString();
                Logger.e("openCCT url 2 - " + modifiedURL);
            }

            customTabsIntent.launchUrl(this, Uri.parse(modifiedURL));
        } catch (Exception ex) {
            Logger.e("exception openCCT custom tab " + ex);
        }
    }

    /**
     * Builds the URL the same way as openCCT, then adds page as one more path segment ahead of the
     * query. For example, a path ending in "/screen" with the query "?hideFooter=true" and page
     * "p1" gives "/screen/p1?hideFooter=true".
     */
    protected void openCCTForCampaign(String paymentURL, String screenName, String page) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        String url = "https://www.membership.example/" + screenName + "?hideFooter=true&hideHeader=true&hideCTA=true";
        url = BralaTroConstants.IS_DARK_THEME ? url + "&isDarkModeEnabled=true" : url;
        String modifiedURL = DataUtils.getApiUrl(paymentURL, url);
        Uri builtUri = Uri.parse(modifiedURL).buildUpon()
                .appendPath(page)
                .build();
        Logger.e("builtUri " + builtUri);
        try {
            // The dark-mode parameter is appended only when the combined URL lacks it; both
            // branches launch the tab with the resulting URI.
            if ( BralaTroConstants.IS_DARK_THEME && builtUri.getQueryParameter("isDarkModeEnabled") == null ) {
                Uri.Builder builder = builtUri.buildUpon();
                builder.appendQueryParameter("isDarkModeEnabled", "true");
                builtUri = builder.build();
                Logger.e("openCCT url 2 - " + modifiedURL);
                customTabsIntent.launchUrl(this, builtUri);
            } else {
                customTabsIntent.launchUrl(this, builtUri);
            }
        } catch (Exception ex) {
            Logger.e("exception openCCT custom tab " + ex);
        }
    }

    /**
     * Returns a style resource id and sets BralaTroConstants.IS_DARK_THEME to match. A style
     * missing from the resources gives an id of 0.
     */
    protected int getSavedTheme() {
        int lightResID = getResources().getIdentifier("AppThemeLight", "style", getPackageName());
        int darkResID = getResources().getIdentifier("AppThemeDark", "style", getPackageName());

        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        ProfileSlotData profileSlot = new ProfileSlotData();
        // A stored profile slot replaces the empty default; without one, the switch counts as
        // hidden and no default theme is set.
        if ( preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData.class) != null )
            profileSlot = (ProfileSlotData) preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData.class);

        Logger.e("profileSlot " + profileSlot);
        int defaultResID = 0;
        int nightModeFlags = 0;
        if ( getResources() != null && getResources().getConfiguration() != null )
            nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        String currentStatus = null;

        switch ( nightModeFlags ) {
            case Configuration.UI_MODE_NIGHT_YES:
                Logger.e("dark theme from settings");
                currentStatus = "dark";
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                Logger.e("light theme from settings");
                currentStatus = "light";
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                break;
        }

        // Dark device mode wins only while the theme switch is visible. Otherwise the server
        // default, "light" or "dark" in any letter case, picks the theme, and any other value
        // leaves defaultResID at 0.
        if ( profileSlot.isThemeSwitchVisible() && StringUtils.isNotBlank(currentStatus) && currentStatus.equalsIgnoreCase("dark") ) {
            // Theme switch is visible and the device is in dark mode
            defaultResID = darkResID;
        } else {
            if ( StringUtils.isNotBlank(profileSlot.getThemeDefault()) ) {
                if ( profileSlot.getThemeDefault().equalsIgnoreCase("light") ) {
                    defaultResID = lightResID;
                } else if ( profileSlot.getThemeDefault().equalsIgnoreCase("dark") ) {
                    defaultResID = darkResID;
                }
            }
        }
        // If "defaultResID==0", then app will use its cached theme.

        int savedTheme;
        // The stored theme is read with light as the fallback when no default was chosen, and with
        // the chosen default otherwise.
        if ( defaultResID == 0 ) {
            savedTheme = PreferencesManager.getInstance().getInteger("TIMES_PRIME_THEME", lightResID);
        } else {
            savedTheme = PreferencesManager.getInstance().getInteger("TIMES_PRIME_THEME", defaultResID);
        }

        Logger.e("defaultTheme " + defaultResID);
        Logger.e("currentTheme 1 " + savedTheme);
        // With the switch hidden, a chosen default overrides the stored choice: stored light with
        // default dark gives dark. With the switch visible the stored choice stays, so a stored
        // light theme beats a dark device.
        if ( !profileSlot.isThemeSwitchVisible() && defaultResID != 0 && defaultResID != savedTheme ) {
            if ( defaultResID == lightResID )
                savedTheme = lightResID;
            else
                savedTheme = darkResID;
        }

        Logger.e("currentTheme 2 " + savedTheme);
        // IS_DARK_THEME changes only when the result matches one of the two styles; any other
        // stored id leaves it as it was.
        if ( savedTheme == lightResID ) {
            BralaTroConstants.IS_DARK_THEME = false;
        } else if ( savedTheme == darkResID ) {
            BralaTroConstants.IS_DARK_THEME = true;
        }
        return savedTheme;
    }

    protected Spanned getHtmlText(String htmlText) {
        // Blank or null input gives an empty span without any HTML parsing.
        return StringUtils.isNotBlank(htmlText) ? Html.fromHtml(htmlText) : new SpannableString("");
    }

    private void restartFromSplash() {
        // The flag is cleared first so that the next resume does not start another health check.
        PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen in the task, so the app restarts from the
        // splash screen with an empty back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showDownTime() {
        // The flag is stored before leaving, so later resumes keep checking server health until a
        // healthy reply clears it.
        PreferencesManager.getInstance().setBoolean(true, "DOWN_TIME_GOING");
        Intent intent = new Intent(this, DownTimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setOrientation() {
        // Only portrait mode supported
        if ( Build.VERSION.SDK_INT != Build.VERSION_CODES.O )  //checking version
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //directly set orientation
    }

    /**
     * Registered only between onResume and onPause; each matching broadcast opens the downtime
     * screen through openTpDownTime.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openTpDownTime();
        }
    };

    /**
     * Signs the user out through the sign-in SDK, forgets the saved user and opens the login screen
     * on a cleared task; with force set, a failed sign-out still does so.
     */
    public void doLogoutAndMovetoLoginScreen(boolean force) {
        SSOManager.getInstance().logoutUser(this, new SsoCallback() {
            @Override
            public void ssoInitFailure(int code, String message, String additionalMessage) {
                // Setup failure and sign-out failure are treated alike: the login screen opens
                // only when force is set, and otherwise the user stays on this screen.
                if (force) moveToLoginScreen();
            }

            @Override
            public void onSuccess(boolean status) {
                moveToLoginScreen();
            }

            @Override
            public void onFailure(int code, String message) {
                if (force) moveToLoginScreen();
            }
        });
    }

    private void moveToLoginScreen() {
        // Saving null clears the stored original user before the login screen opens.
        DataUtils.getInstance().saveOriginalUserInSharedPref(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finishAffinity closes this screen and those below it in the task that share its
        // affinity, so Back does not return to a signed-in screen.
        finishAffinity();
    }
}
