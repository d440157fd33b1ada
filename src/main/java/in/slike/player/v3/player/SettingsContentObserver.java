package in.slike.player.v3.player;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import in.slike.player.v3.SlikePlayer2;

/**
 * Watches the system settings for the device's media volume: turning it down to zero mutes the
 * player, turning it up from zero unmutes it.
 */
public class SettingsContentObserver extends ContentObserver {
    private AudioManager audioManager;
    private int lastVolume;

    public SettingsContentObserver(Context context, Handler handler) {
        super(handler);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        lastVolume = audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (audioManager == null) return;
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if ((volume == 0) != (lastVolume == 0)) SlikePlayer2.get().mute(volume == 0);
        lastVolume = volume;
    }

    public void clear() {
        audioManager = null;
    }
}
