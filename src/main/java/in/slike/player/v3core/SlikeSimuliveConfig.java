/*
 * Plain serializable holder with a getter and setter per field; it does no parsing or checks.
 * Stream.updateLiveStatusForSimulive compares the server time in seconds against startTime and
 * endTime. Those two fields must therefore be in seconds, and an endTime of 0 or less means the
 * event has no end.
 */
package in.slike.player.v3core;

import java.io.Serializable;

/** The simulive entry of a mediainfo JSON: the schedule and the slike id it plays. */
public class SlikeSimuliveConfig implements Serializable {
    private String id;
    private String kid;
    private String name;
    private String at;
    private String image;
    private String thumb;
    private String poster;
    private String customThumb;
    private String customPlayer;
    private String customPoster;
    private int isPrime;
    /**
     * Before this second the status is -1, and this value is passed on as the event time.
     */
    private long startTime;
    private String description;
    /**
     * Example with start 100 and end 200: now 50 gives -1, now 150 gives 1, now 250 gives 0. With
     * end 0, now 250 still gives 1.
     */
    private long endTime;
    private long duration;
    private String vendor;
    private String vendorName;
    private String ag;
    private int isLive;
    private int audioOnly;
    private int simulive;
    /**
     * The id actually played; it can differ from id, which Stream keeps apart for simulive media.
     */
    private String slikeId;
    private String serverTime;
    private String customSocialImage;
    private String tags;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getKid() { return kid; }
    public void setKid(String kid) { this.kid = kid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAt() { return at; }
    public void setAt(String at) { this.at = at; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getPoster() { return poster; }
    public void setPoster(String poster) { this.poster = poster; }
    public String getCustomThumb() { return customThumb; }
    public void setCustomThumb(String customThumb) { this.customThumb = customThumb; }
    public String getCustomPlayer() { return customPlayer; }
    public void setCustomPlayer(String customPlayer) { this.customPlayer = customPlayer; }
    public String getCustomPoster() { return customPoster; }
    public void setCustomPoster(String customPoster) { this.customPoster = customPoster; }
    public int getIsPrime() { return isPrime; }
    public void setIsPrime(int isPrime) { this.isPrime = isPrime; }
    /**
     * Read on each status check, so a later setStartTime changes the next result.
     */
    public long getStartTime() { return startTime; }
    /**
     * No check against endTime. With start 200 and end 100, now 150 gives -1 and now 250 gives 0,
     * so the status never becomes 1.
     */
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getEndTime() { return endTime; }
    /**
     * Setting 0 here makes the event open-ended again.
     */
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getAg() { return ag; }
    public void setAg(String ag) { this.ag = ag; }
    public int getIsLive() { return isLive; }
    public void setIsLive(int isLive) { this.isLive = isLive; }
    public int getAudioOnly() { return audioOnly; }
    public void setAudioOnly(int audioOnly) { this.audioOnly = audioOnly; }
    public int getSimulive() { return simulive; }
    public void setSimulive(int simulive) { this.simulive = simulive; }
    public String getSlikeId() { return slikeId; }
    public void setSlikeId(String slikeId) { this.slikeId = slikeId; }
    public String getServerTime() { return serverTime; }
    public void setServerTime(String serverTime) { this.serverTime = serverTime; }
    public String getCustomSocialImage() { return customSocialImage; }
    public void setCustomSocialImage(String customSocialImage) { this.customSocialImage = customSocialImage; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
}
