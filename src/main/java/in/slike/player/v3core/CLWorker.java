/*
 * Fetches the player configuration for an API key in the background and installs it for the
 * player. startWork reads the key from the input data and returns success at once when the same
 * key, ignoring case, was handled less than an hour ago; otherwise it calls loadSettingConfig,
 * which issues a Volley GET for the config JSON. On a response, processSettingConfig merges
 * settings, media URLs and ad lists into the Config held by ConfigLoader, saves it to a file named
 * after the key and reports through IConfigListener. The callback in startWork then publishes the
 * config and resolves the work future.
 */
package in.slike.player.v3core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.common.util.concurrent.ListenableFuture;

import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slike Meta Data Worker to run tasks in background on given timeline
 * Work manager are guaranteed execution even if user exit the app
 * </br></br>
 * <b>Flow</b>
 * 1. Load Player Configuration
 */
public class CLWorker extends ListenableWorker {

    /**
     * Static, so the throttle holds across worker instances in the same process: lastJob is the
     * start time in epoch milliseconds, and lastApikey is the key of the latest run that got past
     * the check.
     */
    static long lastJob;
    public static String lastApikey;
    String TAG = getClass().getSimpleName();
    private final String STREAM_BASE_S = "%sfeed/playerconfig/%s/r001/%s.json";
    private long lConfLoadStart;
    private long lConfLoadTime;
    private String apikey = "";
    /**
     * Set when any ads entry carries a pre, post, mid or midOverlay key, and copied into the
     * Config after parsing.
     */
    private boolean isAdFromApiKey = false;

    public CLWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Matches, ignoring case, against the app's own package or the fixed names listed. A missing
     * packageName arrives as an empty string, which matches none of them, so blocking is turned
     * on.
     */
    private boolean checkValidPackage(String packagename) {
        return packagename.equalsIgnoreCase(getApplicationContext().getPackageName()) || packagename.equalsIgnoreCase("com.ixvevel.slikeplayer") ||
                packagename.equalsIgnoreCase("com.ixvevel.primeapp") || packagename.equalsIgnoreCase("test");
    }

    /**
     * Reads the array as pairs: each even index and the one after it become one AdObject of type
     * ali, and a pair whose first entry is empty is skipped. For ["a","b","","c","d"] this adds
     * (a,b) and (d,""), because the missing sixth entry reads as an empty string.
     */
    private void jsonArrayToStringArray(Ads ads, int ali, JSONArray arr) {
        if (arr == null) return;
        int len = arr.length();
        for (int i = 0; i < len; i += 2) {
            if (!arr.optString(i, "").equals(""))
                ads.add(ali, new AdObject(arr.optString(i, ""), arr.optString(i + 1, ""), ali));
        }
    }

