package in.slike.player.ui.views.settings;

/** What the settings panel reports back to the controls. */
public interface ISettingsCallback {
    void onSettingDismiss();

    void setBitrateQuality(String bitrate);

    void onSpeedControlChanged(String speed);
}
