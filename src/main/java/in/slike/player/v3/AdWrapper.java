/*
 * Decides whether a video ad may play for a media item, picks which ad to load, and drives that ad
 * from attachment to completion, as one shared instance. tryToPlayAd runs its gates and takes an
 * ad from the listener, or else from config for the page section and then for "default". loadAds
 * tries the candidates one at a time through loadAd, which builds the ad view and posts
 * attachAdFragment to the main thread. When an attached ad reports state 23 and a deferral is
 * configured, it is held until the player position reaches adTriggerPosition. playerProgress,
 * called repeatedly, polls that trigger and starts the ad when less than 1000 remains.
 */
package in.slike.player.v3;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.slike.player.v3.ads.IMAAdView;
import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.Config;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IAdStatus;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.K;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.HashMap;
import java.util.List;

public final class AdWrapper {

    /**
     * The ad now attached or playing. While it is non-null, tryToPlayAd returns without trying
     * another ad; the ad's final onResult sets it back to null.
     */
    private SLAds currentAd;
    private SLAds currentBannerAd;
    private Handler mainHandler;
    private RenderingObjects renderingObjects;
    private RenderingObjects renderingBannerObjects;
    private HashMap<String, String> adsEntryMap;
    /**
     * The single instance, created lazily by get().
     */
    private static AdWrapper inst = null;
    private AdsStatus adsStatus;
    private final String TAG = "adlogs";

    /**
     * Time from System.currentTimeMillis of the last finished ad of any type other than 1;
     * tryToPlayAd compares it with the configured ad gap to refuse type 2 ads.
     */
    private long lastAdTime = 0;
    /**
     * Player position at which a held ad should start; Long.MAX_VALUE means no ad is waiting.
     */
    private long adTriggerPosition = Long.MAX_VALUE;

    /**
     * Set only by loadAd on its fetch-only path (no iAdStatus); once set, loadAds stops at once
     * when called without a status listener.
     */
    private SLAds prefetchedAd = null;
    private SLAds prefetchedBannerAds = null;
    /**
     * Last remaining distance from checkForDelay, cached so setAdDelay can read it within the same
     * playerProgress tick.
     */
    long delay;

    /**
     * Throws if an instance already exists, so a second object can only come through get().
     */
    private AdWrapper() {
        currentAd = null;
        currentBannerAd = null;
        prefetchedBannerAds = null;
        if (inst != null) {
            throw new RuntimeException("Use get() method to get the single instance of this class.");
        }
    }

    /**
     * Synchronized on the class, so threads calling it for the first time at once all receive the
     * same object.
     */
    public static synchronized AdWrapper get() {
        if (inst == null) {
            synchronized (AdWrapper.class) {
                if (inst == null) {
                    inst = new AdWrapper();
                }
            }
        }
        return inst;
    }

    /**
     * Drops the rendering objects and the consumed-ads map before destroying the ad. Clearing
     * currentAd lets the next tryToPlayAd go ahead.
     */
    public void destroyAdIfRunning() {
        clearResources();
        if (currentAd != null) {
            currentAd.destroyAd();
        }
        currentAd = null;
    }

    private void clearResources() {
        renderingObjects = null;
        adsEntryMap = null;
    }

    public void pauseAd() {
        if (currentAd != null) {
            currentAd.pauseAd();
        }
    }

    public void resumeAd() {
        if (currentAd != null) {
            currentAd.resumeAd();
        }
    }

    /**
     * An ad that is attached but held by the deferral timer counts as not in progress.
     */
    public boolean isAdInProgress() {
        return (currentAd != null && !currentAd.getTimerEnabled());
    }

