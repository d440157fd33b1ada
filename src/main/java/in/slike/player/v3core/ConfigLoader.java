/*
 * Keeps one shared loader that holds the app-wide configuration and fetches stream metadata for
 * each media ID, answering callers through listener callbacks. init stores the API key, then
 * loadconfig starts a background thread that restores a saved Config from disk, or enqueues a
 * one-off WorkManager sync, and schedules a periodic sync every three hours, while the listener
 * gets the Config held in memory at once. Stream lookups go through getStream(String), which
 * checks a last-hit reference, a temporary cache, a memory cache and the local database before
 * loadStreamData and loadStream fetch JSON over OkHttp. Protected media then pass through
 * getEncMediaData, which obtains an auth token and a key/IV before the stream is returned.
 * mapStatus marks media IDs with a request under way, and loadedCount and checkedCount count
 * results for batch requests.
 */
package in.slike.player.v3core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PageConfig;
import in.slike.player.v3core.configs.PlayerConfig;
import in.slike.player.v3core.configs.UserConfig;
import in.slike.player.v3core.ui.PromptDialog;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.SharedPrefsUtils;
import in.slike.player.v3core.utils.StreamCache;
import in.slike.player.v3core.utils.Volley;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Singleton: the private constructor throws once an instance exists, so every caller goes through
 * get().
 */
public final class ConfigLoader {

    /**
     * Set by init; when true, timing splits are recorded through TimeLogger around cache and
     * network steps.
     */
    public static boolean showLogs = false;
    private static ConfigLoader __instance = null;
    private final String TAG = ConfigLoader.class.getName();
    private final String APIKEYNAME = "apikey";
    /**
     * Starts as an empty Config so getters work before loading; replaced when loadConfFile
     * restores a saved Config or when setConfig is given a non-null one.
     */
    private Config config = new Config();
    private PlayerConfig playerConfig = null;
    private PageConfig pageConfig = null;
    private UserConfig userConfig = null;
    /**
     * tempcache receives each stream passed to cacheStream at once, keyed by id and by kid; cache
     * is filled on a background thread together with the database and is also filled by database
     * hits in getStream(String).
     */
    private StreamCache cache = null, tempcache = null;
    private final boolean disableCache = false;
    /**
     * Media IDs with a stream request under way: loadStream adds the ID with value 1, and
     * resetMediaStatus removes it on failure or when cacheStream runs for that ID; isMediaLoading
     * reads it.
     */
    private HashMap<String, Integer> mapStatus = new HashMap<>();
    /**
     * Start time in milliseconds used to measure load durations; config loading and each
     * loadStream call write it, so a later request overwrites the value an earlier one set.
     */
    private long lConfLoadStart;
    String uar;
    PolicyEnforceConfig policyEnforceConfig;
    private String apikey = "";
    /**
     * Results finished in the current getStream(MediaConfig[]) batch; reset to zero when a batch
     * starts, so two batches running at once share the same count.
     */
    private int loadedCount;
    /**
     * Results finished in the current checkMediaLoaded batch; reset to zero when a batch starts
     * and shared the same way as loadedCount.
     */
    int checkedCount;

    public long mediaConfReqTime = 0;
    public long startupTime = 0;
    public long videostartupTime = 0;

    private final String STREAM_BASE_S1 = "%sapi/mediainfo/%s/%s/%s/%s.json";

    /**
     * Most recent result of getStream(String), returned first on a case-insensitive ID match; read
     * and written under this object's lock.
     */
    private Stream lastStream = null;

