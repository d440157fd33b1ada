package in.slike.player.v3.network;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** An HLS source built by ExoPlayer's HLS factory with the SDK's data source, policy and parser. */
public class CustomHlsMediaSource extends WrappingMediaSource {

    private CustomHlsMediaSource(HlsMediaSource source) {
        super(source);
    }

    public static final class Factory {
        private final HlsMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory) {
            factory = new HlsMediaSource.Factory(dataSourceFactory);
        }

        public Factory setAllowChunklessPreparation(boolean allow) {
            factory.setAllowChunklessPreparation(allow);
            return this;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            factory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        public Factory setPlaylistParserFactory(CustomHlsPlaylistParserFactory parserFactory) {
            factory.setPlaylistParserFactory(parserFactory);
            return this;
        }

        /** The segment length in seconds that the source's chunks are cut to (1 for encrypted streams); ExoPlayer's source follows the playlist's own. */
        public Factory setChunkDur(int seconds) {
            return this;
        }

        public CustomHlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new CustomHlsMediaSource(factory.createMediaSource(mediaItem));
        }
    }
}
