package in.slike.player.v3core;

/**
 * Policies the host app enforces over the loaded config: skipping ads, GDPR, and a chapter to
 * start from.
 */
public class PolicyEnforceConfig {
    private boolean skipAd;
    private boolean gdprEnabled;
    public String chapterId = "";

    public void skipAds(boolean skip) {
        this.skipAd = skip;
    }

    public boolean isSkipAd() {
        return skipAd;
    }

    public void setGDPREnabled(boolean enabled) {
        this.gdprEnabled = enabled;
    }

    public boolean isGDPREnabled() {
        return gdprEnabled;
    }

    public void resetChapterId() {
        chapterId = "";
    }
}