    /**
     * Throws if an instance already exists so only get() produces the single instance, then
     * creates the enforcement config and both empty stream caches.
     */
    private ConfigLoader(){
        if(__instance != null){
            throw new RuntimeException("Use get() method to get the single instance of this class.");
        }

        policyEnforceConfig = new PolicyEnforceConfig();

        cache = new StreamCache(new LinkedHashMap<>(), 30);

        tempcache = new StreamCache(new LinkedHashMap<>(), 20);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both saw null from each building one.
     */
    public static ConfigLoader get(){
        if(__instance == null){
            synchronized (ConfigLoader.class) {
                if(__instance == null) __instance = new ConfigLoader();
            }
        }
        return __instance;
    }

    /**
     * Restores the Config saved as '<apikey>.ser', passing 2*24*60*60*1000 = 172,800,000 ms (two
     * days) to readFromFile. When nothing usable comes back it enqueues a one-off CLWorker job
     * tagged SACONFSYNCINSTANT with the API key as input data; otherwise it merges the in-memory
     * Config into the restored one, records the load time and reports it through KMMCommunication.
     */
    void loadConfFile(Context context, long configLoadDiff){
        // A value of -1 keeps the start time recorded by loadconfig, so the measured load time
        // covers the whole load.
        if(configLoadDiff != -1) this.lConfLoadStart = configLoadDiff;

        //check if some data exist from before
        Serializable config = CoreUtilsBase.readFromFile(context, getAPIkey() + ".ser", 2 * 24 * 60 * 60 * 1000);
        Config oldConfig = this.config;
        // The restored object must be a Config; null or any other type takes the worker path and
        // leaves the in-memory Config in place.
        if(oldConfig == null || !(config instanceof Config)){
            Data data = new Data.Builder().putString("apikey", getAPIkey()).build();
            OneTimeWorkRequest workServe = new OneTimeWorkRequest.Builder(CLWorker.class).setInputData(data).addTag("SACONFSYNCINSTANT").build();
            WorkManager.getInstance(context).enqueue(workServe);
        }
        else{
            this.config = (Config) config;
            // A saved Config without an API key takes the current one.
            if(TextUtils.isEmpty(this.config.apikey)) this.config.apikey = getAPIkey();
            // The previous in-memory Config is passed in so its values can be combined with the
            // restored ones; how fields combine is decided by Config.mergeConfig.
            this.config.mergeConfig(oldConfig);

            // Elapsed milliseconds since lConfLoadStart; e.g. a start at 1,000 and a current time
            // of 1,250 give 250, sent as 'pfc'.
            this.config.lConfLoadTime = System.currentTimeMillis() - lConfLoadStart;

            HashMap<String, String> map = new HashMap<>();
            map.put("pfc", String.valueOf(this.config.lConfLoadTime));

            KMMCommunication.sendMediaStatus(400);
            KMMCommunication.setPolling(map);
        }
    }

    /**
     * Records the start time, sets up KMMCommunication keys and sends status 300 with device
     * details, then reads the saved config on a new thread. The listener is called on the calling
     * thread without waiting for that thread, so the Config it receives may not yet be the one
     * restored from disk.
     */
    private void loadconfig(Context context, IConfigListener configListener){
        lConfLoadStart = System.currentTimeMillis();
        
        KMMCommunication.setUpKeys(CoreUtilsBase.getJourneyBaseURL(), String.valueOf(lConfLoadStart), getAPIkey(), ConfigResolver.get().canSendData());


        KMMCommunication.sendMediaStatus(300, DeviceDetails.getDeviceDetails());

        //load the config file on a background thread
        Thread t = new Thread( () -> {
            loadConfFile(context, -1);
            // The null check guards the API key assignment that follows.
            if(this.config == null) this.config = new Config();

            this.config.apikey = getAPIkey();
            // Runs after the API key is set on config because rescheduleConfigLoader passes
            // config.apikey to the periodic job.
            rescheduleConfigLoader();
        });
        t.start();

        if(this.config == null){
            this.config = new Config();
        }

        if(configListener != null) configListener.onConfigLoaded(this.config, null);
    }


    /**
     * Ignores null streams, streams without stream units and those with an empty ID. It clears the
     * media's loading mark, stops if the memory cache already holds the ID, and otherwise puts the
     * stream in tempcache under its ID and kid; unless memory is low, a background thread then
     * writes it to the database and the memory cache.
     */
    public void cacheStream(Stream stream){
        if(stream == null) return;
        if(stream.streams.isEmpty()) return;
        String mid = stream.getId();
        if(TextUtils.isEmpty(mid)) return;

        // The loading mark is cleared before the cache check, so a stream that is already cached
        // still leaves the loading state.
        resetMediaStatus(mid);

        if(cache!= null && cache.containsKey(mid)) return;

        tempcache.put(mid, stream);
        if(!TextUtils.isEmpty(stream.kid)){
            tempcache.put(stream.kid, stream);
        }

        // Under low memory the stream stays only in tempcache and is not written to the database.
        if(Volley.get().isLowMemory()) return;
        Thread t = new Thread(() -> {
            if (cache != null) {
                // addToCache skips empty IDs and the literal text 'null'.
                addToCache(stream.id, stream);
            }
        });

        t.start();
    }

    /**
     * Stores the stream in the database under '<id>_sa', the key getStream(String) reads back,
     * then in the memory cache. An ID equal to 'null' in any letter case is skipped.
     */
    private void addToCache(String id, Stream stream){
        if(TextUtils.isEmpty(id)) return;
        if(id.equalsIgnoreCase("null")) return;
        SA.get().getDB().addMediaToDB(id + "_sa", stream);
        cache.put(id, stream);
    }

    private void resetMediaStatus(String mediaID){
        mapStatus.remove(mediaID);
    }

    /**
     * A non-empty key replaces the current one and is saved to shared preferences under 'apikey'.
     * An empty key keeps the current value, falling back to the saved preference when none is
     * held.
     */
    private void setApiKey(String key){
        if(!TextUtils.isEmpty(key)) {
            this.apikey = key;
            SharedPrefsUtils.setStringPreference(CoreUtilsBase.getLastContextUsingReflection(), APIKEYNAME, key);
        }
        if(TextUtils.isEmpty(apikey)){
            String keyF = SharedPrefsUtils.getStringPreference(CoreUtilsBase.getLastContextUsingReflection(), APIKEYNAME);
            if(!TextUtils.isEmpty(keyF)){
                apikey = keyF;
            }
        }
    }
    /**
     * Reads the key from shared preferences only when none is held in memory; the preference value
     * is kept and returned as read.
     */
    String getAPIkey(){
        if(TextUtils.isEmpty(apikey)){
            apikey = SharedPrefsUtils.getStringPreference(CoreUtilsBase.getLastContextUsingReflection(), APIKEYNAME);
        }

        return apikey;
    }

    public long getMediaConfReqTime() {
        return mediaConfReqTime;
    }

    public void setMediaConfReqTime(long mediaConfReqTime) {
        this.mediaConfReqTime = mediaConfReqTime;
    }


    public long getStartupTime() {
        return startupTime;
    }

    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
    }

