package in.slike.player.v3.network;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/** The load error policy of every source built here: ExoPlayer's default retries. */
public class CustomPolicy extends DefaultLoadErrorHandlingPolicy {
}
