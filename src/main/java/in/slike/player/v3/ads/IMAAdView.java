/*
 * Wraps the Google IMA SDK as an SLAds ad source: it inflates a layout into a caller's frame,
 * builds an ads loader around an SDK-owned player, requests a VAST tag and turns IMA loader,
 * manager and error callbacks into numeric states. Those states go to an IAdStatus listener
 * through one shared AdsStatus object. The expected order is construct, addListener and
 * setAdObject, then initAd, which creates the loader and fetches the stored ad; no request goes
 * out before the loader exists. Completion, fetch errors and destroyAd end in clearResources,
 * while played-time fields track playback across pauses for progress reports.
 */
package in.slike.player.v3.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import in.slike.player.v3.R;
import in.slike.player.v3.SLAds;
import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IAdStatus;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;

public class IMAAdView implements SLAds, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {
    private static String TAG = "ImaAd";
    private AdDisplayContainer adDisplayContainer = null;
    private AdObject adObject = null;
    private IAdStatus adStatus = null;
    /**
     * One AdsStatus instance is reused for every event, so listeners get the same object each time
     * and fields not overwritten keep values from earlier events.
     */
    private AdsStatus state = new AdsStatus();
    private MediaConfig mediaConfig = null;
    /**
     * -1 means no pending "played" report; STARTED arms it with the start time and onAdEvent
     * resets it after reporting.
     */
    private long loadedTime = -1;
    private boolean isTimerEnabled = false;

    private Context mContext;
    private ViewGroup mAdUiContainer;
    private FrameLayout adContainer;
    private boolean isAdClosedByCode = false;
    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED; pauseAd and resumeAd act
     * only while it is set.
     */
    private boolean mIsAdDisplayed;
    /**
     * Set after the manager is initialised and cleared by errors, skip, completion, setAdNotLoaded
     * and teardown.
     */
    private boolean isAddLoaded = false;
    /**
     * Zero until the first fetch of an ad object; a positive value marks the current object as
     * already set up in fetchAd.
     */
    private long reqtime;
    /**
     * aDPlayedDuration is recomputed on AD_PROGRESS; aDStartTime marks the start of the current
     * playing stretch and is reset on STARTED and RESUMED.
     */
    private long aDPlayedDuration = 0, aDStartTime;
    /**
     * Number of quartiles passed, 0 to 3, used to cap the reported position.
     */
    private int aDQuartile = 0;
    private long aDPlayedBeforePause = 0;
    /**
     * Played duration at the last event that carried ad data; throttles progress reports.
     */
    private long lastPlayedDurationSent = 0;
    /**
     * Ad length in milliseconds; 0 means it has not been read from an event yet.
     */
    private long aDDuration = 0;

    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    /**
     * Kept in a field so clearResources can unregister the same listener instance from the
     * manager.
     */
    private AdErrorEvent.AdErrorListener adErrorListener;