    /**
     * Load the player config for the api key from the API and parse its settings, media and ads
     */
    private void loadSettingConfig(final Context con, final IConfigListener listener) {
        // A null or empty key fails at once with code 401, and no request is sent.
        if (TextUtils.isEmpty(apikey)) {
            if (listener != null) listener.onConfigLoaded(null, new SAException("Api key is missing.", 401));
            return;
        }
        lConfLoadStart = System.currentTimeMillis();
        String appURL = String.format(STREAM_BASE_S, CoreUtilsBase.getAppBaseURL(), "beta", apikey);
        // The success callback hands the raw body to processSettingConfig; any Volley error
        // reports code 402 with no config.
        Request jsonObjectRequest = Volley.get().getStringRequest(Request.Method.GET, appURL,
                s -> processSettingConfig(s, con, listener), volleyError -> {
                    if (listener != null) listener.onConfigLoaded(null, new SAException("Config not loaded.", 402));
                });
        Volley.get().addToRequestQueue(jsonObjectRequest);
        // Sets a 20000 ms timeout with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void processSettingConfig(String response, final Context context, final IConfigListener listener) {
        JSONObject jsonObject;
        /*
         * Setup and Config objects
         */
        Config con = ConfigLoader.get().getConfig();
        // Starts from the config ConfigLoader already holds, so earlier values survive where the
        // response leaves a field out; a new Config is used only when none is held.
        if (con == null) {
            con = new Config();
        }
        if (TextUtils.isEmpty(con.apikey) && !TextUtils.isEmpty(apikey)) {
            con.apikey = apikey;
        }

        // A null or empty body skips parsing and reports code 208, and so does a body that is not
        // valid JSON.
        if ((response != null) && !(response.isEmpty())) {
            try {
                jsonObject = new JSONObject(response);

                JSONObject setConfig = jsonObject.optJSONObject("settings");
                if (setConfig != null) {
                    con.analyticsUrl = setConfig.optString("analyticsUrl", CoreUtilsBase.getAnalyticsBaseURL());
                    CoreUtilsBase.setAnalyticsBaseURL(con.analyticsUrl);
                    // A field guarded by has keeps its previous value when its key is missing,
                    // whereas unguarded ones such as adInterval below are reset to their defaults
                    // on every load.
                    if (setConfig.has("channel"))
                        con.channel = setConfig.optString("channel", "");
                    if (setConfig.has("product"))
                        con.product = setConfig.optString("product", "");
                    if (setConfig.has("platform"))
                        con.platform = setConfig.optString("platform", "");
                    if (setConfig.has("business"))
                        con.business = setConfig.optString("business", "");
                    if (setConfig.has("retry"))
                        con.retry = setConfig.optInt("retry", 30000);
                    if (setConfig.has("multistat"))
                        con.multiStat = setConfig.optBoolean("multistat", false);

                    con.adInterval = setConfig.optInt("adInterval", 5000);
                    /*
                     * parse URLs for BASE
                     */
                    if (setConfig.has("apibase")) {
                        String apiURL = setConfig.optString("apibase", "");
                        if (!TextUtils.isEmpty(apiURL)) {
                            if (apiURL.startsWith("http"))
                                CoreUtilsBase.setAppBaseURL(apiURL);
                            else
                                CoreUtilsBase.setAppBaseURL("https:" + apiURL);
                        }
                    }

                    /*
                     * set the package blocking information
                     */
                    con.packageBlocking = !checkValidPackage(setConfig.optString("packageName", ""));
                    if (setConfig.has("interval")) {
                        con.interval = setConfig.optInt("interval", 10000);
                    }
                    if (setConfig.has("gifInterval")) {
                        con.gifInterval = setConfig.optInt("gifInterval", CoreUtilsBase.gifInterval);
                    }

                    if (setConfig.has("tsu")) {
                        JSONArray array = setConfig.optJSONArray("tsu");
                        // Only non-empty entries are kept. The time-sync list is replaced, and SA
                        // told to refresh, only when at least one entry remains, so an array of
                        // blanks leaves the old list in place.
                        if (array != null && array.length() > 0) {
                            int len = array.length();
                            ArrayList<String> arrayList = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                String tsu = array.optString(i, "");
                                if (tsu.length() != 0) arrayList.add(tsu);
                            }

                            if (!arrayList.isEmpty()) {
                                con.tsu = arrayList.toArray(new String[0]);
                                SA.get().updateTimeSyncs();
                            }

                        }

                    }

                    // A GA id the config already holds is not overwritten by the server value.
                    if (setConfig.has("gaId") && TextUtils.isEmpty(con.getGaID())) {
                        con.setGaID(setConfig.optString("gaId", con.getGaID()), (byte) 1);
                    }
                    if (TextUtils.isEmpty(con.channel))
                        con.channel = setConfig.optString("channel", "");
                    if (TextUtils.isEmpty(con.business))
                        con.business = setConfig.optString("business", "");

                    con.adPlayed = setConfig.optInt("adPlayed", con.adPlayed);
                    con.videoPlayed = setConfig.optInt("videoPlayed", con.videoPlayed);
                    if (TextUtils.isEmpty(con.meta))
                        con.meta = setConfig.optString("meta", "");

                    con.adTimeout = setConfig.optInt("adtimeout", 6000);
                    con.maxAdRequests = setConfig.optInt("maxadreq", 100);
                    con.setThumbPreviewUrl(setConfig.optString("imgBaseUrl", "https://images.example/"));

                    /*
                     * Deferred preroll and midroll settings
                     */
                    con.deferredPreroll = setConfig.optInt("deferredPreroll", 0);
                    con.deferredMidroll = setConfig.optInt("deferredMidroll", 0);

                    con.simuLiveSyncTimeDiff = setConfig.optInt("simuLiveSyncTimeDiff", 8000);
                    con.midOverlayDisplayTime = setConfig.optInt("midOverlayDisplayTime", 10000);
                    con.midOverlayInterval = setConfig.optInt("midOverlayInterval", 20000);

                    con.isMute = setConfig.optBoolean("isMute", false);

                    try {
                        // Builds a four-slot array from the first four entries; missing entries
                        // read as 0 through optInt, so [5,10] yields [5,10,0,0], and entries past
                        // the fourth are ignored. Any exception here is swallowed, so a bad value
                        // does not stop the rest of the config from loading.
                        if (setConfig.has("hintervals")) {
                            JSONArray intervalA = setConfig.optJSONArray("hintervals");
                            if (intervalA != null && intervalA.length() > 0) {
                                int len = intervalA.length();
                                int[] intervales = new int[4];
                                for (int i = 0; i < len; i++) {
                                    intervales[0] = intervalA.optInt(0);
                                    intervales[1] = intervalA.optInt(1);
                                    intervales[2] = intervalA.optInt(2);
                                    intervales[3] = intervalA.optInt(3);
                                }
                                con.sethIntervArray(intervales);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
                /*
                 * Parsing for media and ads data
                 */
                JSONObject media = jsonObject.optJSONObject("media");
                if (media != null) {
                    Iterator<String> keys = media.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each media entry is read as an object. Its url gets an https: prefix
                        // when it has no scheme, and an entry with no url is left out of mediaMap.
                        JSONObject adDetail = (JSONObject) media.get(key);
                        String adDetails = adDetail.optString("url", "");
                        if (!adDetails.isEmpty() && !adDetails.startsWith("http")) {
                            adDetails = "https:" + adDetails;
                        }
                        if (!adDetails.isEmpty()) con.mediaMap.put(key, adDetails);

                    }
                }
                JSONObject adse = jsonObject.optJSONObject("ads");
                if (adse != null) {
                    Iterator<String> keys = adse.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject adDetail = (JSONObject) adse.get(key);
                        // The JSON names map to Ads type codes pre 1, mid 2, post 3 and midOverlay
                        // 4, which typeToInt stores in slots 0 to 3. A key that is present sets
                        // isAdFromApiKey even when its value is empty or not an array.
                        Ads ads = new Ads(key);
                        if (adDetail.has("pre")) {
                            jsonArrayToStringArray(ads, 1, adDetail.optJSONArray("pre"));
                            isAdFromApiKey = true;
                        }

                        if (adDetail.has("post")) {
                            jsonArrayToStringArray(ads, 3, adDetail.optJSONArray("post"));
                            isAdFromApiKey = true;
                        }

                        if (adDetail.has("mid")) {
                            jsonArrayToStringArray(ads, 2, adDetail.optJSONArray("mid"));
                            isAdFromApiKey = true;
                        }
                        if (adDetail.has("midOverlay")) {
                            jsonArrayToStringArray(ads, 4, adDetail.optJSONArray("midOverlay"));
                            isAdFromApiKey = true;
                        }
                        con.adsMap.put(key, ads);
                    }

                }
                con.isAdFromApiKey = isAdFromApiKey;
                con.lastUpdated = System.currentTimeMillis();
                lConfLoadTime = System.currentTimeMillis() - lConfLoadStart;
                if (TextUtils.isEmpty(con.apikey) && !TextUtils.isEmpty(apikey)) {
                    con.apikey = apikey;
                }
                // The config is saved under the key followed by .ser before the listener runs, so
                // the file is written whatever the callback then does.
                CoreUtilsBase.writeObjectToFile(context, apikey + ".ser", con);
                if (listener != null) listener.onConfigLoaded(con, null);
                return;
            } catch (JSONException e) {
                if (listener != null)
                    listener.onConfigLoaded(null, new SAException("Config not parsable.", 208));
            }
        } else {
            if (listener != null)
                listener.onConfigLoaded(null, new SAException("Config not parsable.", 208));
        }
    }


    @NonNull
    @SuppressLint("RestrictedApi")
    @Override
    public ListenableFuture<Result> startWork() {
        ResolvableFuture<Result> completer = ResolvableFuture.create();
        // getString returns null when no apikey was passed. A null key never matches lastApikey,
        // so the run goes ahead, and loadSettingConfig then fails it with code 401.
        apikey = getInputData().getString("apikey");
        // A repeat run for the same key within 3600000 ms (one hour) succeeds at once without
        // loading. For example, a run 20 minutes after the last one for that key is skipped, and a
        // run 61 minutes later loads again.
        if (lastApikey != null && lastApikey.equalsIgnoreCase(apikey) && System.currentTimeMillis() - lastJob < 3600000) {
            completer.set(Result.success());
            return completer;
        }

        lastJob = System.currentTimeMillis();
        lastApikey = apikey;

        // The future is resolved from the Volley callback, so startWork returns before the config
        // arrives; an error or a null config resolves it as failure.
        loadSettingConfig(getApplicationContext(), (configuration, saException) -> {
            if (saException == null && configuration != null) {
                ConfigLoader.get().setConfig(configuration);
                // Measures from lConfLoadStart to this callback, so it includes the parse and the
                // file write; the figure is passed to KMMCommunication.setPolling under the key
                // pfc.
                configuration.lConfLoadTime = System.currentTimeMillis() - lConfLoadStart;
                HashMap<String, String> conFigData = new HashMap<>();
                conFigData.put("pfc", String.valueOf(configuration.lConfLoadTime));
                KMMCommunication.sendMediaStatus(400);
                KMMCommunication.setPolling(conFigData);
                completer.set(Result.success());
            } else
                completer.set(Result.failure());

        });
        return completer;
    }
}
