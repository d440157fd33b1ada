package in.slike.player.v3.network;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/** The one media cache of the process: 100 MB in the app's cache folder, least recently used out first. */
public final class CacheProvider {
    private static Cache cache;

    private CacheProvider() {
    }

    public static synchronized Cache getCache(Context context) {
        if (cache == null)
            cache = new SimpleCache(new File(context.getCacheDir(), "slike_media"), new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new StandaloneDatabaseProvider(context));
        return cache;
    }
}
