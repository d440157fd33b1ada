/*
 * Holds the settings of one SDK config as plain serializable fields with defaults, along with the
 * media-id map and the ads maps keyed by section. Most getters return fields as they are, while a
 * few return fixed values. getAds looks up one section's ads, and mergeConfig fills gaps from a
 * config held before.
 */
package in.slike.player.v3core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The SDK config for one api key, as loaded by CLWorker from the config host and saved to
 * "&lt;apikey&gt;.ser": settings, the media-id to stream-URL map and the ads per key.
 */
public class Config implements Serializable {
    /**
     * A fixed serial version lets configs saved earlier still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    public String apikey = "";
    public String analyticsUrl, channel = "", product = "", platform = "", business = "", meta = "";
    public int retry = 30000, adInterval = 5000, interval = 10000, gifInterval;
    public boolean multiStat, packageBlocking, isMute, isAdFromApiKey, enableCue;
    public String[] tsu = new String[0];
    public int adPlayed, videoPlayed, adTimeout = 6000, maxAdRequests = 100;
    public int deferredPreroll, deferredMidroll, simuLiveSyncTimeDiff = 8000;
    public int midOverlayDisplayTime = 10000, midOverlayInterval = 20000;
    public long lastUpdated, lConfLoadTime;
    public HashMap<String, String> mediaMap = new HashMap<>();
    public HashMap<String, Ads> adsMap = new HashMap<>();
    public HashMap<String, Ads> externalAdsMap = new HashMap<>();
    private String gaID = "", thumbPreviewUrl = "";
    private int[] hIntervArray = {10000, 10000, 10000, 10000};
    private int midroll_index = 2;

    public String getGaID() { return gaID; }
    public void setGaID(String gaID, byte source) { this.gaID = gaID; }
    public String getThumbPreviewUrl() { return thumbPreviewUrl; }
    public void setThumbPreviewUrl(String url) { this.thumbPreviewUrl = url; }
    public int[] gethIntervArray() { return hIntervArray; }
    public void sethIntervArray(int[] arr) { this.hIntervArray = arr; }
    public int getAdPlayed() { return adPlayed; }
    public int getVideoPlayed() { return videoPlayed; }
    public int getDeferredPreroll() { return deferredPreroll; }
    public int getDeferredMidroll() { return deferredMidroll; }
    public int getSimuLiveSyncTimeDiff() { return simuLiveSyncTimeDiff; }
    public int getMidroll_index() { return midroll_index; }
    public void setMidroll_index(int index) { this.midroll_index = index; }
    public boolean isEnableEvtStatHandling() { return true; }
    public boolean isEnableCueBackupPoll() { return false; }
    public boolean isEnableCue() { return enableCue; }
    public int getAdTimeout() { return adTimeout; }

    /** The config's ads of a type for a page section. */
    public java.util.List<in.slike.player.v3core.mdos.AdObject> getAds(int adType, String section) {
        Ads ads = adsMap.get(section);
        // An unknown section gives a new empty list rather than null, so callers can iterate the
        // result directly.
        return ads == null ? new java.util.ArrayList<>() : ads.getAdsList(adType);
    }

    /**
     * Fills what this (saved) config lacks from the one held before: the key, mapped media and ads.
     */
    public void mergeConfig(Config old) {
        if (old == null) return;
        // The key is copied only when this config has none; for the maps, a key present in both
        // keeps this config's value, and keys found only in the old config are added. Other
        // fields, such as gaID and the intervals, are not merged.
        if (apikey == null || apikey.isEmpty()) apikey = old.apikey;
        for (String k : old.mediaMap.keySet()) if (!mediaMap.containsKey(k)) mediaMap.put(k, old.mediaMap.get(k));
        for (String k : old.adsMap.keySet()) if (!adsMap.containsKey(k)) adsMap.put(k, old.adsMap.get(k));
    }

    @Override
    public String toString() {
        // Prints only counts of mapped media and ad sections, not their contents.
        return "apikey=" + apikey + ", media=" + mediaMap.size() + ", ads=" + adsMap.size() + ", loadTime=" + lConfLoadTime;
    }
}
