package in.slike.player.v3core.configs;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import in.slike.player.v3core.Ads;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.mdos.AdObject;

/**
 * One media to play: a slike id (the stream is loaded for it), or a local / third-party source,
 * with the token and provider that encrypted media need.
 */
public class MediaConfig implements Serializable {
    private String slikeID = "";
    private String tpid = "";
    private String url = "";
    private String poster = "", title = "", desc = "", locale = "", ttsContent = "", passCode = "";
    private String token = "", providerid = "";
    private String bitrateMode = "AUTO";
    private String adEligible = "";
    private int streamType = -10;
    public boolean isTp;

    public MediaConfig() {
    }

    public MediaConfig(String slikeID) {
        setSlikeID(slikeID);
    }

    public String getSlikeID() { return slikeID; }
    public void setSlikeID(String slikeID) { this.slikeID = slikeID == null ? "" : slikeID; }

    /** The id the stream cache and analytics use: the slike id, else the third-party id. */
    public String getId() { return TextUtils.isEmpty(slikeID) ? tpid : slikeID; }

    public String getTPID() { return tpid; }
    public boolean isThirdPartyID() { return TextUtils.isEmpty(slikeID) && !TextUtils.isEmpty(tpid); }

    public String getURL() { return url; }

    /** A media given by a content:// or file:// URL plays without a stream load. */
    public boolean isLocalContent() {
        return url.startsWith("content://") || url.startsWith("file://");
    }

    /** A poster URL; hosts may also hand a Bitmap. */
    public Object getPoster() { return poster; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getLocale() { return locale; }
    public String getTtsContent() { return ttsContent; }
    public String getPassCode() { return passCode; }
    public String getBitrateMode() { return bitrateMode; }

    public String getToken() { return token; }
    public String getProviderid() { return providerid; }

    public void setToken(String token, String providerid) {
        this.token = token;
        this.providerid = providerid;
    }

    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setisTP(boolean tp) { this.isTp = tp; }

    /** Ad eligibility flags, one digit per ad type; an empty value keeps the stored flags. */
    public String getAdEligible(String flags) {
        if (!TextUtils.isEmpty(flags)) adEligible = flags;
        return adEligible;
    }

    /** Ads of a type for this media: the config's ads under the media id, else under the section. */
    public List<AdObject> getAds(int adType, String section) {
        Ads ads = ConfigLoader.get().getConfig().adsMap.get(getId());
        if (ads == null && section != null) ads = ConfigLoader.get().getConfig().adsMap.get(section);
        return ads == null ? new ArrayList<>() : ads.getAdsList(adType);
    }
}
