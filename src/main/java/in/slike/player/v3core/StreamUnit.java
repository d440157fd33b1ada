package in.slike.player.v3core;

import java.io.Serializable;

/**
 * One playable flavour of a media: its URL, an optional secondary URL, and its source type
 * (the keys of Stream.getStreams(), e.g. 1 MP4, 2 HLS, 5 DASH, 17 DAI).
 */
public class StreamUnit implements Serializable {
    private String url;
    private final String secondaryUrl;
    public final int sourceType;
    private boolean useSecondary;
    public String fallbackUrlDai = "";

    public StreamUnit(String url, String secondaryUrl, int sourceType) {
        this.url = url == null ? "" : url;
        this.secondaryUrl = secondaryUrl == null ? "" : secondaryUrl;
        this.sourceType = sourceType;
    }

    /** A DAI unit: the stream comes from the DAI id; the given URL of type key is its fallback. */
    public static StreamUnit getStreamObjectDai(String fallbackUrl, int key) {
        StreamUnit unit = new StreamUnit("", "", 17);
        unit.fallbackUrlDai = fallbackUrl;
        return unit;
    }

    public String getURL() {
        return useSecondary && !secondaryUrl.isEmpty() ? secondaryUrl : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public boolean hasSecondary() {
        return !secondaryUrl.isEmpty();
    }

    public int getSourceType() {
        return sourceType;
    }

    public void switchToSecondary(boolean secondary) {
        this.useSecondary = secondary;
    }
}