    /**
     * The frame is emptied before the layout is added, so an earlier ad view in it is replaced;
     * the ad object is only stored, and no loader exists until initAd.
     */
    public IMAAdView(Context context, FrameLayout ad, AdObject adObject) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.slk_ima_fragment, null);
        this.adContainer = ad;
        ad.removeAllViews();
        adContainer.addView(rootView);
        mContext = rootView.getContext();
        this.adObject = adObject;
        initUI(rootView);
    }

    /**
     * Setting aDStartTime to now makes the next progress tick measure from this point.
     */
    private void initPlayDurationParam() {
        aDDuration = 0;
        aDPlayedDuration = 0;
        aDPlayedBeforePause = 0;
        aDStartTime = System.currentTimeMillis();
        aDQuartile = 0;
    }

    /**
     * adStatus is dropped first so events raised while pausing and discarding the break are not
     * forwarded; the break is stopped before listeners are removed and the manager destroyed.
     */
    private void clearResources() {
        adStatus = null;
        isAddLoaded = false;

        if (mAdsManager != null) {
            mAdsManager.pause();
            mAdsManager.discardAdBreak();

            mAdsManager.removeAdEventListener(this);
            if (adErrorListener != null) mAdsManager.removeAdErrorListener(adErrorListener);
            adErrorListener = null;

            mAdsManager.destroy();
            mAdsManager = null;
        }

        if (mAdsLoader != null) {
            mAdsLoader.removeAdErrorListener(this);
            mAdsLoader.removeAdsLoadedListener(this);
            mAdsLoader = null;
        }
    }

    @Override
    public void addListener(IAdStatus as) {
        adStatus = as;
    }

    @Override
    public void destroyAd() {
        isAdClosedByCode = true;
        isAddLoaded = false;
        if (null != adContainer) adContainer.removeAllViews();
        adContainer = null;
        if (adStatus != null) {
            // Sent before clearResources nulls the listener, so a listener hears -10 on every
            // teardown, including the ones that follow error reports.
            adStatus.onResult(true, -10, null, null);
        }

        clearResources();

    }

    /**
     * Stores the config and ad object and requests ads once the loader exists.
     */
    @Override
    public void fetchAd(MediaConfig mediaConfig, AdObject adObject, String prefetchID) {
        // A null adObject throws at getAdType and the exception is swallowed, so nothing is stored
        // or requested.
        try {
            this.mediaConfig = mediaConfig;
            this.state.adType = adObject.getAdType();
            // For the same ad object, once fetched, only the request is repeated. reqtime, prefetch
            // and campaign fields keep their earlier values. An object only stored so far (by the
            // constructor or setAdObject) is set up here on its first fetch, which initAd makes by
            // passing the stored object back in.
            if (adObject.equals(this.adObject) && reqtime > 0) {
                if (mAdsLoader != null) requestAds(adObject.getUrl());
                return;
            }
            reqtime = System.currentTimeMillis();
            this.adObject = adObject;
            this.state.prefetchID = prefetchID == null ? "" : prefetchID;
            // A null ID gives "" and false; an empty ID gives false; "abc" gives true.
            this.state.isPrefetch = prefetchID == null ? false : !TextUtils.isEmpty(prefetchID);
            this.state.adsProvider = 1;
            this.state.campaignId = adObject.getId();
            // Before initAd the loader is null, so this only records the fetch; initAd later
            // passes the same object back, which takes the early branch above and sends the
            // request.
            if (mAdsLoader != null) requestAds(adObject.getUrl());
        } catch (Exception e) {
        }
    }

    @Override
    public AdObject getAdObject() {
        return adObject;
    }

    @Override
    public int getAdProvider() {
        // Matches the adsProvider value written into the shared state.
        return 1;
    }

    @Override
    public long getRequestTime() {
        return reqtime;
    }

    @Override
    public int getState() {
        return state.currentState;
    }

    @Override
    public boolean getTimerEnabled() {
        return this.isTimerEnabled;
    }

    private void initUI(View view) {
        mAdUiContainer = view.findViewById(R.id.adcontainer);
    }

    public void initAd() {
        try {
            ImaSdkSettings sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
            sdkSettings.setLanguage("en");

            sdkSettings.setAutoPlayAdBreaks(true);

            sdkSettings.setPlayerType("slike");
            sdkSettings.setPlayerVersion(CoreUtilsBase.getAppVersion());
            // The display container is built from mAdUiContainer, which the constructor's initUI
            // must already have set.
            mAdsLoader = ImaSdkFactory.getInstance().createAdsLoader(CoreUtilsBase.getLastContextUsingReflection(), sdkSettings, getAdDisplayContainer());

            mAdsLoader.addAdErrorListener(this);
            mAdsLoader.addAdsLoadedListener(this);
            // Passing the stored prefetch ID back keeps it unchanged; mediaConfig is still null
            // unless setAdObject or an earlier fetchAd supplied it.
            if (adObject != null) this.fetchAd(mediaConfig, adObject, this.state.prefetchID);

        } catch (Exception e) {
        }
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        // Loader errors report state 57; the listener gets the event, then a failed onResult, then
        // destroyAd's -10.
        sendEvent(event, 57);
        isAddLoaded = false;
        if (adStatus != null)
            adStatus.onResult(false, 57, null, new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber()));
        destroyAd();
    }

    @Override
    public void onAdEvent(AdEvent event) {

        // report the "played" state once the configured time has passed since the ad started
        if (loadedTime != -1) {
            // The threshold is checked only when some IMA event arrives, so state 31 goes out with
            // the first event after it passes, not exactly at it.
            if (System.currentTimeMillis() - loadedTime >= ConfigLoader.get().getConfig().getAdPlayed()) {
                loadedTime = -1;
                sendEvent(31);
            }
        }

        try {
            if (aDDuration == 0)
                aDDuration = (long) (event.getAd().getDuration() * 1000); //to be in millisecond
        } catch (Exception e) {

        }

        AdEvent.AdEventType ad = event.getType();
        switch (ad) {
            case LOADED:
                if (event.getAd() != null) {
                    // An ad with no wrapper IDs sets the player config's ad type to 1, a wrapped
                    // ad sets it to 3.
                    if (event.getAd().getAdWrapperIds().length <= 0) {
                        ConfigLoader.get().getPlayerConfig().setAdType(1);
                    } else {
                        ConfigLoader.get().getPlayerConfig().setAdType(3);
                    }
                }
                // AdEventType.LOADED will be fired when ads are ready to be played.
                sendEvent(23, event);
                break;
            case CONTENT_PAUSE_REQUESTED:
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                mIsAdDisplayed = true;
                break;
            case CONTENT_RESUME_REQUESTED:
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                mIsAdDisplayed = false;
                break;
            case PAUSED:
                sendEvent(36);
                // Uses the value from the last AD_PROGRESS, so time between that tick and the
                // pause is not counted.
                aDPlayedBeforePause = aDPlayedDuration;
                break;
            case RESUMED:
                sendEvent(37);
                // Restarting the stretch timer leaves the paused interval out of the played time.
                aDStartTime = System.currentTimeMillis();
                break;
            case STARTED:
                sendEvent(35);

                initPlayDurationParam();
                // Arms the delayed "played" report measured from this ad's start.
                loadedTime = System.currentTimeMillis();
                break;
            case ALL_ADS_COMPLETED:
                // AdEventType.ALL_ADS_COMPLETED fires when the ad playlist has
                // completed playing.
                sendEvent(27, event);
                initPlayDurationParam();
                // After state 27 the listener also receives -10 from destroyAd, and all SDK
                // objects are released.
                destroyAd();
                break;

            case AD_BREAK_FETCH_ERROR:
                // This error is generated in case of NonLinear ad
                AdErrorEvent err = new AdErrorEvent() {
                    @Override
                    public AdError getError() {

                        return new AdError(AdError.AdErrorType.LOAD, 502, " Unable to fetch NonLinear resource");
                    }

                    @Override
                    public Object getUserRequestContext() {
                        return null;
                    }
                };
                sendEvent(err, 39);
                isAddLoaded = false;
                if (adStatus != null)
                    adStatus.onResult(false, 39, null, new SAException(err.getError().getMessage(), err.getError().getErrorCodeNumber()));
                destroyAd();
                break;
            case CLICKED:
                sendEvent(28, event);
                break;
            case FIRST_QUARTILE:
                // first quartile (25%) reached
                aDQuartile = 1;
                sendEvent(32, event);
                break;
            case MIDPOINT:
                // mid point reached
                aDQuartile = 2;
                sendEvent(33, event);
                break;
            case THIRD_QUARTILE:
                // third quartile reached
                aDQuartile = 3;
                sendEvent(34, event);
                break;
            case SKIPPED:
                //ad skipped event
                sendEvent(29, event);
                isAddLoaded = false;
                break;
            case COMPLETED:
                //for single run of an ad
                sendEvent(26, event);
                isAddLoaded = false;
                break;
            case AD_PROGRESS:
                // For example, 4000 ms played before a pause and a resume 3000 ms ago give 7000
                // ms.
                aDPlayedDuration = aDPlayedBeforePause + System.currentTimeMillis() - aDStartTime; // time elapsed in millisecond
                try {
                    // With 7000 ms last recorded, 8001 ms sends a report and 8000 does not; the
                    // recorded value is updated inside sendEvent only when the event carries an
                    // ad.
                    if (aDPlayedDuration - lastPlayedDurationSent > 1000)
                        sendEvent(30, event); //throw only once in a second
                } catch (Exception e) {
                }

                break;
            case LOG:
                // LOG events are only written to logcat.
                Log.d("addata", event.getAdData().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {

        try {
            // State 44 goes out before the manager is taken from the event, then 43 just before
            // init.
            sendEvent(44);
            mAdsManager = event.getAdsManager();

            AdEvent.AdEventListener listerner = this;

            // Manager errors report state 58, which separates them from loader errors (57); like
            // them, this handler ends in destroyAd.
            adErrorListener =
                    adError -> {
                        sendEvent(adError, 58);
                        isAddLoaded = false;
                        if (adStatus != null) {
                            adStatus.onResult(false, 58, null, new SAException(adError.getError().getMessage(), adError.getError().getErrorCodeNumber()));
                        }
                        destroyAd();
                    };

            mAdsManager.addAdEventListener(listerner);
            mAdsManager.addAdErrorListener(adErrorListener);

            sendEvent(43);
            mAdsManager.init();
            // Reached only if init did not throw; a failure leaves the ad marked as not loaded.
            isAddLoaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void pauseAd() {
        try {
            if (mAdsManager == null) return;
            // Pausing is skipped when the content has not been paused for an ad, so no ad is on
            // screen.
            if (mIsAdDisplayed) {
                mAdsManager.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void playAd() {
        try {
            if (mAdsManager == null) return;
            // Unlike pause and resume, starting does not check whether an ad is displayed; it only
            // needs a loaded manager.
            mAdsManager.start();

        } catch (Exception e) {
        }
    }

    @Override
    public void resumeAd() {
        try {
            if (mAdsManager == null) return;
            if (mIsAdDisplayed) {
                mAdsManager.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setAdNotLoaded() {
        isAddLoaded = false;
    }

    @Override
    public void setAdObject(MediaConfig mediaConfig, AdObject adObject) {
        this.adObject = adObject;
        this.mediaConfig = mediaConfig;
    }

    @Override
    public void setTimerEnabled(boolean enabled) {
        this.isTimerEnabled = enabled;
    }

    ////
    ////// Private Methods
    ////

    private AdDisplayContainer getAdDisplayContainer() {
        // Built once and cached, so its player, container and companion slot settings are fixed at
        // first use.
        if (adDisplayContainer == null) {
            adDisplayContainer = ImaSdkFactory.getInstance().createAdDisplayContainer();
            // The SDK-owned player renders into mAdUiContainer using the context from the
            // reflection helper, not mContext.
            adDisplayContainer.setPlayer(ImaSdkFactory.createSdkOwnedPlayer(CoreUtilsBase.getLastContextUsingReflection(), mAdUiContainer));

            adDisplayContainer.setAdContainer(mAdUiContainer);
            CompanionAdSlot slot = ImaSdkFactory.getInstance().createCompanionAdSlot();
            // A 90-unit companion slot height; the width is mAdUiContainer's width at first use,
            // which Android reports as 0 before layout.
            int heightSlot = CoreUtilsBase.pxToDP(CoreUtilsBase.getLastContextUsingReflection().getResources(), 90);
            slot.setContainer(mAdUiContainer);
            slot.setSize(mAdUiContainer.getWidth(), heightSlot);
            ArrayList<CompanionAdSlot> slots = new ArrayList<>();
            slots.add(slot);
            adDisplayContainer.setCompanionSlots(slots);
        }
        return adDisplayContainer;
    }

    /**
     * Needs mAdsLoader to be non-null; every caller checks this first.
     */
    private void requestAds(String adTag) {
        sendEvent(22);
        AdsRequest request = ImaSdkFactory.getInstance().createAdsRequest();

        // Tag URL, title, duration and content URL are all derived from mediaConfig by
        // IMAEventsHandler.
        IMAEventsHandler params = new IMAEventsHandler(mediaConfig);
        request.setAdTagUrl(params.getVastURL(adTag));
        request.setContentTitle(params.getTitle());
        request.setContentDuration(params.getDur());
        request.setContentUrl(params.getDescURL());

        request.setVastLoadTimeout(ConfigLoader.get().getConfig().getAdTimeout());
        // The VAST timeout comes from config, and the request tells the SDK the ad will start
        // muted.
        request.setAdWillPlayMuted(true);

        mAdsLoader.requestAds(request);
    }

    private void sendEvent(AdErrorEvent event, int state) {
        this.state.currentState = state;
        // Other overloads never reset adError, so it stays on the shared state for later events.
        this.state.adError = new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber());
        if (adStatus != null) adStatus.onEvent(this.state);
    }

    private void sendEvent(int state) {
        this.state.currentState = state;
        if (adStatus != null) adStatus.onEvent(this.state);
    }

    private void sendEvent(int state, AdEvent event) {
        // Ad metadata is copied only when the event carries an ad; otherwise only the state code
        // changes.
        if (event != null) {
            if (event.getAd() != null) {
                this.state.adId = event.getAd().getAdId();
                this.state.creativeId = event.getAd().getCreativeId();
                this.state.advertiser = event.getAd().getAdvertiserName();
                this.state.contentType = event.getAd().getContentType();
                this.state.title = event.getAd().getTitle();
                this.state.skippable = event.getAd().isSkippable();
                this.state.campaignId = adObject.getId();
                this.state.currentAdsIndex = event.getAd().getAdPodInfo().getAdPosition();
                this.state.totalAds = event.getAd().getAdPodInfo().getTotalAds();
                this.state.adsProvider = 1;
                // With a 20000 ms ad and quartile 1 the cap is 2 * 5000 = 10000, so 11200 ms
                // played is reported as 10000.
                try {
                    lastPlayedDurationSent = aDPlayedDuration;
                    // position is capped at the end of the current quartile
                    this.state.position = (int) aDPlayedDuration <= ((aDQuartile + 1) * (aDDuration / 4)) ? (int) aDPlayedDuration : (int) ((aDQuartile + 1) * (aDDuration / 4));
                } catch (Exception e) {
                    this.state.position = (int) aDPlayedDuration;
                }
                // Duration is re-read from each ad event, so in a pod it reflects the current ad.
                this.state.duration = (int) (event.getAd().getDuration() * 1000);
            }
        }
        // Set after the metadata so the listener sees both in one update.
        this.state.currentState = state;
        if (adStatus != null) adStatus.onEvent(this.state);
    }


}
