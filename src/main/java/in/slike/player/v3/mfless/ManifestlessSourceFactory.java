package in.slike.player.v3.mfless;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Data sources for a manifest-less HLS stream. Building the playlists from the description is
 * left out of this build: the stream's playlists load through the upstream factory.
 */
public class ManifestlessSourceFactory implements DataSource.Factory {
    private final DataSource.Factory upstream;

    public ManifestlessSourceFactory(HLSManifestLess manifestLess, DataSource.Factory upstream) {
        this.upstream = upstream;
    }

    @Override
    public DataSource createDataSource() {
        return upstream.createDataSource();
    }
}
