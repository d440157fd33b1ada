package in.slike.player.v3.analytics;

import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.SA;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;

/** Hands the player's events to the SDK's analytics (SA) when enabled (a GA id is configured). */
class SmartAnalytics {
    private final boolean enabled;

    SmartAnalytics(boolean enabled) {
        this.enabled = enabled;
    }

    void sendAnalyticsData(MediaConfig config, int evtCode, Status status) {
        sendAnalyticsData(config, evtCode, status, null);
    }

    void sendAnalyticsData(MediaConfig config, int evtCode, Status status, AdsStatus adsStatus) {
        if (enabled) SA.get().sendData(config, status, adsStatus);
    }
}
