/*
 * A mutable record of one ad's metadata and playback progress, kept in public fields that callers
 * set directly. The no-argument constructor stamps the creation time, and toString prints the
 * fields for logging. The copy constructor makes a separate snapshot, so a status can be kept
 * while the original goes on changing.
 */
package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

public final class AdsStatus {
    public String id = "";
    public String adId = "";
    public String title = "";
    public String creativeId = "";
    public String advertiser = "";
    public String contentType = "";
    public boolean skippable = false;
    public int adType = 1;
    public String campaignId = "";
    public int duration;
    public int position;
    public int retryCount = 0;
    public int adsProvider = 1;
    public int currentState = -10;
    public boolean isPrefetch = false;
    public int totalAds;
    public int currentAdsIndex;
    public int adDataFetchTime;
    public int adMediaLoadTime;
    public SAException adError = null;
    public String prefetchID = "";
    /**
     * Package-private; the constructors set it to a creation time in epoch milliseconds, not to
     * the time of the last change.
     */
    long timestamp = 0;
    public long adResumeTime =0;
    public int adSeq = 0;

    public AdsStatus () {
        timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Leaves out id, so two statuses that differ only in id print the same.
        return "AdsStatus{" +
                "adId='" + adId + '\'' +
                ", title='" + title + '\'' +
                ", creativeId='" + creativeId + '\'' +
                ", advertiser='" + advertiser + '\'' +
                ", contentType='" + contentType + '\'' +
                ", skippable=" + skippable +
                ", adType=" + adType +
                ", campaignId='" + campaignId + '\'' +
                ", duration=" + duration +
                ", position=" + position +
                ", retryCount=" + retryCount +
                ", adsProvider=" + adsProvider +
                ", currentState=" + currentState +
                ", isPrefetch=" + isPrefetch +
                ", totalAds=" + totalAds +
                ", currentAdsIndex=" + currentAdsIndex +
                ", adDataFetchTime=" + adDataFetchTime +
                ", adMediaLoadTime=" + adMediaLoadTime +
                ", adError=" + adError +
                ", prefetchID='" + prefetchID + '\'' +
                ", timestamp=" + timestamp +
                ", adResumeTime=" + adResumeTime +
                ", adseq=" + adSeq +
                '}';
    }

    /**
     * Expects a non-null source and copies every field, timestamp included, so the copy keeps the
     * source's creation time rather than the moment of copying. Strings and primitives are
     * assigned directly. adError is the one object field rebuilt through SAException's copy
     * constructor, so a null error stays null and a present one is not shared with the source.
     */
    public AdsStatus(AdsStatus adsStatus) {
        this.id = adsStatus.id;
        this.adId = adsStatus.adId;
        this.title = adsStatus.title;
        this.creativeId = adsStatus.creativeId;
        this.advertiser = adsStatus.advertiser;
        this.contentType = adsStatus.contentType;
        this.adType = adsStatus.adType;
        this.skippable = adsStatus.skippable;
        this.campaignId = adsStatus.campaignId;
        this.duration = adsStatus.duration;
        this.position = adsStatus.position;
        this.retryCount = adsStatus.retryCount;
        this.adsProvider = adsStatus.adsProvider;
        this.currentState = adsStatus.currentState;
        this.isPrefetch = adsStatus.isPrefetch;
        this.totalAds = adsStatus.totalAds;
        this.currentAdsIndex = adsStatus.currentAdsIndex;
        this.adDataFetchTime = adsStatus.adDataFetchTime;
        this.adMediaLoadTime = adsStatus.adMediaLoadTime;
        this.adError = adsStatus.adError != null ? new SAException(adsStatus.adError) : null;
        this.timestamp = adsStatus.timestamp;
        this.prefetchID = adsStatus.prefetchID;
        this.adResumeTime= adsStatus.adResumeTime;
        this.adSeq = adsStatus.adSeq;
    }
}
