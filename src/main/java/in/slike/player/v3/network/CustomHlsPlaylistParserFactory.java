package in.slike.player.v3.network;

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * The HLS playlist parser of the sources built here. In this plain form every playlist goes
 * through ExoPlayer's default parser; the options for non-sequential, host-relative and encrypted
 * playlists (the manifest-less and encrypted sources, left out) are taken and not applied.
 */
public class CustomHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
    private final DefaultHlsPlaylistParserFactory parsers = new DefaultHlsPlaylistParserFactory();

    public void allowNonSeq(boolean allow) {
    }

    public void setBaseURLs(String host) {
    }

    public void setIsEncrypted(boolean encrypted) {
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return parsers.createPlaylistParser();
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return parsers.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
    }
}
