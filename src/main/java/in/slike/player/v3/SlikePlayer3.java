package in.slike.player.v3;

import in.slike.player.v3core.IMediaStatus;

/**
 * The service-based player facade (audio, listings); left out of this build but for the last
 * status listener that source building reads, which is null while that player is out.
 */
public final class SlikePlayer3 {
    private static IMediaStatus lastMediaStatus;

    private SlikePlayer3() {
    }

    public static IMediaStatus getLastMediaStatus() {
        return lastMediaStatus;
    }
}
