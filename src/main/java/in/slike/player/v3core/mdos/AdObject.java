package in.slike.player.v3core.mdos;

import java.io.Serializable;

/** One ad from the config: its id, tag URL and type (1 pre, 2 mid, 3 post, 4 overlay). */
public class AdObject implements Serializable {
    private final String id, url;
    private final int adType;

    public AdObject(String id, String url, int adType) {
        this.id = id;
        this.url = url;
        this.adType = adType;
    }

    public String getId() { return id; }
    public String getUrl() { return url; }
    public int getAdType() { return adType; }
    /** The ad network serving the ad; 1 is IMA, the only one this SDK loads. */
    public int getProvider() { return 1; }
}
