package in.slike.player.v3.player;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import in.slike.player.v3core.IMediaStatus;

/**
 * The bitrate choices of a player's track selector. The buckets are the config's bitrate modes:
 * AUTO and HIGH leave the video bitrate uncapped, MEDIUM caps it at 480 kbps, LOW forces the
 * lowest track.
 */
public class BitrateHelper {
    private final DefaultTrackSelector selector;
    private int rendererIndex;

    public BitrateHelper(DefaultTrackSelector selector, AdaptiveTrackSelection.Factory factory) {
        this.selector = selector;
    }

    public DefaultTrackSelector getSelector() {
        return selector;
    }

    public int getRendererIndex() {
        return rendererIndex;
    }

    public void setRendererIndex(int rendererIndex) {
        this.rendererIndex = rendererIndex;
    }

    /** AUTO alone for a single video track, else every bucket. */
    public String[] getAvailableBitrates(IMediaStatus status) {
        MappingTrackSelector.MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        if (info == null || rendererIndex >= info.getRendererCount()) return new String[]{"AUTO"};
        int tracks = 0;
        for (int g = 0; g < info.getTrackGroups(rendererIndex).length; g++)
            tracks += info.getTrackGroups(rendererIndex).get(g).length;
        return tracks > 1 ? new String[]{"AUTO", "LOW", "MEDIUM", "HIGH"} : new String[]{"AUTO"};
    }

    public void setBucket(String bucket) {
        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters()
                .setForceLowestBitrate(false).setMaxVideoBitrate(Integer.MAX_VALUE);
        if ("MEDIUM".equalsIgnoreCase(bucket)) builder.setMaxVideoBitrate(480 * 1000);
        else if ("LOW".equalsIgnoreCase(bucket)) builder.setForceLowestBitrate(true);
        selector.setParameters(builder);
    }
}
