/*
 * Builds the ExoPlayer instances, data-source factories and media sources that the player uses,
 * and creates the other player views and fragments. newSimpleInstance configures one shared player
 * from the ConfigResolver and ConfigLoader settings. The buildMediaSource overloads look up the
 * stream for a MediaConfig and pick DASH, SmoothStreaming, HLS or progressive loading based on the
 * URL's extension. Most of them funnel into the six-argument overload. The deprecated overloads
 * also store each built source in a bounded in-memory list keyed by media id. The data-source
 * factory, cache factory and bandwidth meter are static singletons created on first use and shared
 * by every caller.
 */
package in.slike.player.v3.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3.crypto.EncryptedDataSourceFactory;
import in.slike.player.v3.crypto.EncryptedFileDataSourceFactory;
import in.slike.player.v3.mfless.HLSManifestLess;
import in.slike.player.v3.mfless.ManifestlessSourceFactory;
import in.slike.player.v3.player.BitrateHelper;
import in.slike.player.v3.player.ExoPlayerFragment;
import in.slike.player.v3.tp.GifyPlayerFragment;
import in.slike.player.v3.tp.MemePlayerFragment;
import in.slike.player.v3.tp.SlikeDMView;
import in.slike.player.v3.tp.SlikeFBView;
import in.slike.player.v3.tp.YTPlayerView;
import in.slike.player.v3.webplayer.WebPlayer;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.K;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state, so every player and media source in the process shares the same data
 * factory, bandwidth meter and media cache; the private constructor keeps it from being
 * instantiated.
 */
public final class ExoPlayerFactory {
    private static final String TAG = "SAPlayerFactory";
    private static final String TAG_DEBUG = "ExoPlayerFactory";
    /**
     * Set by newSimpleInstance and cleared by cleanup; getPlayer returns whatever was built last.
     */
    private static ExoPlayer player;
    /**
     * Shared by buildDataSourceFactory, buildHttpDataSourceFactory and setDataFactory: whichever
     * of the two builders runs first while this is null decides the factory type that both then
     * return.
     */
    private static DataSource.Factory dataFactory;
    /**
     * Parallel to dictMediaString: the source at index i belongs to the id at index i, so both
     * lists must always be added to and removed from together.
     */
    private static ArrayList<MediaSource> dictMedia = new ArrayList<>();
    private static ArrayList<String> dictMediaString = new ArrayList<>();
    /**
     * Upper bound on cached media sources; when the value is zero or less, addMediaSource never
     * evicts and the lists grow without limit.
     */
    private static int MEDIA_CHECHE_SIZE = 20;
    private static StreamBandwidthMeter singletonBandwidthMeter;
    /**
     * Built once; the useBandwidthMeter flag and context of the first call decide its upstream,
     * and later calls get the same instance.
     */
    private static DataSource.Factory cachedFactory = null;

    private ExoPlayerFactory() {
    }

    /**
     * Null sources and empty ids are ignored. When the list is full, the oldest entry (index 0) is
     * dropped first, so the lists behave as a FIFO of at most MEDIA_CHECHE_SIZE items. An id
     * already present, matched case-insensitively, is not added a second time.
     */
    private synchronized static void addMediaSource(String id, MediaSource source) {
        if (source == null || TextUtils.isEmpty(id))
            return;
        if (MEDIA_CHECHE_SIZE > 0) {
            if (dictMedia.size() >= MEDIA_CHECHE_SIZE) {
                dictMediaString.remove(0);
                dictMedia.remove(0);
            }
        }
        if (getMediaSource(id) == null) {
            dictMediaString.add(id);
            dictMedia.add(source);
        }
    }

    /**
     * Wraps the shared upstream factory with the cache from CacheProvider, so progressive
     * downloads read from and write to that disk cache.
     */
    private synchronized static DataSource.Factory buildCacheDataSourceFactory(Context context, boolean useBandwidthMeter) {
        if (cachedFactory == null)
            cachedFactory = new CacheDataSource.Factory()
                    .setCache(CacheProvider.getCache(context))
                    .setUpstreamDataSourceFactory(buildDataSourceFactory(context, useBandwidthMeter));
        return cachedFactory;
    }

