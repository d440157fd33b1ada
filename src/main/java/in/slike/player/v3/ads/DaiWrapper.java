package in.slike.player.v3.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import in.slike.player.v3.player.CorePlayer;
import in.slike.player.v3core.IAdStatus;

/**
 * Plays a DAI (server-side ad-inserted) stream for the core player. Requesting the ad-inserted
 * stream is left out of this build, so the request falls back at once: the core player is handed
 * the stream's fallback URL.
 */
public class DaiWrapper {
    private final CorePlayer corePlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String fallbackUrl = "";

    public DaiWrapper(Context context, CorePlayer corePlayer, FrameLayout adContainer, String daiId) {
        this.corePlayer = corePlayer;
    }

    /** Posted, so the fallback URL set right after the request is the one played. */
    public void requestAndPlayAds() {
        handler.post(() -> {
            if (!TextUtils.isEmpty(fallbackUrl)) corePlayer.setStreamUrl(fallbackUrl);
        });
    }

    public void setFallbackUrl(String url) {
        fallbackUrl = url;
    }

    public void addListener(IAdStatus listener) {
    }

    public void clearResources() {
        handler.removeCallbacksAndMessages(null);
    }
}