    public PageConfig getPageConfig() {
        if(pageConfig == null) pageConfig = new PageConfig();
        return pageConfig;
    }

    public String getUar() {
        return uar;
    }

    public void setUar(String uar) {
        this.uar = uar;
    }

    public PolicyEnforceConfig getPolicyEnforceConfig() {
        return policyEnforceConfig;
    }

    public long getVideostartupTime() {
        return videostartupTime;
    }

    public void setVideostartupTime(long videostartupTime) {
        this.videostartupTime = videostartupTime;
    }

    /**
     * Loads metadata for every MediaConfig at once and calls the listener with a list whose
     * positions match the input array. An empty array reports 405 and no network reports 409.
     */
    public void getStream(@NonNull MediaConfig[] mediaConfigs, IMediaStatus mediaStatus, IStreamListener streamListener){
        if(mediaConfigs.length <= 0) {
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_listener_not_error), 405));
            return;
        }

        if(!CoreUtilsBase.isNetworkAvailable(null)){
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error), 409));
            return;
        }

        loadedCount = 0;
        int cnt = mediaConfigs.length;
        // Prefilled with cnt nulls so set(index, ...) works in any completion order; e.g. three
        // configs start as [null, null, null].
        ArrayList<Stream> streamData = new ArrayList<>(Collections.nCopies(cnt, null));
        for(int i = 0; i < cnt; i++){
            MediaConfig config = mediaConfigs[i];
            loadData(mediaStatus, config.getSlikeID(), streamData, i, cnt, 0, streamListener);
        }

    }

    /**
     * Entries without a Slike ID count as done and leave null at their index. A failed entry is
     * tried again up to twice, three attempts in all (retryOn 0, 1, 2); after the third failure
     * the listener gets a null list with 405 without waiting for the rest. The full list is
     * delivered when loadedCount reaches total.
     */
    private void loadData(IMediaStatus mediaStatus, String mediaID, ArrayList<Stream> streamsData, int index, int total, int retryOn, IStreamListener streamListener){
        if(TextUtils.isEmpty(mediaID)) {
            loadedCount++;
            if(loadedCount == total){
                if(streamListener != null) streamListener.onStreamLoaded(streamsData, null);
            }
        }
        else {
            // Goes through the single-ID getStream, which answers from a cache level or loads from
            // the network.
            getStream(mediaID, mediaStatus, new IStreamListener() {
                @Override
                public void onStreamLoaded(Stream stream, SAException saException) {
                    if (saException == null && stream != null) {
                        streamsData.set(index, stream);
                        loadedCount++;
                        if (loadedCount == total) {
                            if (streamListener != null)
                                streamListener.onStreamLoaded(streamsData, null);
                        }
                    } else {
                        if (retryOn < 2) {
                            loadData(mediaStatus, mediaID, streamsData, index, total, retryOn + 1, streamListener);
                        } else {
                            if (streamListener != null)
                                streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_media_meta_error), 405));
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the metadata URL, fetches it with OkHttp and parses the JSON into the given Stream on
     * the main thread. The URL is taken from the config's mediaMap entry for the lowercased ID, or
     * else built from the media base URL format.
     */
    public void loadStream(Stream stream, IMediaStatus mediaStatus, @NonNull final String mediaID, IStreamListener streamListener){

        if(showLogs) TimeLogger.get().addSplit("loadStream start.");
        if(!CoreUtilsBase.isNetworkAvailable() && streamListener != null){
            streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error), 409));
            return;
        }

        // Lowercased with Locale.ROOT so the map lookup and the URL do not depend on the device
        // locale; mapStatus still uses the ID as given.
        String effMediaId = mediaID.toLowerCase(Locale.ROOT);

        String streamURL = "";
        if(getConfig().mediaMap.containsKey(effMediaId)){
            streamURL = getConfig().mediaMap.get(effMediaId);
            // A mapped entry with an empty URL reports 400 instead of falling back to a built URL.
            if(TextUtils.isEmpty(streamURL)){
                if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_something_went_wrong), 400));
                return;
            }
            else{
                if(!streamURL.startsWith("http")) streamURL = "https:" + streamURL;
            }
        }
        else{
            // The built URL uses characters 2–3 and 4–5 of the ID (e.g. 'abcdefgh' gives 'cd' and
            // 'ef'), so IDs shorter than six characters are rejected with 409 before substring
            // would throw.
            if(mediaID.length() < 6){
                if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_invalid_media_id), 409));
                return;
            }

            //use the mapped URL from the config if there is one, else build it from the media id
            String urlID = getMappedConfigMedia(effMediaId);
            if(TextUtils.isEmpty(urlID)) streamURL =  String.format(CoreUtilsBase.getMediaStreamBaseUrl(), CoreUtilsBase.getAppBaseURL(), effMediaId.substring(2,4), effMediaId.substring(4,6), effMediaId, effMediaId);
            else streamURL = urlID;
        }
        // Marks the ID as loading; resetMediaStatus removes the mark on failure, and cacheStream
        // removes it on success.
        if(!mapStatus.containsKey(mediaID)) mapStatus.put(mediaID, 1);

        // Resets the shared start time that Stream.parseStream receives for this request.
        lConfLoadStart = System.currentTimeMillis();

        if(showLogs) TimeLogger.get().addSplit("loadStream towards network.");
        OkHttpClient httpClient = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder().url(streamURL).build();
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                if(showLogs) TimeLogger.get().addSplitAndDump("loadStream error network.");
                resetMediaStatus(mediaID);
                // The first failure turns on the secondary setting before requesting again, by
                // stream.id and only when a stream object was given. Later failures report a
                // network error to the listener.
                if(!CoreUtilsBase.isUseSecondary()) {
                    CoreUtilsBase.setUseSecondary(true);
                    if(stream != null) loadStream(stream, mediaStatus, stream.id, streamListener);
                }
                else {
                    if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error), 409));
                }
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {

                // Parsing and the listener run on the main thread, so listeners reached through
                // this path are called there.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if(showLogs) TimeLogger.get().addSplitAndDump("loadStream from network.");
                    try {
                        String content = response.body().string();
                        JSONObject jsonObject = new JSONObject(content);

                        // The server signals missing media with an 'error' value of '404' in the
                        // body; this reports code 209, the same code as a parse failure.
                        if (jsonObject.optString("error").equals("404")) {
                                //SA data don't have this media
                                resetMediaStatus(mediaID);
                                if (streamListener != null)
                                    streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_stream_not_parsable), 209));
                                return;
                        }

                        //simulive media that is not a playlist: load the stream of its slike_id instead
                        if (jsonObject.optInt("simulive", 0) == 1 && jsonObject.has("slike_id") && jsonObject.optString("slike_id").length() > 6 && !jsonObject.optBoolean("simulivePlaylist", false)) {
                            parseSimuliveConfig(jsonObject, stream);
                            stream.setSimulive(true);
                            stream.setPlayingSlikeId(stream.getSimuliveConfig().getSlikeId());
                            stream.setSimuliveId(stream.getSimuliveConfig().getId());
                            loadStream(stream, mediaStatus, stream.getSimuliveConfig().getSlikeId(), streamListener);
                            // Ads are turned off through the shared enforcement config for
                            // simulive media.
                            ConfigLoader.get().getPolicyEnforceConfig().skipAds(true);
                            return;
                        }

                        // A simulive playlist keeps this response: its simulive data is recorded
                        // and the same JSON is parsed below instead of being fetched again.
                        if (jsonObject.optInt("simulive", 0) == 1 && jsonObject.has("slike_id") && jsonObject.optString("slike_id").length() > 6 && jsonObject.optBoolean("simulivePlaylist", false)) {
                            parseSimuliveConfig(jsonObject, stream);
                            stream.setSimulive(true);
                            stream.setPlayingSlikeId(stream.getSimuliveConfig().getSlikeId());
                            stream.setSimuliveId(stream.getSimuliveConfig().getId());
                            ConfigLoader.get().getPolicyEnforceConfig().skipAds(true);
                        }

                        // Fills the stream from the JSON; the listener passed is null so parse
                        // results are not forwarded, and success is reported further down.
                        processStreamData(stream, mediaStatus, jsonObject, null);
                        // For simulive media the stream takes the simulive config's _id, so it is
                        // cached under that ID rather than the requested one.
                        if (stream.isSimulive()) {
                            stream.id = stream.getSimuliveConfig().getId();
                        }

                        // When 'daid' is present, a DAI unit is added under key 17, built from the
                        // URL and key of the first entry the map's key iterator returns, or from
                        // '' and -10 when there are no units. Any exception here is ignored so the
                        // stream is still delivered.
                        try {
                            if (!TextUtils.isEmpty(jsonObject.optString("daid", ""))) {
                                stream.setDaiId(jsonObject.optString("daid", ""));
                                int key = -10;
                                String url = "";
                                HashMap<Integer, StreamUnit> streams = stream.getStreams();
                                if(streams != null && streams.size() > 0){
                                    key = streams.keySet().iterator().next();
                                    StreamUnit streamUnit = streams.get(key);
                                    url = streamUnit.getURL();
                                }
                                stream.getStreams().put(17, StreamUnit.getStreamObjectDai(url, key));
                            }
                        } catch (Exception e) {
                        }

                        // Caching also clears the loading mark for the stream's ID.
                        cacheStream(stream);
                        if (streamListener != null) streamListener.onStreamLoaded(stream, null);

                    }
                    catch (Exception e){
                        resetMediaStatus(mediaID);
                        if (streamListener != null)
                            streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_stream_not_parsable), 209));
                    }
                });
            }
        });
    }

    /**
     * Copies the simulive fields of the response into a new SlikeSimuliveConfig with the opt
     * getters, so missing keys become empty strings or zero, and marks the stream as having parsed
     * simulive data.
     */
    private void parseSimuliveConfig(JSONObject jsonObject, Stream stream) {
        if(jsonObject != null){
            SlikeSimuliveConfig slikeSimuliveConfig = new SlikeSimuliveConfig();
            slikeSimuliveConfig.setId(jsonObject.optString("_id"));
            slikeSimuliveConfig.setKid(jsonObject.optString("_kid"));
            slikeSimuliveConfig.setName(jsonObject.optString("name"));
            slikeSimuliveConfig.setAt(jsonObject.optString("at"));
            slikeSimuliveConfig.setImage(jsonObject.optString("image"));
            slikeSimuliveConfig.setThumb(jsonObject.optString("thumb"));
            slikeSimuliveConfig.setPoster(jsonObject.optString("poster"));
            slikeSimuliveConfig.setCustomThumb(jsonObject.optString("custom_thumb"));
            slikeSimuliveConfig.setCustomPlayer(jsonObject.optString("custom_player"));
            slikeSimuliveConfig.setCustomPoster(jsonObject.optString("custom_poster"));
            slikeSimuliveConfig.setIsPrime(jsonObject.optInt("isPrime"));
            slikeSimuliveConfig.setStartTime(jsonObject.optLong("startTime"));
            slikeSimuliveConfig.setDescription(jsonObject.optString("description"));
            slikeSimuliveConfig.setEndTime(jsonObject.optLong("endTime"));
            slikeSimuliveConfig.setDuration(jsonObject.optLong("duration"));
            slikeSimuliveConfig.setVendor(jsonObject.optString("vendor"));
            slikeSimuliveConfig.setVendorName(jsonObject.optString("vendor_name"));
            slikeSimuliveConfig.setAg(jsonObject.optString("AG"));
            slikeSimuliveConfig.setIsLive(jsonObject.optInt("isLive"));
            slikeSimuliveConfig.setAudioOnly(jsonObject.optInt("audioOnly"));
            slikeSimuliveConfig.setSimulive(jsonObject.optInt("simulive"));
            slikeSimuliveConfig.setSlikeId(jsonObject.optString("slike_id"));
            slikeSimuliveConfig.setServerTime(jsonObject.optString("serverTime"));
            slikeSimuliveConfig.setCustomSocialImage(jsonObject.optString("custom_social_image"));
            slikeSimuliveConfig.setTags(jsonObject.optString("tags"));
            stream.setSimuliveConfig(slikeSimuliveConfig);
            stream.setSimuliveDataParsed(true);
        }
    }

    /**
     * Returns null when the ID has no entry; keys are matched exactly, and loadStream passes the
     * lowercased ID.
     */
    public String getMappedConfigMedia(String id) {
        return config.mediaMap.get(id);
    }

    /**
     * Returns a cached stream that has stream units and was updated within the last day. Older
     * entries are removed from both caches and from lastStream, and the media is then fetched
     * again into a new Stream carrying the requested ID. A missing API key stops with 401.
     */
    public void loadStreamData(IMediaStatus mediaStatus, @NonNull String mediaID, IStreamListener streamListener){
        if(showLogs) TimeLogger.get().addSplit("loadStreamData start.");

        Stream stream = getStream(mediaID);
        if(stream != null && !stream.streams.isEmpty()){
            //drop cached data older than a day
            if(System.currentTimeMillis() - stream.lastUpdated > (1 * 24 * 60 * 60 * 1000)){
                cache.remove(mediaID);
                tempcache.remove(mediaID);
                // Clearing lastStream is needed because getStream(String) returns it before
                // looking at the caches.
                synchronized (this){ if(lastStream == stream) lastStream = null; }
            }
            else {
                if(streamListener != null) streamListener.onStreamLoaded(stream, null);
                return;
            }
        }

        try{
            Stream tmpStream = new Stream();
            tmpStream.ts = "";
            tmpStream.id = mediaID;

            if(TextUtils.isEmpty(getAPIkey())){
                resetMediaStatus(mediaID);
                if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_api_key_missing), 401));
                return;
            }
            loadStream(tmpStream, mediaStatus, mediaID, streamListener);
            
        }
        catch (Exception e){
            resetMediaStatus(mediaID);
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_something_went_wrong), 400));
        }
    }

    /**
     * Wraps Stream.parseStream so its callback is forwarded only when a listener is given;
     * lConfLoadStart is passed as the start time of the request.
     */
    private void
    processStreamData(Stream stream, IMediaStatus mediaStatus, JSONObject jsonObject,IStreamListener streamListener){
            Stream.parseStream(stream, mediaStatus, jsonObject, lConfLoadStart, new IStreamListener() {
            @Override
            public void onStreamLoaded(Stream stream, SAException saException) {
                if (streamListener != null) {
                    streamListener.onStreamLoaded(stream, saException);
                }
            }
        });
    }

    /**
     * Asks Volley for an auth token; on success the token is stored on the MediaConfig with its
     * provider ID and the key/IV is fetched with it, on failure the error goes straight to the
     * listener.
     */
    private void authUser(Stream stream, MediaConfig mediaConfig, IMediaStatus mediaStatus, IStreamListener streamListener){
        Volley.get().authUser(stream, mediaConfig, (authToken, saException) -> {
            if(saException != null){
                if(streamListener != null){
                    streamListener.onStreamLoaded((Stream) null, saException);
                }
            }
            else{
                mediaConfig.setToken((String) authToken, mediaConfig.getProviderid());

                fetchKeyIV(stream, mediaStatus, mediaConfig.getId(), mediaConfig.getToken(), mediaConfig.getProviderid(), streamListener);
            }
        });
    }

    /**
     * Notifies mediaStatus, then shows a PromptDialog with the media ID and pass code. A positive
     * click stores the token the dialog returns and continues to fetchKeyIV; a negative click
     * reports 410.
     */
    private void showPromptScreen(FragmentManager fragmentManager, IMediaStatus mediaStatus, Stream stream, MediaConfig mediaConfig, IStreamListener streamListener){

        if(mediaStatus != null) mediaStatus.onPromptScreenShow();

        PromptDialog promptDialog = new PromptDialog();
        promptDialog.setData(mediaConfig.getId(), mediaConfig.getPassCode(), stream, new PromptDialog.PromptDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                mediaConfig.setToken((String) data, mediaConfig.getProviderid());
                fetchKeyIV(stream, mediaStatus, mediaConfig.getId(), mediaConfig.getToken(), mediaConfig.getProviderid(), streamListener);
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                if (streamListener != null)
                    streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_user_auth_failed), 410));
            }
        });
        promptDialog.show(fragmentManager, PromptDialog.class.getName());
    }

    /**
     * Access types 2 and 3 without a key/IV go through getKeyIV; type 1 goes through authUser only
     * when the stream is encrypted and has no key/IV. Any other case, including a stream that
     * already has a key/IV, is returned as is.
     */
    private void getEncMediaData(Stream stream, @NonNull MediaConfig mediaConfig, IMediaStatus mediaStatus, IStreamListener streamListener){

        if((stream.getAccessType() == 2 || stream.getAccessType() == 3) && TextUtils.isEmpty(stream.keyiv)){
            getKeyIV(stream, mediaConfig, mediaStatus, streamListener);
        }
        else if(stream.getAccessType() == 1 && stream.isEnc() && TextUtils.isEmpty(stream.keyiv)){
            authUser(stream, mediaConfig, mediaStatus, streamListener);
        }
        else{
            if(streamListener != null) streamListener.onStreamLoaded(stream, null);
        }
    }

    /**
     * Picks a token source in order: a token and provider ID already on the MediaConfig, then
     * mediaStatus.getAuthToken. With neither and no pass code it asks for a container and shows
     * the prompt in the FragmentManager returned; with a pass code it goes through authUser.
     * Without mediaStatus, or without a container, it reports 410.
     */
    private void getKeyIV(Stream stream, MediaConfig mediaConfig, IMediaStatus mediaStatus, IStreamListener streamListener){
        if(!TextUtils.isEmpty(mediaConfig.getToken()) && !TextUtils.isEmpty(mediaConfig.getProviderid()))
            fetchKeyIV(stream, mediaStatus, mediaConfig.getId(), mediaConfig.getToken(), mediaConfig.getProviderid(), streamListener);
        else if(mediaStatus != null){
            Pair pair = mediaStatus.getAuthToken(mediaConfig);
            if (pair == null) {
                if (TextUtils.isEmpty(mediaConfig.getPassCode())) {
                    pair = mediaStatus.onContainerRequired();
                    if (pair == null || pair.second == null) {
                        if (streamListener != null)
                            streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_user_auth_failed), 410));
                        return;
                    }

                    // pair.second is passed on as the FragmentManager that shows the prompt.
                    showPromptScreen((FragmentManager) pair.second, mediaStatus, stream, mediaConfig, streamListener);

                } else {
                    authUser(stream, mediaConfig, mediaStatus, streamListener);
                }
            } else {
                // pair.first is used as the token and pair.second as the provider ID.
                fetchKeyIV(stream, mediaStatus, mediaConfig.getId(), (String) pair.first, (String) pair.second, streamListener);
            }
        }
        else{
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_user_auth_failed), 410));
        }
    }

    /**
     * Streams that are not encrypted are returned without a request. Otherwise it sends a GET to
     * '<aurl>key?id=<mediaID>&jwt=<token>&provid=<providerID>' through Volley and joins encBase,
     * iv and streamid with '##' into keyiv before caching the stream.
     */
    private void fetchKeyIV(Stream stream, IMediaStatus mediaStatus, String mediaID, String token, String providerID, IStreamListener streamListener){
        
        if(!stream.enc){
            if(streamListener != null) streamListener.onStreamLoaded(stream, null);
            return;
        }

        StringBuilder sb = new StringBuilder();
        // A null provider ID becomes empty so the query does not end with the text 'null'.
        if(providerID == null) providerID = "";
        sb.append(stream.aurl).append("key?id=").append(mediaID).append("&jwt=").append(token).append("&provid=").append(providerID);

        Request jsonReq = Volley.get().getStringRequest(Request.Method.GET, sb.toString(), response -> {
            if(showLogs) TimeLogger.get().addSplitAndDump("loadStream key from network.");
            try {
                JSONObject data = new JSONObject(response);
                JSONObject body = data.optJSONObject("body");
                if(body != null && body.has("encBase")){

                    // e.g. encBase 'A', iv 'B' and streamid 'C' give 'A##B##C'.
                    stream.keyiv = body.optString("encBase") + "##" + body.optString("iv") + "##" + body.optString("streamid");
                    cacheStream(stream);
                    if(streamListener != null) streamListener.onStreamLoaded(stream, null);
                }
                else{
                    // A body without encBase reports 209; a Volley error reports 405 with the same
                    // message.
                    if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_drm_key_missing), 209));
                }
            }
            catch (Exception e){
                if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_stream_not_parsable), 209));
            }
        }, (VolleyError error) -> {
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_drm_key_missing), 405));
        });
        // Volley does not cache the response, and each attempt times out after 10,000 ms with
        // Volley's default retry count and backoff multiplier.
        jsonReq.setShouldCache(false);
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.get().addToRequestQueue(jsonReq);
    }

    /**
     * Sets the player version and enforcement flag, stores the API key and runs the private init;
     * initValues runs afterwards even when the private init stops for a missing key.
     */
    public void init(@NonNull String apikey, boolean gdpr, boolean showLogs, @NonNull String playerVersion, IConfigListener configListener){
        CoreUtilsBase.setPlayerVersion(playerVersion);
        getPolicyEnforceConfig().setGDPREnabled(!gdpr);
        setApiKey(apikey);
        init(showLogs, configListener);
        initValues();
    }

    /**
     * When the player volume is unset (-1), sets it from the music stream as a percentage: e.g.
     * volume 6 of a maximum of 15 gives 0.4, stored as 40. Mute is copied from the Config. Any
     * exception on the way is ignored.
     */
    private void initValues(){
        try {
            AudioManager audioManager = ((AudioManager) CoreUtilsBase.getLastContextUsingReflection().getSystemService(Context.AUDIO_SERVICE));
            float maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if(getPlayerConfig().getPlayerVolume() == -1) {
                // maxVol is a float, so the division keeps its fraction instead of truncating to
                // 0.
                float vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVol;
                this.playerConfig.setPlayerVolume((int)(vol * 100.0));
            }

            playerConfig.isMute = ConfigLoader.get().getConfig().isMute;

        }
        catch (Exception ignored){
        }
    }

    /**
     * An empty API key reports 401 to the listener and returns before SA.get().init(),
     * Volley.get() or the config load run.
     */
    private void init(boolean showLogs, IConfigListener configListener){
        ConfigLoader.showLogs = showLogs;

        if(getAPIkey().isEmpty()){
            if(configListener != null) configListener.onConfigLoaded(null, new SAException(CoreUtilsBase.getStrResByID(R.string.slk_api_key_missing), 401));
            return;
        }

        SA.get().init();

        Volley.get();

        loadconfig(CoreUtilsBase.getLastContextUsingReflection(), configListener);
    }
    /**
     * Makes sure each MediaConfig's metadata is cached or being loaded, then calls the listener
     * with a null list and no error. An empty array reports 405, a first entry with local content
     * ends the call at once, and no network reports 409. Local entries count as checked without
     * loading.
     */
    public void checkMediaLoaded(@NonNull MediaConfig[] mediaConfigs, IMediaStatus mediaStatus, IStreamListener streamListener){

        if(mediaConfigs.length <= 0) {
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_media_meta_error),  405));
            return;
        }


        if(mediaConfigs[0].isLocalContent()){
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, null);
            return;
        }

        if(!CoreUtilsBase.isNetworkAvailable(null)){
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error),  409));
            return;
        }

        checkedCount = 0;
        int cnt = mediaConfigs.length;
        for(int i = 0; i < cnt; i++){
            if(mediaConfigs[i].isLocalContent()){
                checkedCount++;
                if(checkedCount >= cnt && streamListener != null) streamListener.onStreamLoaded((ArrayList) null, null);
            }
            else {
               checkOrLoad(mediaStatus, mediaConfigs[i].getSlikeID(), i, cnt, 0, streamListener);
            }
        }
    }
    /**
     * Needs a listener; without one nothing is loaded. IDs already loading count as checked. A
     * failed load is tried again up to twice and then counts as checked anyway, so this method
     * only reports a null list with no error.
     */
    private void checkOrLoad(IMediaStatus mediaStatus, String id, int position, int total, int retry, IStreamListener streamListener){
        if(streamListener == null) return;

        if(TextUtils.isEmpty(id)){
            checkedCount++;
            if(checkedCount >= total) streamListener.onStreamLoaded((ArrayList) null, null);
        }
        else{
            if(!isMediaLoading(id)){
                loadStreamData(mediaStatus, id, new IStreamListener() {
                    @Override
                    public void onStreamLoaded(Stream stream, SAException saException) {
                        if(saException == null && stream != null){
                            checkedCount++;
                            if(checkedCount >= total){
                                streamListener.onStreamLoaded((ArrayList) null, null);
                            }
                        }
                        else{
                            if(retry < 2){
                                checkOrLoad(mediaStatus, id, position, total, retry + 1, streamListener);
                            }
                            else{
                                checkedCount++;
                                if(checkedCount >= total){
                                    streamListener.onStreamLoaded((ArrayList) null, null);
                                }
                            }
                        }
                    }
                });
            }
            else{
                checkedCount++;
                if(checkedCount >= total){
                    streamListener.onStreamLoaded((ArrayList) null, null);
                }
            }
        }
    }

    /**
     * True from the start of loadStream until a failure or cacheStream clears the ID's mark.
     */
    public boolean isMediaLoading(@NonNull String mediaID){
        return mapStatus.containsKey(mediaID);
    }
    /**
     * Answers from any cache level through getStream(String); otherwise loads only with a network
     * connection and reports 409 without one. Cached streams are returned without the one-day age
     * check that loadStreamData applies.
     */
    public void getStream(@NonNull String mediaID, IMediaStatus mediaStatus, IStreamListener streamListener) {

        if(showLogs)TimeLogger.get().reset("slv3timing", "ConfigLoader");

        Stream stream = getStream(mediaID);
        if(showLogs)TimeLogger.get().addSplit("Checking cache stream done.");

        if(stream != null){
            if(streamListener != null) streamListener.onStreamLoaded(stream, null);
        }
        else{
            if(CoreUtilsBase.isNetworkAvailable(null)) {
                loadStreamData(mediaStatus, mediaID, streamListener);
            }
            else{
                if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error),  409));
            }
        }
    }

    /**
     * Like the ID version but keyed by mediaConfig.getId(), and each stream found or loaded passes
     * through getEncMediaData so protected media get their key/IV.
     */
    public void getStream(@NonNull MediaConfig mediaConfig, IMediaStatus mediaStatus, IStreamListener streamListener) {
        
        if(showLogs)TimeLogger.get().reset("slv3timing", "ConfigLoader");

        Stream stream = getStream(mediaConfig.getId());
        if(showLogs)TimeLogger.get().addSplit("Checking cache stream done.");

        if(stream != null){
            getEncMediaData(stream, mediaConfig, mediaStatus,  streamListener);
        }
        else{
            if(CoreUtilsBase.isNetworkAvailable(null)) {
                loadStreamData(mediaStatus, mediaConfig.getId(), new IStreamListener() {
                    @Override
                    public void onStreamLoaded(Stream stream, SAException saException) {
                        if(stream != null){
                            getEncMediaData(stream, mediaConfig, mediaStatus,  streamListener);
                        }
                        else{
                            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, saException);
                        }
                    }
                });
            }
          else{
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getMsg(mediaStatus, R.string.slk_network_error),  409));
        }
        }
    }

    /**
     * Lookup order under this object's lock: lastStream by case-insensitive ID, tempcache, memory
     * cache, then the database entry '<id>_sa', which is copied into the memory cache. The result,
     * null included, becomes lastStream, and the database read also happens while the lock is
     * held.
     */
    public Stream getStream(@NonNull String mediaID){

        synchronized (this){

            // Only this check ignores case; the caches and the database are matched by exact key.
            if(lastStream != null && lastStream.id.equalsIgnoreCase(mediaID)) return lastStream;
            
            Object data = tempcache.get(mediaID);
            if(data == null) data = cache.get(mediaID);
            
            Stream stream = null;
            if(data == null){
                
                //Look for last saved data in the DB
                Serializable sserObj = SA.get().getDB().readMedia(mediaID + "_sa");
                if(sserObj instanceof Stream){
                    stream = (Stream) sserObj;
                    cache.put(stream.getId(), stream); //Put in memory cache
                }
            }
            else stream = (Stream) data;
            
            lastStream = stream;
            return stream;
        }
    }

    /**
     * A null config reports 405, local or third-party content reports 304 'Local content', and no
     * network reports 409 through the list form of onStreamLoaded; otherwise it loads by Slike ID
     * with no mediaStatus.
     */
    public void getStream(@NonNull MediaConfig mediaConfig, IStreamListener streamListener){

        if(mediaConfig == null) {
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException(CoreUtilsBase.getStrResByID(R.string.slk_listener_not_error),  405));
            return;
        }
        if(mediaConfig.isLocalContent() || mediaConfig.isThirdPartyID()){
            if(streamListener != null) streamListener.onStreamLoaded((Stream) null, new SAException("Local content", 304));
            return;
        }


        if(!CoreUtilsBase.isNetworkAvailable(null)){
            if(streamListener != null) streamListener.onStreamLoaded((ArrayList) null, new SAException(CoreUtilsBase.getStrResByID(R.string.slk_network_error),  409));
            return;
        }
        getStream(mediaConfig.getSlikeID(), null, streamListener);
    }

    /**
     * Never returns null: a missing Config is replaced by an empty one.
     */
    public Config getConfig(){

        if(this.config == null) {
            this.config = new Config();
            // the loader thread is created but never started
            new Thread( () -> loadconfig(null, null) );
        }

        return this.config;
    }

    public long getConfigLoadTime(){
        return getConfig().lConfLoadTime;
    }

    /**
     * Null is ignored so config stays non-null.
     */
    void setConfig(Config config) {
        if(config != null) this.config = config;
    }


    /**
     * Schedules CLWorker every three hours under the unique name SACONFSYNC, only while a network
     * is connected, passing config.apikey. REPLACE swaps any existing schedule for this one, so
     * repeated loads keep a single periodic job.
     */
    private void rescheduleConfigLoader(){
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder().putString("apikey", config.apikey).build();

        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(CLWorker.class, 3, TimeUnit.HOURS).setConstraints(constraints).setInputData(data).addTag("SACONFSYNC").build();
        WorkManager.getInstance(CoreUtilsBase.getLastContextUsingReflection()).enqueueUniquePeriodicWork("SACONFSYNC", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    public UserConfig getUserConfig() {
        if(userConfig == null) userConfig = new UserConfig();
        return userConfig;
    }

    public PlayerConfig getPlayerConfig() {
        if(playerConfig == null) playerConfig = new PlayerConfig();
        return playerConfig;
    }

    /**
     * On a new thread, prunes media data in the database, ignoring its errors, then empties the
     * memory cache; tempcache and lastStream are not touched.
     */
    public void clearCache(){
        Thread cacheThread = new Thread( () -> {
            try {
                SA.get().getDB().pruneMediaData();
            }
            catch (Exception ignored){}
            cache.clearAll();
        });
        cacheThread.start();

    }

    /**
     * Builds a Stream from the MediaConfig and caches it; cacheStream skips it when it has no
     * stream units or no ID, but the stream is returned either way.
     */
    public Stream createStream(@NonNull MediaConfig mediaConfig){
        Stream stream = Stream.createStream(mediaConfig);
        cacheStream(stream);
        return stream;
    }
}
