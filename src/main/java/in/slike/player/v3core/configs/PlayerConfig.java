/*
 * Holds the player's settings as plain mutable state: public flag fields the host writes directly,
 * and private fields reached through getters and setters. Several private fields have no setter,
 * so they keep their initial values. No method checks ranges or call order; a value read before
 * the host sets it is simply the field's initializer. Only two methods look outside the object:
 * isSkipAd asks the loaded config's policy on each call, and getViewPortPercentage compares the
 * stored player area with the device screen.
 */
package in.slike.player.v3core.configs;

import in.slike.player.v3core.ConfigLoader;

/**
 * Player settings the host app sets before playing: resize, autoplay, mute, volume, seek steps,
 * speed and bitrate modes, and the measured player size.
 */
public class PlayerConfig {
    public boolean isMute;
    public boolean useTextureView;
    public boolean useInternalAds;
    public boolean encrypted;
    public boolean retainCurrentMedia;
    public boolean shuffleMode;
    public boolean autoRepeat;
    public boolean autoRepeatList;
    public boolean useCustomCache;
    public boolean isPrerollEnabled = true;
    public boolean isMidrollEnabled = true;
    public boolean isPostrollEnabled = true;
    public boolean useMediaSession = true, disableSessionSeek, enableWallCover = true;
    public int player_width, player_height;
    private int player_area;
    private int resizeMode;
    private boolean autoPlay = true;
    /**
     * Starts at -1 until setPlayerVolume is called; the setter stores any int without a range
     * check.
     */
    private int playerVolume = -1;
    /**
     * No setters exist for these, so both seek steps always stay at 10000.
     */
    private int rewind = 10000, forward = 10000;
    /**
     * A plain string that setSpeedModes replaces whole; it starts as the single entry "1.0".
     */
    private String speedModes = "1.0";
    private String bitrateModes = "AUTO";
    private int errorHandlingModes;
    private int adType;
    /**
     * Has no setter, so getControlTimeout always returns 3000.
     */
    private long controlTimeout = 3000;
    private int previewMode;
    private long gifMemeDuration = 10000;

    public int getResizeMode() { return resizeMode; }
    public void setResizeMode(int resizeMode) { this.resizeMode = resizeMode; }
    public boolean isAutoPlay() { return autoPlay; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public int getPlayerVolume() { return playerVolume; }
    public void setPlayerVolume(int playerVolume) { this.playerVolume = playerVolume; }
    public int getRewind() { return rewind; }
    public int getForward() { return forward; }
    public String getSpeedModes() { return speedModes; }
    public void setSpeedModes(String speedModes) { this.speedModes = speedModes; }
    public String getBitrateModes() { return bitrateModes; }
    public void setBitrateModes(String bitrateModes) { this.bitrateModes = bitrateModes; }
    public int getErrorHandlingModes() { return errorHandlingModes; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public long getControlTimeout() { return controlTimeout; }
    public int getPreviewMode() { return previewMode; }
    public long getGifMemeDuration() { return gifMemeDuration; }
    public int getPlayer_width() { return player_width; }
    public void setPlayer_width(int w) { player_width = w; }
    public int getPlayer_height() { return player_height; }
    public void setPlayer_height(int h) { player_height = h; }
    public void setPlayer_area(int area) { player_area = area; }
    /**
     * Fixed to false; no field backs it.
     */
    public boolean isPerpetualMode() { return false; }

    /** Ads are skipped when the host's policy says so. */
    public boolean isSkipAd() {
        // Goes through ConfigLoader on every call, so the result follows the current policy and
        // depends on the config being loaded first.
        return ConfigLoader.get().getPolicyEnforceConfig().isSkipAd();
    }

    /** Share of the screen the player covers, in percent. */
    public int getViewPortPercentage() {
        android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        int screen = dm.widthPixels * dm.heightPixels;
        // player_area comes only from setPlayer_area and is not derived from player_width and
        // player_height. Example: an area of 540000 on a 1080x2400 screen (2592000 pixels) gives
        // 54000000 / 2592000, which is 20 after integer division. A screen of zero pixels returns
        // 0, and the result is capped at 100.
        return screen <= 0 ? 0 : Math.min(100, player_area * 100 / screen);
    }
}
