package in.slike.player.v3core.configs;

import in.slike.player.v3core.Config;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;

/**
 * Resolves what the loaded config, the player config and the host's policies allow together.
 * Play rules return 0 when allowed, else the rule that refused (named by K.getRulesName).
 */
public final class ConfigResolver {
    /** The config's package check failed: this app may not play the key's media. */
    public static final int RULE_PACKAGE_BLOCKED = 1;
    /** The host's policy skips ads. */
    public static final int RULE_ADS_SKIPPED = 2;
    /** The ad type has no ads in the config. */
    public static final int RULE_NO_ADS = 3;

    private static final ConfigResolver inst = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver get() {
        return inst;
    }

    public int canPlay(MediaConfig conf, boolean isVideo, IMediaStatus status) {
        Config config = ConfigLoader.get().getConfig();
        return config.packageBlocking ? RULE_PACKAGE_BLOCKED : 0;
    }

    public int canPlayAd(MediaConfig conf, String section, int adType, IMediaStatus status) {
        if (ConfigLoader.get().getPlayerConfig().isSkipAd()) return RULE_ADS_SKIPPED;
        return conf.getAds(adType, section).isEmpty() ? RULE_NO_ADS : 0;
    }

    /** Analytics may be sent unless the host turned GDPR consent off (init's gdpr flag). */
    public boolean canSendData() {
        return ConfigLoader.get().getPolicyEnforceConfig().isGDPREnabled();
    }

    public int getVolume() {
        return ConfigLoader.get().getPlayerConfig().isMute ? 0 : Math.max(0, ConfigLoader.get().getPlayerConfig().getPlayerVolume());
    }

    public boolean autoPlay() {
        return ConfigLoader.get().getPlayerConfig().isAutoPlay();
    }

    public long getAdGap() {
        return ConfigLoader.get().getConfig().adInterval;
    }
}
