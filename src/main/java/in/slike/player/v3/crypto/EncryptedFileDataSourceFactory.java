package in.slike.player.v3.crypto;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Data sources for downloaded files encrypted with a key and iv. Encrypted sources are left out
 * of this build: the sources it creates fail, and the player reports the error.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    public EncryptedFileDataSourceFactory(Context context, String key, String iv) {
    }

    @Override
    public DataSource createDataSource() {
        throw new UnsupportedOperationException("Encrypted files are not supported in this build");
    }
}
