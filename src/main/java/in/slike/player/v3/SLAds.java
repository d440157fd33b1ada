/*
 * Contract for one ad view. fetchAd requests an ad for a media config and ad object under a
 * prefetch id, listeners that are added receive its status, and the other calls drive or query the
 * ad.
 */
package in.slike.player.v3;

import in.slike.player.v3core.IAdStatus;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.mdos.AdObject;

/** An ad view the ad wrapper loads, shows and drives. */
public interface SLAds {
    void addListener(IAdStatus listener);
    void destroyAd();
    void fetchAd(MediaConfig mediaConfig, AdObject adObject, String prefetchID);
    AdObject getAdObject();
    int getAdProvider();
    long getRequestTime();
    int getState();
    boolean getTimerEnabled();
    void pauseAd();
    void playAd();
    void resumeAd();
    void setAdNotLoaded();
    void setAdObject(MediaConfig mediaConfig, AdObject adObject);
    void setTimerEnabled(boolean enabled);
}
