package in.slike.player.v3.crypto;

import com.google.android.exoplayer2.upstream.DataSource;

import in.slike.player.v3.analytics.EventManager;

/**
 * Data sources for encrypted HLS streams (key, iv, key URL and the stream's key id). Encrypted
 * sources are left out of this build: the sources it creates fail, and the player reports the
 * error.
 */
public class EncryptedDataSourceFactory implements DataSource.Factory {

    public EncryptedDataSourceFactory(String key, String iv, String keyUrl, String keyId, EventManager eventManager) {
    }

    @Override
    public DataSource createDataSource() {
        throw new UnsupportedOperationException("Encrypted streams are not supported in this build");
    }
}
