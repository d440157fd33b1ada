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

    /** The host's bitrate choice (AUTO, LOW, MEDIUM, HIGH). */
    public String getBitrateMode() {
        return ConfigLoader.get().getPlayerConfig().getBitrateModes();
    }

    /** A playlist goes on to its next item when the player auto-plays. */
    public boolean autoPlayList() {
        return autoPlay();
    }

    /** A live stream jumps back to its edge, except while the secondary (DVR) stream plays. */
    public boolean seekToEdge() {
        return !in.slike.player.v3core.utils.CoreUtilsBase.isUseSecondary();
    }

    public boolean useMediaSession() {
        return ConfigLoader.get().getPlayerConfig().useMediaSession;
    }

    public boolean disableSessionSeek() {
        return ConfigLoader.get().getPlayerConfig().disableSessionSeek;
    }

    public boolean enableWallCover() {
        return ConfigLoader.get().getPlayerConfig().enableWallCover;
    }

    /** The host's title for the media, else the stream's name. */
    public String getMediaTitle(MediaConfig conf) {
        if (!android.text.TextUtils.isEmpty(conf.getTitle())) return conf.getTitle();
        in.slike.player.v3core.Stream stream = ConfigLoader.get().getStream(conf.getId());
        return stream == null ? "" : stream.getName();
    }

    public String getMediaDesc(MediaConfig conf) {
        return conf.getDesc();
    }
}