    /**
     * The bandwidth meter is attached only if useBandwidthMeter is true on the call that first
     * creates the factory; later calls return the stored factory regardless of the flag.
     */
    private synchronized static DataSource.Factory buildDataSourceFactory(Context context, boolean useBandwidthMeter) {
        if (dataFactory == null) {
            dataFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, CoreUtilsBase.getAppName(context)), useBandwidthMeter ? getDefaultBandwidthMeter(context) : null);
        }
        return dataFactory;
    }

    @SuppressLint("RestrictedApi")
    public static Pair<MediaSource, SAException> buildDummyMediaSource(MediaConfig config) {
        // Uses the last context found by reflection, because no context is passed to this method;
        // the config argument is not read.
        DataSource.Factory dataSourceFactory = getDataFactory(CoreUtilsBase.getLastContextUsingReflection());
        // A random number is appended to a fixed file URI, so each dummy item gets a distinct URI;
        // the source is returned without being added to the media cache.
        MediaItem mediaItem = new MediaItem.Builder()
                .setMediaId("")
                .setUri(Uri.parse("file://" + "player.example/" + "abcxyzlmn001" + Math.random() + ".mp4"))
                .build();

        return Pair.create(new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(mediaItem), null);
    }

    /**
     * Returns the existing dataFactory unchanged if buildDataSourceFactory or setDataFactory
     * filled it first, so the HTTP settings here apply only when this method wins the race.
     */
    private synchronized static DataSource.Factory buildHttpDataSourceFactory(Context context, boolean useBandwidthMeter) {
        if (dataFactory == null) {
            // Cross-protocol redirects are allowed so that an HTTP URL that redirects to HTTPS, or
            // the other way round, still loads.
            dataFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, CoreUtilsBase.getAppName(context)))
                    .setAllowCrossProtocolRedirects(true);
        }
        return dataFactory;
    }

    @Deprecated
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config) {
        // A null context falls back to the last context found by reflection; the same fallback is
        // used by every deprecated overload.
        context = context == null ? CoreUtilsBase.getLastContextUsingReflection() : context;
        Pair<MediaSource, SAException> source = buildMediaSource(context, config, null, true, true, null);

        // source.first is non-null only after every check in the full overload has passed, which
        // needs a non-null config, so config.getId() is safe here.
        if (source.first != null)
            ExoPlayerFactory.addMediaSource(config.getId(), source.first);
        return source;
    }

    /**
     * Releases the decoder and network resources of the last built player and clears the field, so
     * a later getPlayer returns null until newSimpleInstance runs again.
     */
    public static void cleanup() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Clears both parallel lists together so ids and sources stay aligned.
     */
    public static synchronized void clearMediaMemCache() {
        if (dictMedia != null)
            dictMedia.clear();
        if (dictMediaString != null)
            dictMediaString.clear();
    }

    /**
     * Always asks for the bandwidth-metered variant, but returns the shared factory, whichever way
     * it was first created.
     */
    public static DataSource.Factory getDataFactory(Context context) {
        return buildDataSourceFactory(context, true);
    }

    /**
     * Created once with an initial bitrate estimate for the country code "IN"; the context of the
     * first call is the only one used, and every player built here shares this meter.
     */
    public static synchronized StreamBandwidthMeter getDefaultBandwidthMeter(Context context) {
        if (singletonBandwidthMeter == null) {
            FakeClock clock = new FakeClock(true);
            singletonBandwidthMeter =
                    new StreamBandwidthMeter.Builder(context).setInitialBitrateEstimate("IN").setClock(clock).build();
        }
        return singletonBandwidthMeter;
    }

    /**
     * Case-insensitive linear scan over the ids; the position counter is raised before each
     * comparison, so it matches the index of the current id in the parallel list. Returns null
     * when nothing matches.
     */
    public synchronized static MediaSource getMediaSource(String Id) {
        if (dictMediaString.isEmpty())
            return null;
        int pos = -1;
        for (String id : dictMediaString) {
            pos++;
            if (id.equalsIgnoreCase(Id))
                return dictMedia.get(pos);
        }
        return null;
    }

    /**
     * Maps the configured speed string to a float; any value not listed, for example "1.25", gives
     * normal speed 1f. speed must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static float getPlaybackSpeed(String speed) {
        switch (speed) {
            case "0.5":
                return 0.5f;
            case "1.5":
                return 1.5f;
            case "2.0":
                return 2.0f;
            case "2.5":
                return 2.5f;
            case "3.0":
                return 3.0f;
            default:
                return 1f;
        }
    }

    private static ExoPlayer getPlayer() {
        return player;
    }

    public static SlikeDMView newDMInstance(Context context, FrameLayout player) {
        return new SlikeDMView(context, player);
    }

    public static ExoPlayerFragment newExoInstance(Context context, FrameLayout player, FragmentManager fragmentManager) {
        return new ExoPlayerFragment(context, player, fragmentManager);
    }

    public static SlikeFBView newFBInstance(Context context, FrameLayout player) {
        return new SlikeFBView(context, player);
    }

    public static GifyPlayerFragment newGifyInstance() {
        return new GifyPlayerFragment();
    }

    public static MemePlayerFragment newMemeInstance() {
        return new MemePlayerFragment();
    }

    /**
     * Builds a new ExoPlayer, stores it in the static player field and returns it with a
     * BitrateHelper. The helper holds the same track selector and adaptive factory, so bitrate
     * changes made through it act on this player.
     */
    public static Pair<ExoPlayer, BitrateHelper> newSimpleInstance(Context context, Looper looper) {
        FakeClock clock = new FakeClock(true);
        // Checked once here; a 2G connection later forces the lowest bitrate whatever the
        // configured mode is.
        boolean is2G = CoreUtilsBase.is2g(context);
        // Extension renderers are preferred over the platform decoders when both can play a track,
        // and video joining may wait up to 5000 ms for a frame.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
                .setAllowedVideoJoiningTimeMs(5000L)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        final DefaultTrackSelector bandwidthTracker = new DefaultTrackSelector(CoreUtilsBase.getLastContextUsingReflection(), videoTrackSelectionFactory);
        // Registers a task at playback priority, so loads that proceed through this manager run at
        // playback priority.
        PriorityTaskManager priorityTaskManager = new PriorityTaskManager();
        priorityTaskManager.add(C.PRIORITY_PLAYBACK);

        // With time prioritized over size, the buffer keeps filling until its duration targets are
        // met even after the 8000-byte target is passed.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setPrioritizeTimeOverSizeThresholds(true)
                .setTargetBufferBytes(8000)
                .build();

        DefaultTrackSelector.Parameters.Builder parametersBuilder = bandwidthTracker.getParameters().buildUpon();
        ConfigResolver config = ConfigResolver.get();
        // AUTO and HIGH remove the video bitrate cap, MEDIUM caps it at 480000 bps, and any other
        // mode string forces the lowest bitrate track.
        if (config.getBitrateMode().equalsIgnoreCase("AUTO"))
            parametersBuilder.setMaxVideoBitrate(Integer.MAX_VALUE);
        else if (config.getBitrateMode().equalsIgnoreCase("HIGH"))
            parametersBuilder.setMaxVideoBitrate(Integer.MAX_VALUE);
        else if (config.getBitrateMode().equalsIgnoreCase("MEDIUM"))
            parametersBuilder.setMaxVideoBitrate(480 * 1000);
        else
            parametersBuilder.setForceLowestBitrate(true);

        if (is2G) {
            parametersBuilder.setForceLowestBitrate(true);
        }
        // These relaxations let playback go on with a track that breaks the renderer or viewport
        // limits, instead of failing when no track fits.
        parametersBuilder.setExceedRendererCapabilitiesIfNecessary(true);
        parametersBuilder.setViewportSizeToPhysicalDisplaySize(context, true);
        parametersBuilder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        parametersBuilder.setExceedVideoConstraintsIfNecessary(true);
        parametersBuilder.setAllowVideoNonSeamlessAdaptiveness(true);
        parametersBuilder.setPreferredTextLanguage("en");
        bandwidthTracker.setParameters(parametersBuilder.build());
        releaseAdLoader();
        final ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory);
        builder.setBandwidthMeter(getDefaultBandwidthMeter(context));
        builder.setTrackSelector(bandwidthTracker);
        builder.setLoadControl(loadControl);
        // A null looper falls back to the main looper, so player calls must then be made on the
        // main thread.
        builder.setLooper(looper != null ? looper : Looper.getMainLooper());
        builder.setUseLazyPreparation(true);
        builder.setAnalyticsCollector(new DefaultAnalyticsCollector(clock));
        player = builder.build();


        // Volume 0 mutes the audio while the audio track stays selected.
        if (ConfigLoader.get().getPlayerConfig().isMute)
            player.getAudioComponent().setVolume(0);

        player.setPriorityTaskManager(priorityTaskManager);
        player.setForegroundMode(true);
        player.setShuffleModeEnabled(ConfigLoader.get().getPlayerConfig().shuffleMode);
        // The second argument is the pitch, kept at 1 so speed changes do not shift the pitch.
        PlaybackParameters params = new PlaybackParameters(ExoPlayerFactory.getPlaybackSpeed(ConfigLoader.get().getPlayerConfig().getSpeedModes()), 1);
        player.setPlaybackParameters(params);
        boolean autoRepeatList = ConfigLoader.get().getPlayerConfig().autoRepeatList;
        // autoRepeat wins over autoRepeatList: with both set, the current item repeats rather than
        // the whole list.
        if (ConfigLoader.get().getPlayerConfig().autoRepeat) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else if (autoRepeatList) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        return Pair.create(player, new BitrateHelper(bandwidthTracker, videoTrackSelectionFactory));
    }

    public static WebPlayer newWebInstance() {
        return new WebPlayer();
    }

    public static YTPlayerView newYTInstance(Context context, FrameLayout player, Lifecycle lifecycle) {
        return new YTPlayerView(context, player, lifecycle);
    }

    public static void releaseAdLoader() {
    }

    /**
     * Replaces the shared factory for every later getDataFactory and buildMediaSource call; a
     * cachedFactory already built keeps the upstream it was given.
     */
    public static void setDataFactory(@NonNull DataSource.Factory factory) {
        ExoPlayerFactory.dataFactory = factory;
    }

    public static void stopAdLoader() {
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Deprecated
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config, String overrideExtension) {
        context = context == null ? CoreUtilsBase.getLastContextUsingReflection() : context;

        // Same as the two-argument overload, except the given extension decides the content type
        // instead of the URL's last path segment.
        Pair<MediaSource, SAException> source = buildMediaSource(context, config, overrideExtension, true, true, null);
        if (source.first != null)
            addMediaSource(config.getId(), source.first);
        return source;
    }

    /**
     * @param overrideExtension        This parameter overrides the file extension
     * @param allowChunklessPreparation Skips preloading of chunks
     */
    @Deprecated
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config, String overrideExtension, boolean allowChunklessPreparation) {
        context = context == null ? CoreUtilsBase.getLastContextUsingReflection() : context;

        // Passes allowChunklessPreparation through; non-sequential playlists stay allowed and no
        // event manager is given.
        Pair<MediaSource, SAException> source = buildMediaSource(context, config, overrideExtension, allowChunklessPreparation, true, null);
        if (source.first != null)
            addMediaSource(config.getId(), source.first);
        return source;
    }

    @Deprecated
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config, boolean allowChunklessPreparation) {
        context = context == null ? CoreUtilsBase.getLastContextUsingReflection() : context;

        // Uses the URL's own extension, keeps non-sequential playlists allowed and passes only the
        // chunkless flag through.
        Pair<MediaSource, SAException> source = buildMediaSource(context, config, null, allowChunklessPreparation, true, null);
        if (source.first != null)
            addMediaSource(config.getId(), source.first);
        return source;
    }

    @Deprecated
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config, boolean allowChunklessPreparation, boolean setAllowNonSeq) {
        context = context == null ? CoreUtilsBase.getLastContextUsingReflection() : context;

        // Lets the caller set both HLS flags; the extension comes from the URL.
        Pair<MediaSource, SAException> source = buildMediaSource(context, config, null, allowChunklessPreparation, setAllowNonSeq, null);
        if (source.first != null)
            addMediaSource(config.getId(), source.first);
        return source;
    }

    /**
     * This is internal method without any caching, use SourceBuilder for user level use
     * @param context       Context of the app
     * @param config        Internal used config object
     * @param overrideExtension        This parameter overrides the file extension
     * @param allowChunklessPreparation Skips preloading of chunks
     */
    @Deprecated
    @SuppressLint("RestrictedApi")
    public static Pair<MediaSource, SAException> buildMediaSource(Context context, MediaConfig config, String overrideExtension, boolean allowChunklessPreparation, boolean allowNonSeq, EventManager eventManager) {
        // Checks run in a fixed order, and each failure returns a null source with its own code:
        // 403 for no config, 405 for no stream metadata, 406 for no matching video unit, 407 for
        // an invalid URL and 501 when the resolver rules refuse playback.
        releaseAdLoader();
        if (config == null) {
            return Pair.create(null, new SAException("Media config not found", 403));
        }

        Stream value = ConfigLoader.get().getStream(config.getId());
        if (value == null) {
            return Pair.create(null, new SAException("Media metadata not found", 405));
        }

        // The stream may hold several units; the config decides which one is chosen.
        StreamUnit streamMedia = value.getVideo(config);

        if (streamMedia == null) {
            return Pair.create(null, new SAException("Media url not found ", 406));
        }

        String source = streamMedia.getURL();
        boolean isValid = URLUtil.isValidUrl(source);
        if (!isValid) {
            return Pair.create(null, new SAException("Invalid URL found", 407));
        }

        ConfigResolver resolver = ConfigResolver.get();
        // A non-zero result is a rule code; it is turned into a readable name for the exception
        // and kept as its third argument.
        int resolve = resolver.canPlay(config, true, SlikePlayer3.getLastMediaStatus());
        if (resolve != 0) {
            return Pair.create(null, new SAException(K.getRulesName(resolve), 501, resolve));
        }

        String path = streamMedia.getURL();
        boolean file = path.startsWith("content://") || path.startsWith("file://");
        Uri uri = null;
        String key = "";
        String iv = "";
        if (file) {
            if (path.indexOf("&key=") != -1) {
                String[] keyarr = path.split("&key=");
                if (keyarr.length == 2) {
                    String filePath = keyarr[0];
                    key = keyarr[1];
                    // the path is only stripped of the key when it carries both key and iv
                    if (key.contains(":")) {
                        keyarr = key.split(":");
                        if (keyarr.length == 2) {
                            key = keyarr[0];
                            iv = keyarr[1];
                            uri = Uri.parse(filePath);
                        }
                    }
                }
            }
        }
        if (uri == null)
            uri = Uri.parse(path);
        MediaItem mediaItem;
        // An override such as "m3u8" becomes ".m3u8" so it is read as a file name; with no
        // override the URL's last path segment is checked.
        int type = Util.inferContentType(TextUtils.isEmpty(overrideExtension) ? uri.getLastPathSegment() : "." + overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                return Pair.create(new DashMediaSource.Factory(getDataFactory(context)).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(new MediaItem.Builder().setMediaId(value.getId()).setUri(uri).build()), null);
            case C.TYPE_SS:
                return Pair.create(new SsMediaSource.Factory(getDataFactory(context)).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(new MediaItem.Builder().setMediaId(value.getId()).setUri(uri).build()), null);
            case C.TYPE_HLS:
                mediaItem = new MediaItem.Builder().setMediaId(value.getId()).setUri(uri).build();
                CustomHlsPlaylistParserFactory customHlsPlaylistParserFactory = new CustomHlsPlaylistParserFactory();
                customHlsPlaylistParserFactory.allowNonSeq(allowNonSeq);
                // Only the host is passed, so the playlist parser gets the base host and not the
                // full path.
                customHlsPlaylistParserFactory.setBaseURLs(uri.getHost());
                // source type 16 is the encrypted HLS stream
                customHlsPlaylistParserFactory.setIsEncrypted(streamMedia.getSourceType() == 16);
                boolean isEnc = false;
                DataSource.Factory dataSourceFactory = null;
                // Manifestless data takes precedence over encryption: if the stream has it, the
                // key/iv fields are not read. A JSON parse failure leaves the factory null, so the
                // default data factory is used instead.
                if (value.hasHS()) {
                    try {
                        JSONObject jsonObject = new JSONObject(value.getHs());
                        HLSManifestLess manifestless = new HLSManifestLess(jsonObject, uri);
                        dataSourceFactory = new ManifestlessSourceFactory(manifestless, getDataFactory(context));
                    } catch (JSONException e) {
                        dataSourceFactory = null;
                    }
                } else if (value.isEnc() && !value.getKeyiv().isEmpty()) {
                    // keyiv must hold at least three parts separated by "##", or the index reads
                    // below throw ArrayIndexOutOfBoundsException.
                    String[] split = value.getKeyiv().split("##");
                    dataSourceFactory = new EncryptedDataSourceFactory(split[0], split[1], null, split[2], eventManager);
                    isEnc = true;
                }
                // Falls back to the shared data factory when neither the manifestless nor the
                // encrypted path gave a factory.
                DataSource.Factory factory = dataSourceFactory == null ? ExoPlayerFactory.getDataFactory(context) : dataSourceFactory;
                CustomHlsMediaSource createMediaSource = new CustomHlsMediaSource.Factory(factory)
                        .setAllowChunklessPreparation(allowChunklessPreparation)
                        .setLoadErrorHandlingPolicy(new CustomPolicy())
                        .setPlaylistParserFactory(customHlsPlaylistParserFactory)
                        .setChunkDur(isEnc ? 1 : 3)
                        .createMediaSource(mediaItem);
                return Pair.create(createMediaSource, null);
            case C.TYPE_OTHER:
                if (file) {
                    DataSource.Factory factoryOfflineEncrypted;
                    // A non-empty key from the path parsed above selects the decrypting file
                    // reader; otherwise the shared metered factory reads the file directly.
                    if (!key.isEmpty()) {
                        factoryOfflineEncrypted = new EncryptedFileDataSourceFactory(context, key, iv);
                    } else
                        factoryOfflineEncrypted = buildDataSourceFactory(context, true);
                    return Pair.create(new ProgressiveMediaSource.Factory(factoryOfflineEncrypted).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(new MediaItem.Builder().setMediaId(value.getId()).setUri(uri).build()), null);
                } else {
                    // The disk cache is used only when the player config asks for it and Volley
                    // does not report low memory; otherwise the source streams straight from the
                    // network.
                    if (ConfigLoader.get().getPlayerConfig().useCustomCache && !Volley.get().isLowMemory()) {
                        mediaItem = new MediaItem.Builder().setMediaId(value.getId()).setUri(Uri.parse(uri.toString())).build();
                        ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(
                                buildCacheDataSourceFactory(context, true)).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(mediaItem);
                        return Pair.create(progressiveMediaSource, null);
                    } else {
                        return Pair.create(new ProgressiveMediaSource.Factory(getDataFactory(context)).setLoadErrorHandlingPolicy(new CustomPolicy()).createMediaSource(new MediaItem.Builder().setMediaId(value.getId()).setUri(uri).build()), null);
                    }
                }
        }
        // Reached for content types this switch does not handle, such as RTSP, and reported with
        // code 500.
        return Pair.create(null, new SAException("Unable to create media source", 500));
    }

    /**
     * Non-deprecated entry point: collects the arguments and calls the full buildMediaSource, but
     * unlike the deprecated overloads it does not add the result to the media cache.
     */
    public static final class SourceBuilder {
        /**
         * Resolved when the builder is created, so setContext is needed only to use a different
         * context.
         */
        private Context context = CoreUtilsBase.getLastContextUsingReflection();
        private MediaConfig config;
        private EventManager eventManager;
        private String overrideExtension;
        private boolean allowChunklessPreparation;
        private boolean allowNonSeq;

        /**
         * Defaults match the deprecated overloads: no extension override, chunkless preparation
         * and non-sequential playlists allowed, and no event manager.
         */
        public SourceBuilder(MediaConfig config) {
            this(config, null, true, true);
        }

        public SourceBuilder(MediaConfig config, String overrideExtension) {
            this(config, overrideExtension, true, true);
        }

        public SourceBuilder(MediaConfig config, String overrideExtension, boolean allowChunklessPreparation) {
            this(config, overrideExtension, allowChunklessPreparation, true);
        }

        public SourceBuilder(MediaConfig config, boolean allowChunklessPreparation) {
            this(config, null, allowChunklessPreparation, true);
        }

        public SourceBuilder(MediaConfig config, boolean allowChunklessPreparation, boolean setAllowNonSeq) {
            this(config, null, allowChunklessPreparation, setAllowNonSeq);
        }

        public SourceBuilder(MediaConfig config, String overrideExtension, boolean allowChunklessPreparation, boolean allowNonSeq) {
            this.config = config;
            this.overrideExtension = overrideExtension;
            this.allowChunklessPreparation = allowChunklessPreparation;
            this.allowNonSeq = allowNonSeq;
        }

        /**
         * Each call builds a new source from the current field values, so the builder can be
         * changed and built again.
         */
        public Pair<MediaSource, SAException> build() {
            return ExoPlayerFactory.buildMediaSource(this.context, this.config, this.overrideExtension, this.allowChunklessPreparation, this.allowNonSeq, this.eventManager);
        }

        public SourceBuilder setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            this.allowChunklessPreparation = allowChunklessPreparation;
            return this;
        }

        public SourceBuilder setAllowNonSeq(boolean allowNonSeq) {
            this.allowNonSeq = allowNonSeq;
            return this;
        }

        public SourceBuilder setConfig(MediaConfig mediaConfig) {
            this.config = mediaConfig;
            return this;
        }

        public SourceBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The event manager reaches only the encrypted HLS data source; the other branches ignore
         * it.
         */
        public SourceBuilder setEventManager(EventManager eventManager) {
            this.eventManager = eventManager;
            return this;
        }

        /**
         * Pass the extension without a dot, since buildMediaSource adds one; null or empty means
         * the URL's own extension is used.
         */
        public SourceBuilder setOverrideExtension(String overrideExtension) {
            this.overrideExtension = overrideExtension;
            return this;
        }
    }

}