    /**
     * An IllegalStateException from the ad is swallowed, so a failed start leaves the caller's
     * flow untouched.
     */
    private void playAd() {
        try {
            if (currentAd != null) {
                currentAd.playAd();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Gates run in this order and each one fails fast through iAdStatus: third-party media with an
     * empty external ads map (unless the stream type is 17), no network (409), back-to-back type 2
     * ads, and then a non-zero canPlayAd rule code, which is passed on as the status. An ad that
     * is already attached makes it return with no callback at all.
     */
    public void tryToPlayAd(@NonNull final MediaConfig mediaConfig, final RenderingObjects renderingObjects,
                            final int adType, long seekToPos, final IMediaStatus listener, @NonNull final IAdStatus iAdStatus) {
        KMMCommunication.setAdt("&adt=1");
        mediaConfig.getAdEligible("");
        if (mediaConfig.isThirdPartyID() && ConfigLoader.get().getConfig().externalAdsMap.size() == 0 && mediaConfig.getStreamType() != 17) {
            iAdStatus.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_ad), 404));
            return;
        }

        if (currentAd != null) {
            return;
        }

        if (!CoreUtilsBase.isNetworkAvailable(null)) {
            iAdStatus.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_internet), 409));
            return;
        }
        if (adType == 2) {
            // The deferral is added before the gap check. With a deferral of 5000 and a gap of
            // 30000, a request 20000 after lastAdTime gives lastAdTime+25000, which is below
            // lastAdTime+30000, so it is refused.
            long triggeredPos = System.currentTimeMillis() + checkForDefferedTime(adType);
            if (triggeredPos < (lastAdTime + ConfigResolver.get().getAdGap())) {
                iAdStatus.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_backtoback_ad), 404));
                return;
            }
        }

        int inCompatible = ConfigResolver.get().canPlayAd(mediaConfig, ConfigLoader.get().getUserConfig().getSectionStr(), adType, listener);
        if (inCompatible != 0) {
            iAdStatus.onResult(false, 39, inCompatible, new SAException(K.getRulesName(inCompatible), 404));
            return;
        }

        // Stored before loading, because loadAd and the posted attach read this field and not a
        // parameter.
        this.renderingObjects = renderingObjects;

        // An ad supplied by the listener takes precedence and is loaded alone, with no fallback
        // list; its failures go straight to iAdStatus.
        if (listener != null) {
            AdObject dynamicAd = listener.onAdFor(mediaConfig, adType, seekToPos);
            if (dynamicAd != null) {
                loadAd(mediaConfig, listener, dynamicAd, iAdStatus, null, adType);
                return;
            }
        }

        final Config config = ConfigLoader.get().getConfig();
        List<AdObject> ads = config.getAds(adType, ConfigLoader.get().getPageConfig().getSection());

        if (ads.isEmpty()) {
            ads = config.getAds(adType, "default");
        }

        if (ads.isEmpty()) {
            iAdStatus.onResult(false, 39, 7, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_ad), 404));
        } else {
            loadAds(mediaConfig, listener, ads, 0, iAdStatus, adType);
        }
    }

    /**
     * Walks the list recursively. When loadAd fails before attachment, the wrapped callback gets
     * false and the next index is tried. Once the index passes the end of the list, it reports "no
     * ad" if there is a listener.
     */
    private void loadAds(final MediaConfig mediaConfig, final IMediaStatus listener, final List<AdObject> ads, final int position, final IAdStatus iAdStatus, final int adType) {
        if (iAdStatus == null && prefetchedAd != null) {
            return;
        }

        if (position >= ads.size()) {
            if (iAdStatus != null) {
                iAdStatus.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_ad), 404));
            }
            return;
        }

        AdObject ad = ads.get(position);
        // The first lambda argument is the success flag. Failures reported after attachment go to
        // iAdStatus directly and do not fall through to the next candidate.
        loadAd(mediaConfig, listener, ad, iAdStatus, (userData, code, status, e) -> {
            if (!userData) {
                loadAds(mediaConfig, listener, ads, position + 1, iAdStatus, adType);
            } else if (iAdStatus != null) {
                iAdStatus.onResult(userData, code, status, e);
            }
        }, adType);
    }

    /**
     * Only provider 1 with a non-null ad container yields a view; otherwise it reports failure.
     * With iAdStatus, it configures the ad and posts the attach. Without one, it only fetches and
     * keeps the result as prefetchedAd.
     */
    private void loadAd(final MediaConfig mediaConfig, final IMediaStatus listener, AdObject dynamicAd, final IAdStatus iAdStatus, final IAdStatus preListener, final int adType) {
        // preListener, when given, takes failures so that loadAds can move on to the next
        // candidate.
        final IAdStatus listData = preListener == null ? iAdStatus : preListener;
        SLAds originalAd = null;

        if (dynamicAd.getProvider() == 1 && renderingObjects != null && renderingObjects.adContainer != null) {
            originalAd = new IMAAdView(CoreUtilsBase.getLastContextUsingReflection(), renderingObjects.adContainer, dynamicAd);
        }

        if (originalAd == null) {
            if (listData != null) {
                listData.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_ad), 404));
            }
            return;
        }

        if (iAdStatus != null) {
            final SLAds adview = originalAd;
            originalAd.setAdObject(mediaConfig, dynamicAd);
            if (renderingObjects != null) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
                // The attach runs on the main thread. renderingObjects is checked again because
                // destroyAdIfRunning may have cleared it before the post runs.
                mainHandler.post(() -> {
                    if (renderingObjects != null) {
                        attachAdFragment(mediaConfig, listener, renderingObjects.containerID, null, Pair.create(dynamicAd, adview), iAdStatus, adType);
                    }
                });
            } else if (listData != null) {
                listData.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_rendering), 404));
                return;
            }
        } else {
            originalAd.fetchAd(mediaConfig, dynamicAd, CoreUtilsBase.getSSID(".pfid", true));
            prefetchedAd = originalAd;
        }
    }

    /**
     * A container id of 0 or less is reported as a failure, with any exception from the callback
     * swallowed. currentAd is set before initAd, so the tryToPlayAd guard holds while the ad
     * loads.
     */
    private void attachAdFragment(final MediaConfig mediaConfig, final IMediaStatus listener, final int containerID, final FragmentManager fragmentManager, final Pair<AdObject, SLAds> userData, final IAdStatus adStatus, final int adType) {
        if (containerID <= 0) {
            try {
                adStatus.onResult(false, 39, null, new SAException(CoreUtilsBase.getMsg(listener, R.string.slk_no_container), 404));
            } catch (Exception e) {

            }
            return;
        }

        if (userData == null) {
            return;
        }

        try {
            currentAd = userData.second;
            currentAd.setAdNotLoaded();
            userData.second.addListener(new IAdStatus() {
                @Override
                public void onResult(boolean success, int code, Object status, SAException e) {
                    currentAd = null;
                    adTriggerPosition = Long.MAX_VALUE;
                    if (adStatus != null) {
                        adStatus.onResult(success, code, status, e);
                    }
                    if (adType != 1) {
                        lastAdTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onEvent(final AdsStatus adsStatus) {
                    if (adsStatus == null)
                        return;
                    // For state 23 the status is sent twice: first unchanged, then rewritten to 45
                    // or 46. For example, a deferral of 5000 at player position 60000 sets
                    // adTriggerPosition to 65000, state 45 and the timer flag; with no deferral it
                    // sends state 46 and plays at once.
                    if (adsStatus.currentState == 23) {
                        sendAdEvent(adStatus, adsStatus, adType);
                        if ((checkForDefferedTime(adType)) > 0) {
                            setTriggeredPosition((checkForDefferedTime(adType)));
                            adsStatus.currentState = 45;
                            adsStatus.adResumeTime = checkForDefferedTime(adType);
                            if (currentAd != null) {
                                currentAd.setTimerEnabled(true);
                            }
                        } else {
                            adsStatus.currentState = 46;
                            playAd();
                        }
                    }
                    sendAdEvent(adStatus, adsStatus, adType);
                }
            });
            if (currentAd != null && currentAd instanceof IMAAdView) {
                ((IMAAdView) currentAd).initAd();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stamps the ad type, forwards the event, and caches the same object for setAdDelay and
     * playerProgress. Nothing is cached when adStatus is null.
     */
    private void sendAdEvent(IAdStatus adStatus, AdsStatus adsStatus, int adType) {
        if (adStatus != null) {
            adsStatus.adType = adType;
            adStatus.onEvent(adsStatus);
            this.adsStatus = adsStatus;
        }
    }

    /**
     * Reads the preroll deferral for type 1 and the midroll deferral for type 2; other types and
     * values that are not positive give 0.
     */
    private long checkForDefferedTime(int adType) {
        long seconds = 0;
        if (adType == 1) {
            seconds = ConfigLoader.get().getConfig().getDeferredPreroll();
        } else if (adType == 2) {
            seconds = ConfigLoader.get().getConfig().getDeferredMidroll();
        }
        if (seconds > 0) {
            return seconds;
        }
        return 0;
    }


    /**
     * commitAllowingStateLoss lets the removal go through after the state is saved, and any
     * IllegalStateException is swallowed. currentBannerAd is cleared in every case.
     */
    private void removeBannerFragment(FragmentManager fragmentManager, Fragment bannerAdsFragment) {
        if (fragmentManager != null && bannerAdsFragment != null && !fragmentManager.isDestroyed()) {
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(bannerAdsFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException ex) {

            }
        }
        currentBannerAd = null;
    }

    /**
     * Shifts each cue point earlier by the midroll deferral and returns the index of the interval
     * that holds the position, or -1 if that point is already used or the position is before the
     * first point. Example: cues {10000,20000,30000} with delay 2000 and position 19000 fall in
     * [18000,28000), so it returns 1. It expects ascending, non-empty arrays with booleans at
     * least as long as timeArr.
     */
    public int getNearestPoint(long position, long[] timeArr, boolean[] booleans) {
        int last = timeArr.length - 1;
        long delay = ConfigLoader.get().getConfig().getDeferredMidroll();
        long time = timeArr[last] - delay;
        long firstpoint = timeArr[0] - delay;
        if (position >= time)
            return booleans[last] ? -1 : last;

        if (position < firstpoint)
            return -1;

        for (int i = 0; i < timeArr.length - 1; i++) {
            if (position < timeArr[i + 1] - delay && position >= timeArr[i] - delay)
                return booleans[i] ? -1 : i;
        }
        return -1;
    }

    /**
     * Clamps negative times to 0.
     */
    public long getaADRequestTriggerPos(long time) {
        if (time < 0) {
            return 0;
        }
        return time;
    }

    /**
     * Converts a relative deferral into an absolute player position.
     */
    private void setTriggeredPosition(long pos) {
        adTriggerPosition = pos + SlikePlayer2.get().getPosition();
    }

    /**
     * While an ad is held and the remaining delay is positive and finite, it re-sends the cached
     * status as state 45 with that delay as a countdown. Otherwise it zeroes the resume time.
     */
    private void setAdDelay(IAdStatus adStatus) {
        if (adsStatus != null) {
            if (delay > 0 && delay != Long.MAX_VALUE && currentAd != null) {
                adsStatus.adResumeTime = delay;
                adsStatus.currentState = 45;
                adStatus.onEvent(adsStatus);
                return;
            }
        }
        if (adsStatus != null) {
            adsStatus.adResumeTime = 0;
        }
    }

    /**
     * Returns true only when the same id was recorded before with an equal tag URL; otherwise it
     * records the pair. The first call on an empty map always returns false.
     */
    private boolean checkForAdsConsumption(String adId, String adTagUrl) {
        boolean contains = false;
        if (adsEntryMap == null || adsEntryMap.size() == 0) {
            adsEntryMap = new HashMap<>();
            adsEntryMap.put(adId, adTagUrl);
        } else {
            if (adsEntryMap.containsKey(adId) && adTagUrl.equals(adsEntryMap.get(adId))) {
                contains = true;
            } else {
                adsEntryMap.put(adId, adTagUrl);
            }
        }
        return contains;
    }

    /**
     * Each tick refreshes delay and sends the countdown. Once under 1000 it plays the ad, sends
     * state 46 and clears the trigger. Example: trigger 65000 at position 64200 gives 800, so the
     * ad starts; a position past the trigger gives a negative value and also starts it.
     */
    public void playerProgress(MediaConfig mediaConfig, RenderingObjects renderingObjects,
                               int adType, IMediaStatus listener, String sectionStr, int adsType, IAdStatus iAdStatus) {
        delay = checkForDelay();
        setAdDelay(iAdStatus);
        if (delay < 1000 && currentAd != null && delay != Long.MAX_VALUE) {
            playAd();
            adsStatus.currentState = 46;
            if (currentAd != null) {
                currentAd.setTimerEnabled(false);
            }
            iAdStatus.onEvent(adsStatus);
            adTriggerPosition = Long.MAX_VALUE;
        }
    }

    /**
     * The result goes negative once the player passes the trigger.
     */
    public long checkForDelay() {
        if (adTriggerPosition == Long.MAX_VALUE)
            return Long.MAX_VALUE;

        long position = SlikePlayer2.get().getPosition();
        return adTriggerPosition - position;
    }

    /**
     * True only with a fragment manager that is not destroyed and a positive container id.
     */
    private boolean checkForRenderingObjectNotNull(RenderingObjects renderingObjects) {
        return renderingObjects != null && renderingObjects.fragmentManager != null && !renderingObjects.fragmentManager.isDestroyed()
                && renderingObjects.containerID > 0;
    }
}
