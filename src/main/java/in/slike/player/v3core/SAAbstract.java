/*
 * Turns player and ad state changes into analytics records and delivers them. calculateAnalytics
 * is the entry point. It drops suppressed or repeated events and updates playback timers through
 * updatePlayDuration. It then hands ad events to sendAdData and player events to sendVideoData,
 * and each builds an ampersand-joined string of key=value pairs. writeToDB passes that string to
 * the private sendToScheduler. When multiStat is off, the record goes straight out over Volley.
 * Otherwise it is stored through DBHelper and a SenderWorker is scheduled in WorkManager, running
 * init lazily first if needed. Instance fields carry timers, last statuses, page sections and ad
 * units between calls, while the session ID and the time-sync URL list are static and shared by
 * every instance.
 */
package in.slike.player.v3core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.common.util.concurrent.ListenableFuture;

import in.slike.player.v3core.commoncore.UAR;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PageConfig;
import in.slike.player.v3core.medialoader.utils.Util;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaves the public sendData, sendDataNew and updateSSTS entry points to subclasses; the shared
 * recording logic lives in the private helpers and in the package-visible calculateAnalytics.
 */
abstract class SAAbstract {

    public abstract void sendData(MediaConfig adConfig, Status status, AdsStatus adsStatus);

    public abstract void sendDataNew(MediaConfig adConfig, Status status, AdsStatus adsStatus);

    public abstract void updateSSTS(String ss, String ts);

    public abstract void sendData(int state, MediaConfig config);

    protected String currentMediaID;
    /**
     * The last player Status accepted by calculateAnalytics. It is updated before sendVideoData
     * runs, so inside sendVideoData it is the current event, while updatePlayDuration still sees
     * the previous one.
     */
    protected Status lastKnownStatus;
    /**
     * The last ad status accepted. calculateAnalytics compares an incoming ad state with it to
     * drop repeats.
     */
    protected AdsStatus lastKnownAdStatus;
    protected ReadWriteLock readWriteLock;
    private final String TAG = "SALog";
    /**
     * Last positive ad position and duration seen in the current ad; both are reset to 0 when an
     * ad load event (state 22) arrives.
     */
    private int adPosition, adDuration;
    /**
     * Content position captured when an ad break starts (state 53); while adBreakPeriod is true it
     * is reported in place of the live position.
     */
    private long videoPosition;
    private boolean adBreakPeriod;
    /**
     * Static time of the most recent getSessionID call, used to decide whether the session has
     * been idle too long.
     */
    private static long sessionTimeCode;
    private boolean isInit;
    /**
     * ID of the stream that last reached state 12, 14 or 16, sent as rid so later records can
     * refer to it.
     */
    private String strRefID;
    /**
     * Static, so every instance and every stream in the process shares one user session ID.
     */
    private static String strSessionID;
    /**
     * Time-sync URL list handed to TimeSyncWorker as the "tuarr" input; setTimeSyncs and
     * updateTimeSyncs replace it, and both reschedule the periodic sync.
     */
    private static String[] arrSyncs = new String[]{"https://timesync.example/time", "http://timesync.example/time"};
    /**
     * Filled by splitPageSection and sent as l1 to l4 in getAppDataString; resetPageSectionVars
     * clears them.
     */
    private String pageSection1 = "", pageSection2 = "", pageSection3 = "", pageSection4 = "";
    /**
     * Filled by splitIuSection and sent as iu1 to iu3 with every ad record.
     */
    private String adUnit1 = "", adUnit2 = "", adUnit3 = "";
    /**
     * adLoadTimeStamp holds the ad timestamp of the last load milestone, so differences from it
     * give the atl and atc times; recordedTime is the timestamp of the last recorded video event
     * and drives the heartbeat check.
     */
    private long adLoadTimeStamp, recordedTime;
    /**
     * A start time of 0 means no span is open. playedDuration and bufferDuration are reported and
     * then zeroed by sendVideoData. totalPD accumulates played time across records and is cleared
     * at session boundaries.
     */
    private long playStartTime, pauseStartTime, bufferStartTime, playedDuration, pauseDuration, bufferDuration, totalPD;

    private boolean isTesting; //skips error analytics when set
    private boolean isPaused;

    /**
     * Heartbeat gap in milliseconds: a repeated player state is recorded again only once this much
     * time has passed since recordedTime. A getHit response can change it, and a value of -1 makes
     * calculateAnalytics ignore every event.
     */
    private long intervalTime = 30 * 1000;//30 sec

    /**
     * Starts all timers, counters and last-known statuses at zero or empty, so the first player
     * event that reaches the change check in calculateAnalytics is recorded because
     * lastKnownStatus is null.
     */
    SAAbstract() {
        resetVars(null);
        totalPD = playedDuration = bufferDuration = pauseDuration = recordedTime = adLoadTimeStamp = 0;
        intervalTime = 30 * 1000;
        strRefID = "";
        lastKnownStatus = null;
        lastKnownAdStatus = null;
        adPosition = adDuration = 0;
        isPaused = isInit = isTesting = false;
        adBreakPeriod = false;

        currentMediaID = "";

    }

    /**
     * Schedules SenderWorker every 15 minutes, the WorkManager minimum, while connected and the
     * battery is not low. Because the work is unique with REPLACE, calling init again restarts the
     * schedule instead of adding a second one. It then sets up the periodic time sync.
     */
    private void createPeriodicSender(Context context) {

        Constraints workConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        PeriodicWorkRequest periodicLogSenderRequest = new PeriodicWorkRequest.Builder(SenderWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(workConstraints)
                .addTag("SASENDERPERIODIC")
                .build();

        WorkManager.getInstance(context).enqueueUniquePeriodicWork("SASENDERPERIODIC", ExistingPeriodicWorkPolicy.REPLACE, periodicLogSenderRequest);
        rescheduleTimeSync(context);
    }

    /**
     * Builds the app and device segment that is appended to play-start and replay records. For
     * example, autoplay off gives ap=2 and cookies accepted gives ce=1. If anything inside throws,
     * it returns null, and StringBuilder.append then writes the text "null" into the record.
     */
    private String getAppDataString(long timeStamp) {
        Context context = CoreUtilsBase.getLastContextUsingReflection();
        try {
            String playerSize;
            playerSize = "&sd=" + CoreUtilsBase.getDeviceSize();
            return "&it=" + timeStamp
                    + "&st=" + "0"
                    + "&sr=" + DeviceDetails.getScreenResolution()
                    + "&te=" + "1"
                    + "&ce=" + (CookieManager.getInstance().acceptCookie() ? 1 : 0) + "&tg="
                    + "&nt=" + CoreUtilsBase.getMobileNetworkType(context)
                    + "&arc=" + CoreUtilsBase.getStrCPU()
                    + playerSize
                    + "&dm=" + ConfigLoader.get().getConfig().toString()
                    + "&l1=" + pageSection1
                    + "&l2=" + pageSection2
                    + "&l3=" + pageSection3
                    + "&l4=" + pageSection4
                    + "&ap=" + (!ConfigLoader.get().getPlayerConfig().isAutoPlay() ? 2 : 1);

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Used only for records containing at=105. It sends the full URL as a GET and reads an
     * optional body.interval from the JSON reply to tune the heartbeat gap.
     */
    private Request getHit(String baseURL) {
        Log.d("sendDir url_analytics=", baseURL);
        return Volley.get().getStringRequest(Request.Method.GET, baseURL,
                response -> {
                    // Timing split is dumped only when logging is switched on.
                    if (ConfigLoader.showLogs)
                        TimeLogger.get().addSplitAndDump("loadStream from network.");

                    try {
                        JSONObject jobject = new JSONObject(response);
                        Log.d("sendDir response=", jobject.toString());
                        jobject.has("error");
                        JSONObject jobjBody = null;
                        if (jobject.has("body")) {
                            jobjBody = jobject.optJSONObject("body");
                        }
                        if (jobjBody != null && jobjBody.has("ss")) {
                            jobjBody.optString("ss", "");
                        }
                        if (jobjBody != null && jobjBody.has("ts")) {
                            jobjBody.optString("ts", "");
                        }

                        // A server-supplied interval replaces intervalTime; if the key is absent,
                        // the current value is kept.
                        if (jobjBody != null && jobjBody.has("interval")) {
                            intervalTime = jobjBody.optInt("interval", 30 * 1000);
                        }
                        // Guards against a tiny or negative gap. For example, an interval of 1500
                        // becomes 30000, so repeated states are not recorded on every update.
                        if (intervalTime <= 2000) {
                            intervalTime = 30 * 1000;
                        }
                    } catch (JSONException e) {
                    }
                },
                error -> {
                    Log.d("sendDir error=", "error");

                });
    }

    /**
     * Buckets the configured player width: width 0 or less gives -1, up to 180 gives 11, 181 to
     * 360 gives 1, 361 to 540 gives 2, 541 to 720 gives 3, and wider gives 4. For example, width
     * 400 returns 2.
     */
    private int getPlayerSize() {
        int w = ConfigLoader.get().getPlayerConfig().getPlayer_width();
        int h = ConfigLoader.get().getPlayerConfig().getPlayer_height();
        int ps = -1;
        if (w <= 0)
            return ps;
        if (w <= 180)
            ps = 11;
        else if (w > 180 && w <= 360)
            ps = 1;
        else if (w > 360 && w <= 540)
            ps = 2;
        else if (w > 540 && w <= 720)
            ps = 3;
        else
            ps = 4;
        return ps;
    }

    /**
     * Keeps the same session ID until more than getUserSessionInterval milliseconds pass between
     * two calls. Every call refreshes sessionTimeCode, so the session ends only after that much
     * idle time, not a fixed time after it began.
     */
    public static String getSessionID() {
        if (strSessionID == null || (System.currentTimeMillis() - sessionTimeCode) > CoreUtilsBase.getUserSessionInterval()) {

            strSessionID = CoreUtilsBase.getSSID();

        }
        sessionTimeCode = System.currentTimeMillis();
        return strSessionID;
    }

    /**
     * Converts the query string into one JSON object wrapped in an array for a POST. The ss pair
     * goes onto the URL instead of the body. For example, "&at=2&ss=abc&k=" gives the URL base
     * plus "ss=abc" and the body [{"at":"2","k":""}].
     */
    private Request postHit(String strBaseURL, String baseURL) {
        String[] params = baseURL.split("&");

        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject();
            for (int z = 0; z < params.length; z++) {
                String[] s = params[z].trim().split("=");
                // The leading "&" of every record yields an empty first token, which this check
                // skips; a key with no "=" is sent with an empty value.
                if (s.length > 0 && !TextUtils.isEmpty(s[0])) {
                    if (s.length > 1) {
                        if (s[0].equals("ss")) {
                            // ss is appended straight after "logs?", so the session stream ID
                            // travels in the URL rather than the JSON body.
                            strBaseURL = strBaseURL + "ss=" + s[1];
                        } else {
                            jsonObject.put(s[0], s[1]);
                        }
                    } else {
                        jsonObject.put(s[0], "");
                    }
                }

            }
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
        }
        Log.d("sendDir strBaseURL=", strBaseURL);
        Log.d("sendDir strBaseURL1=", ((jsonArray).toString()));
        return new JsonArrayRequest(Request.Method.POST,
                strBaseURL, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("sendDirectToServer", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("sendDirectToServer_err", "error");

            }

        }) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                JSONArray mResults = new JSONArray();
                if (response != null) {
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        mResults.put(new JSONObject(jsonString));
                    } catch (Exception je) {
                    }
                }
                return Response.success(mResults, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

    }

    /**
     * The sync work is enqueued without a unique name, so this method cancels everything tagged
     * SATIMESYNC first. Without the cancel, each call would add another 3-hourly job.
     */
    private void rescheduleTimeSync(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("SATIMESYNC");

        Constraints workConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        // The worker reads the URL list from its input data under the key "tuarr".
        Data timeSyncData = new Data.Builder().putStringArray("tuarr", arrSyncs).build();

        PeriodicWorkRequest periodicSyncWorker = new PeriodicWorkRequest.Builder(TimeSyncWorker.class, 3, TimeUnit.HOURS)
                .setConstraints(workConstraints)
                .setInputData(timeSyncData)
                .addTag("SATIMESYNC")
                .build();

        WorkManager.getInstance(context).enqueue(periodicSyncWorker);
    }


    /**
     * Closes any open play, pause or buffer span. When given a stream, it also clears that
     * stream's ss and ts so a new session ID can be assigned.
     */
    private void resetVars(Stream stream) {
        bufferStartTime = playStartTime = pauseStartTime = 0;

        if (stream != null) {
            stream.ss = "";
            stream.ts = "";
        }
    }


    /**
     * Maps ad lifecycle states to evt codes and appends ad, content and session fields. Only a
     * record that gained an "&evt=" entry is stored. For example, states 53 and 54 just toggle the
     * ad-break flag and write nothing, and a status with state -10 is ignored entirely.
     */
    private void sendAdData(Stream stream, Status statusInfo, AdsStatus adsStatus) {

        if (adsStatus == null || adsStatus.currentState == -10) {
            return;
        }
        StringBuilder p2String = new StringBuilder();
        Log.d("SALog", "sendAdData: " + ConfigLoader.get().getConfig().getAdPlayed());
        switch (adsStatus.currentState) {
            // Ad request start: the timestamp becomes the base for atl, and the per-ad position
            // and duration restart. The first prefetched ad (index 0) also gets a fresh pfID.
            case 22:
                adLoadTimeStamp = adsStatus.timestamp;
                adDuration = adPosition = 0;

                if (adsStatus.currentAdsIndex == 0 && adsStatus.isPrefetch) {
                    CoreUtilsBase.pfID = CoreUtilsBase.getSSID(".pfid", true);
                }
                p2String.append("&evt=").append(0);

                p2String.append("&atr=").append(0);
                p2String.append(ConfigLoader.get().getConfig().toString());
                p2String.append("&").append(DeviceDetails.getFixedOSString());
                break;

            case 23:

                p2String.append("&evt=").append(10);

                p2String.append("&ph=").append(ConfigLoader.get().getPlayerConfig().player_height);
                p2String.append("&pw=").append(ConfigLoader.get().getPlayerConfig().player_width);
                int playerSize = getPlayerSize();
                p2String.append("&ps=").append(playerSize);
                p2String.append("&viewport=").append(ConfigLoader.get().getPlayerConfig().getViewPortPercentage());


                //time taken to fetch the ad data
                adsStatus.adDataFetchTime = ((int) (adsStatus.timestamp - adLoadTimeStamp));
                p2String.append("&atl=").append(adsStatus.adDataFetchTime);
                p2String.append("&").append(DeviceDetails.getFixedOSString());
                adLoadTimeStamp = adsStatus.timestamp;


                p2String.append(ConfigLoader.get().getConfig().toString());
                if (adsStatus.skippable) {
                    p2String.append("&tvad=").append(1);
                } else {
                    p2String.append("&tvad=").append(2);
                }
                break;

            case 26:
                p2String.append("&evt=").append(7);
                // Moving the base here means a following state 35 measures from this event rather
                // than from the earlier load.
                adLoadTimeStamp = adsStatus.timestamp;
                break;

            case 27:
                p2String.append("&evt=").append(14);
                break;

            case 28:
                p2String.append("&evt=").append(9);
                p2String.append("&ac=1");
                break;

            case 29:
                p2String.append("&evt=").append(8);
                p2String.append("&as=1");
                break;

            case 31:
                p2String.append("&evt=").append(3);
                break;

            case 32:
                p2String.append("&evt=").append(4);
                break;

            case 33:
                p2String.append("&evt=").append(5);
                break;

            case 34:
                p2String.append("&evt=").append(6);
                break;

            case 35:
                p2String.append("&evt=").append(1);
                p2String.append("&adtype=").append(ConfigLoader.get().getPlayerConfig().getAdType());
                try {
                    p2String.append("&adti=").append(URLEncoder.encode(adsStatus.title, "UTF-8"));
                } catch (Exception e) {
                    //stop sending title of ad incase of any error
                }

                //time taken to load the ad media
                adsStatus.adMediaLoadTime = (int) (adsStatus.timestamp - adLoadTimeStamp);

                p2String.append("&atc=").append(adsStatus.adMediaLoadTime);
                p2String.append(ConfigLoader.get().getConfig().toString());
                p2String.append("&").append(DeviceDetails.getFixedOSString());
                // Startup time is computed and sent only once, on the first ad start after
                // getStartupTime reports 0. It is the time since the media config request.
                if (ConfigLoader.get().getStartupTime() == 0) {
                    ConfigLoader.get().setStartupTime(System.currentTimeMillis() - ConfigLoader.get().getMediaConfReqTime());
                    p2String.append("&startup=").append(ConfigLoader.get().getStartupTime());
                }
                adLoadTimeStamp = adsStatus.timestamp;
                break;

            case 36:
                p2String.append("&evt=").append(11);
                break;

            case 37:
                p2String.append("&evt=").append(12);
                break;

            case 38:
                p2String.append("&evt=").append(13);
                break;

            case 39:
                // An error on a prefetched ad also renews pfID, so the next prefetch is reported
                // under a new ID.
                if (adsStatus.isPrefetch) {
                    CoreUtilsBase.pfID = CoreUtilsBase.getSSID(".pfid", true);
                }
                p2String.append("&evt=").append(2);
                if (statusInfo != null)
                    p2String.append("&k=").append(statusInfo.id);
                if (adsStatus.adError != null)
                    p2String.append("&err=").append(adsStatus.adError.getCode());
                break;

            case 53:
                // Marks the content as paused for an ad break and freezes the content position to
                // report until state 54 clears the flag.
                adBreakPeriod = true;

                if (statusInfo != null) {
                    videoPosition = statusInfo.position;
                }
                break;

            case 54:
                adBreakPeriod = false;
                break;


        }

        // Ad-pod size and index are sent only when the status knows how many ads there are.
        if (adsStatus.totalAds > 0) {
            p2String.append("&mrtad=").append(adsStatus.totalAds);
            p2String.append("&rt=").append(adsStatus.currentAdsIndex);
        }

        if (!TextUtils.isEmpty(adsStatus.adId)) {
            p2String.append("&vai=").append(adsStatus.adId);
        }
        if (statusInfo != null) {
            if (adBreakPeriod)
                p2String.append("&vp=").append(videoPosition);
            else
                p2String.append("&vp=").append(statusInfo.position);
            p2String.append("&vd=").append(statusInfo.duration);
        }

        // adType 4 is reported as adt=2 with adty=2. adType 2 reports the configured midroll index
        // with adty=1. Any other type is reported as is with adty=1.
        if (adsStatus.adType == 4) {
            p2String.append("&adt=").append(2);
            p2String.append("&adty=").append("2");
        } else if (adsStatus.adType == 2) {
            p2String.append("&adt=").append(ConfigLoader.get().getConfig().getMidroll_index());
            p2String.append("&adty=").append("1");
        } else {
            p2String.append("&adt=").append(adsStatus.adType);
            p2String.append("&adty=").append("1");
        }
        p2String.append("&s=").append(adsStatus.adsProvider);

        //keep the last positive duration and position
        if (adsStatus.duration > 0) {
            adDuration = (adsStatus.duration);
        }

        if (adsStatus.position > 0) {
            adPosition = (adsStatus.position);
        }
        if (adsStatus.adSeq > 0) {
            p2String.append("&ad_seq=").append(adsStatus.adSeq);
        }
        p2String.append("&adu=").append(adDuration);
        // cp is chosen as follows. During an ad break it is the frozen content position. In state
        // 26 it is the last known ad duration, marking the ad as fully played. In state 27 it is
        // left out. Otherwise it is the ad's current position.
        if (adBreakPeriod) {
            p2String.append("&cp=").append(videoPosition);
        } else {
            if (adsStatus.currentState == 26) {
                adPosition = adDuration;
                p2String.append("&cp=").append(adPosition);
            } else if (adsStatus.currentState != 27) {
                p2String.append("&cp=").append(adsStatus.position);
            }

        }

        p2String.append("&ci=").append(adsStatus.campaignId);
        p2String.append("&rt=").append(adsStatus.retryCount);
        p2String.append("&vl=").append(ConfigLoader.get().getPlayerConfig().getPlayerVolume());
        p2String.append("&k=").append(statusInfo != null ? statusInfo.id : "");

        // stream is never null here because calculateAnalytics returns early when the stream
        // lookup fails.
        p2String.append("&ss=").append(stream.ss);
        p2String.append("&apikey=").append(ConfigLoader.get().getConfig().apikey);
        p2String.append("&usid=").append(getSessionID());
        p2String.append("&ts=").append(stream.ts);

        p2String.append("&iu1=").append(adUnit1);
        p2String.append("&iu2=").append(adUnit2);
        p2String.append("&iu3=").append(adUnit3);

        String sg = ConfigLoader.get().getPageConfig().getSgParams();
        // sg is added only when the page config supplies a non-empty value; getSgParams must not
        // return null or this line throws.
        if (!sg.isEmpty()) p2String.append("&sg=").append(sg);
        p2String.append("&pfid=").append(CoreUtilsBase.pfID);
        p2String.append("&av=").append(CoreUtilsBase.getAppVersion());
        p2String.append("&ets=").append(adsStatus.timestamp);
        p2String.append("&lt=").append("vd");
        if (ConfigLoader.showLogs) {
            Log.d("SARECORDED", " with event " + K.getPlayerStateName(statusInfo.currentState) + " sb " + p2String);
            Log.d("SARECORDED", "-----------------------------------------------------------");
        }
        try {
            // Ad records that gained no evt code, such as states 53 and 54, are not stored or
            // sent.
            if (p2String.toString().contains("&evt=")) {
                writeToDB(p2String);
            }
        } catch (InvalidParameterException ignored) {

        }
    }

    /**
     * Direct delivery path used when multiStat is off. Records carrying at=105 go as a GET of the
     * full URL, whose reply can tune the heartbeat; all others are POSTed as JSON.
     */
    private void sendDirectToServer(String baseURL) {
        String strBaseURL = CoreUtilsBase.getAnalyticsBaseURL() + "logs?";
        String fullURL = strBaseURL + baseURL;
        Request request;
        if (baseURL.contains("at=105")) {
            request = getHit(fullURL);
        } else {
            request = postHit(strBaseURL, baseURL);
        }
        try {
            // Allows 10 seconds per attempt with one retry and no backoff growth. Any failure
            // while queuing is swallowed so analytics never throws into the player.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            Volley.get().addToRequestQueue(request);
        } catch (Exception ignored) {

        }
    }


    /**
     * Returns the error fragment that state 9 appends to a record, or an empty string when
     * isTesting is set. The stream name is URL-encoded, but the error text is appended as is.
     */
    private String sendErrorAnalytics(Stream stream, Status stateAdapter, SAException error) {
        if (isTesting) return "";

        StringBuilder sb = new StringBuilder();
        try {
            if (stream != null) {
                sb.append("&url=").append(URLEncoder.encode(stream.getName(), "UTF-8"));
            }
        } catch (Exception ignored) {
        }

        if (error != null) {
            sb.append("&errtext=").append(error.getMessage());
            sb.append("&errcode=").append(error.getCode());
        }
        // il is always written, but it stays empty when no stream is given, because the 1 or 0
        // value comes from the stream.
        sb.append("&il=");
        if (stream != null) {
            sb.append(stream.isLive == 1 ? "1" : "0");
            sb.append("&ia=").append(stream.audioOnly);
        }
        sb.append("&rid=").append(strRefID);
        sb.append("&cdn=").append(CoreUtilsBase.getHostName());
        sb.append("&vp=").append(stateAdapter != null ? stateAdapter.position : 0);
        sb.append("&rtc=").append(stateAdapter != null ? (stateAdapter.replayCount) : 0);
        sb.append("&").append(DeviceDetails.getFixedOSString());
        sb.append(ConfigLoader.get().getConfig().toString());
        return sb.toString();
    }

    /**
     * Maps player states to at codes and adds stream, session and timing fields. The record is
     * stored only if it gained an "&at=" entry. For example, state 16 only updates strRefID, and
     * state 13 without a replay writes nothing.
     */
    private void sendVideoData(MediaConfig conf, Stream stream, Status statusInfo, AdsStatus adsStatus) {
        StringBuilder p2String = new StringBuilder();
        // lastKnownStatus is non-null here because calculateAnalytics assigns it just before
        // calling this method.
        Log.d("SALog", "statusInfo.currentState " + K.getPlayerStateName(statusInfo.currentState) + " lastKnownStatus " + lastKnownStatus.currentState);
        switch (statusInfo.currentState) {
            // States 0 and 1 begin a new media session. They give the stream a fresh ss and clear
            // the once-only played and NFP flags. State 0 is sent as at=100 and state 1 as at=105,
            // which the direct path sends as a GET.
            case 0:
            case 1:
                resetVars(stream);
                if (stream != null) {
                    stream.ss = CoreUtilsBase.getSSID(statusInfo.id, false);
                    stream.ts = "";
                    stream.isDirtySS = false;
                    stream.isMediaPlayed = false;
                    stream.isMediaNFP = false;
                }
                if (statusInfo.currentState == 0) {
                    p2String.append("&at=").append(100);
                } else {
                    p2String.append("&at=").append(105);
                }
                p2String.append("&k=").append(statusInfo.id);

                p2String.append(ConfigLoader.get().getUserConfig().toString());
                p2String.append("&rid=").append(strRefID);

                p2String.append("&v=").append(DeviceDetails.getPaddedString(CoreUtilsBase.getPlayerVersion()));

                p2String.append("&").append(DeviceDetails.getFixedOSString());
                break;

            case 4:
                p2String.append("&at=").append(2);
                p2String.append("&tsm=").append(statusInfo.mediaLoadTime);
                // tis adds the player's media load time to the stream's own load time; for
                // example, 300 and 200 give tis=500.
                p2String.append("&tis=").append(statusInfo.mediaLoadTime + stream.getLoadTime());
                break;

            case 12:
                strRefID = stream.id;

                // A non-zero csb value overrides the default at=4 for this state.
                if (statusInfo.csb != 0)
                    p2String.append("&at=").append(statusInfo.csb);
                else
                    p2String.append("&at=").append(4);

                // Marking ss dirty makes the next play start (state 2) take a new session stream
                // ID.
                stream.isDirtySS = true;
                break;

            case 2:
                if (lastKnownStatus != null && lastKnownStatus.currentState == 13)
                    return;

                // A dirty ss is renewed once here and the flag is cleared, so later play starts in
                // the same session keep the ID.
                if (stream.isDirtySS) {
                    stream.isDirtySS = false;
                    stream.ss = CoreUtilsBase.getSSID(statusInfo.id, true);
                    stream.ts = "";
                }
                // A play start opens a fresh total for played duration.
                totalPD = 0;
                int videoType = stream.getVideoType(conf);

                p2String.append("&at=").append(1);

                p2String.append("&rid=").append(strRefID);

                p2String.append("&tit=0");
                p2String.append("&tim=").append(stream.getLoadTime());
                // A video type of -10 means no type is known, so stt is left out.
                if (videoType != -10) {
                    p2String.append("&stt=").append(videoType);
                }

                p2String.append("&m=").append((ConfigLoader.get().getPlayerConfig().isMute ? 1 : -1));
                p2String.append(getAppDataString(0));

                p2String.append(ConfigLoader.get().getUserConfig());

                p2String.append("&").append(DeviceDetails.getFixedOSString());
                // Per-position skip flags are sent only when ads are not skipped entirely; a full
                // skip shows up instead as ha=-2 from foundAdsBlockerIssue.
                if (!ConfigLoader.get().getPlayerConfig().isSkipAd()) {
                    if (!ConfigLoader.get().getPlayerConfig().isPrerollEnabled) {
                        p2String.append("&skpr=").append(true);
                    }

                    if (!ConfigLoader.get().getPlayerConfig().isMidrollEnabled) {
                        p2String.append("&skmd=").append(true);
                    }

                    if (!ConfigLoader.get().getPlayerConfig().isPostrollEnabled) {
                        p2String.append("&skps=").append(true);
                    }
                }

                // Without autoplay, the uar value is set to the REQUIRED type, and every later
                // record then carries it as uar.
                if (!ConfigLoader.get().getPlayerConfig().isAutoPlay()) {
                    ConfigLoader.get().setUar(UAR.REQUIRED.getType());
                }

                break;


            case 7:
                isPaused = true;
                p2String.append("&at=").append(6);
                break;

            case 5:
                p2String.append("&at=").append(3);
                isPaused = false;
                break;

            case 9:
                p2String.append("&k=").append(statusInfo.id);
                p2String.append(sendErrorAnalytics(stream, statusInfo, statusInfo.error));
                break;

            case 6:
                p2String.append("&at=").append(10);
                p2String.append("&ph=").append(ConfigLoader.get().getPlayerConfig().getPlayer_height());
                p2String.append("&pw=").append(ConfigLoader.get().getPlayerConfig().getPlayer_width());
                int playerSize = getPlayerSize();
                p2String.append("&ps=").append(playerSize);
                p2String.append("&viewport=").append(ConfigLoader.get().getPlayerConfig().getViewPortPercentage());
                break;

            case 41:
                // NFP is recorded at most once per stream until states 0 or 1 clear the flag.
                if (stream.isMediaNFP) return;
                p2String.append("&at=").append(15);
                stream.isMediaNFP = true;
                break;

            case 40:
                // The media-played event is recorded at most once per stream until states 0 or 1
                // clear the flag.
                if (stream.isMediaPlayed) return;
                p2String.append("&at=").append(14);
                stream.isMediaPlayed = true;
                break;

            case 16:
                strRefID = stream.id;
                break;

            case 11:
                p2String.append("&at=").append(7);
                break;

            case 14:
                p2String.append("&at=").append(16);
                strRefID = stream.id;
                break;

            case 13:
                // A replay is recorded as a new play start (at=1 with rpc=1) under a fresh ss.
                // With replayCount 0 nothing is appended, so no record is stored.
                if (statusInfo.replayCount > 0) {
                    stream.isDirtySS = false;
                    stream.ss = CoreUtilsBase.getSSID(stream.id, true);
                    stream.ts = "";
                    p2String.append("&at=").append(1);
                    p2String.append("&rpc=").append(1);
                    p2String.append("&rid=").append(stream.id);
                    p2String.append(getAppDataString(0));
                    p2String.append(ConfigLoader.get().getUserConfig().toString());

                    p2String.append("&").append(DeviceDetails.getFixedOSString());
                }
                break;
        }

        // The common tail is added only when there is a stream, and that is also where the last
        // known player and ad statuses are updated.
        if (stream != null) {
            p2String.append("&ss=").append(stream.ss);
            p2String.append("&ts=").append(stream.ts);
            p2String.append("&apikey=" + ConfigLoader.get().getConfig().apikey);
            p2String.append("&usid=").append(getSessionID());
            p2String.append("&chj=").append(true);
            if (ConfigLoader.showLogs) Log.d("SALog", "statusInfo.position " + statusInfo.position);

            // Live streams report duration -1 instead of the status duration.
            if (stream.isLive != 1) {
                p2String.append("&du=").append(statusInfo.duration);
            } else {
                p2String.append("&du=").append(-1);
            }
            p2String.append("&nts=").append(CoreUtilsBase.getNetworkSpeed(CoreUtilsBase.getLastContextUsingReflection()));
            p2String.append("&bd=").append(bufferDuration);
            p2String.append("&et=").append(statusInfo.position);
            p2String.append("&cbr=").append(0);
            if (ConfigLoader.get().getUar() != null && !TextUtils.isEmpty(ConfigLoader.get().getUar()))
                p2String.append("&uar=").append(ConfigLoader.get().getUar());
            p2String.append("&vl=").append(ConfigLoader.get().getPlayerConfig().getPlayerVolume());

            PageConfig pageConfig = ConfigLoader.get().getPageConfig();
            if (!TextUtils.isEmpty(pageConfig.getPageTemplate())) {
                p2String.append("&tpl=").append(pageConfig.getPageTemplate());
            }
            p2String.append("&perp=").append(ConfigLoader.get().getPlayerConfig().isPerpetualMode());

            if (!TextUtils.isEmpty(stream.vendor)) {
                p2String.append("&vid=").append(stream.vendor);
            }


            String sourceTYPE = K.getVideoSourceType(stream.getVideoType(conf));
            // Maps the source type name to a code: yt becomes 1, dm 6, fb 7, and anything else 3.
            sourceTYPE = sourceTYPE.equals("yt") ? "1" : sourceTYPE.equals("dm") ? "6" : sourceTYPE.equals("fb") ? "7" : "3";
            p2String.append("&ha=").append(foundAdsBlockerIssue(adsStatus, conf));
            p2String.append("&k=").append(stream.id);
            p2String.append("&src=").append(sourceTYPE);
            p2String.append("&pt=").append(statusInfo.playerType);
            if (stream.isLive == 1) {
                p2String.append("&il=1");
            }

            StreamUnit streamUnit2 = stream.getVideo(conf);
            // Live subtypes are chosen in order. Source type 17 gives 3, or 4 when falling back
            // from DAI. Simulive gives 5, a stream with a key/IV gives 2, and any other live
            // stream gives 1.
            if (stream.isLive == 1 && streamUnit2.sourceType == 17) {
                if (stream.isDaiFallback()) {
                    p2String.append("&livet=4");
                } else {
                    p2String.append("&livet=3");
                }
            } else if (stream.isLive == 1 && stream.isSimulive()) {
                p2String.append("&livet=5");
            } else if (stream.getIsLive() == 1 && !TextUtils.isEmpty(stream.getKeyiv())) {
                p2String.append("&livet=2");
            } else if (stream.isLive == 1) {
                p2String.append("&livet=1");
            }

            if (statusInfo.isAudio == 1) {
                p2String.append("&aud=").append(statusInfo.isAudio);
            }
            lastKnownAdStatus = adsStatus;
            lastKnownStatus = statusInfo;
        }

        p2String.append("&av=").append(DeviceDetails.getPaddedString(CoreUtilsBase.getAppVersion()));

        // States 12, 13 and 1 end a viewing session, so a positive running total is logged and
        // cleared before this record's played time is added.
        if ((statusInfo.currentState == 12 || statusInfo.currentState == 13 || statusInfo.currentState == 1) && totalPD > 0) {
            if (ConfigLoader.showLogs)
            Log.d("SARECORDED", "Total pd for the session is " + totalPD);
            totalPD = 0;
        }
        if (ConfigLoader.showLogs)
        Log.d("SARECORDEDX", "Total pd for the session is " + totalPD + " with event " + K.getPlayerStateName(statusInfo.currentState));
        // The played and buffer spans measured by updatePlayDuration are reported once and then
        // zeroed. playStartTime is also cleared, so a later state 5 opens a new span from its own
        // timestamp.
        totalPD += playedDuration;
        p2String.append("&ets=").append(statusInfo.timestamp);
        p2String.append("&pd=").append(playedDuration);
        playedDuration = 0;
        bufferDuration = 0;
        pauseDuration = 0;
        playStartTime = 0;
        p2String.append("&lt=").append("vd");

        if (ConfigLoader.showLogs) {
            Log.d("SARECORDED", " with event " + K.getPlayerStateName(statusInfo.currentState) + " sb " + p2String);
            Log.d("SARECORDED", "-----------------------------------------------------------");
        }
        try {
            if (p2String.toString().contains("&at=")) {
                writeToDB(p2String);
            }
        } catch (InvalidParameterException ignored) {

        }
        // Any event that reaches here, stored or not, restarts the heartbeat gap measured in
        // calculateAnalytics.
        recordedTime = statusInfo.timestamp;
    }

    /**
     * Splits a dotted section name into at most four levels; the limit keeps all remaining text in
     * the last level. For example, "a.b.c.d.e" gives l1 "a", l2 "b", l3 "c" and l4 "d.e". Empty
     * parts leave the previous value in place.
     */
    private void splitPageSection(String sectionName) {
        if (TextUtils.isEmpty(sectionName)) return;
        StringBuilder p2String = new StringBuilder();
        String[] split = sectionName.split("\\.", 4);

        for (int z = 0; z < split.length; z++) {
            if (!TextUtils.isEmpty(split[z]) && z == 0) {
                pageSection1 = split[z];
            } else if (!TextUtils.isEmpty(split[z]) && z == 1) {
                pageSection2 = split[z];
            } else if (!TextUtils.isEmpty(split[z]) && z == 2) {
                pageSection3 = split[z];
            } else if (!TextUtils.isEmpty(split[z]) && z > 2) {
                p2String.append(split[z]);
                pageSection4 = p2String.toString();
            }
        }
    }

    /**
     * Updates the play, pause and buffer timers from the incoming state, comparing it against the
     * previous status. This runs before the duplicate check in calculateAnalytics, so timers move
     * even for events that are not recorded.
     */
    private void updatePlayDuration(Status statusInfo) {
        switch (statusInfo.currentState) {
            case 1:
            case 13:
                // A new media or replay start discards any open spans and unreported played time.
                playedDuration = bufferStartTime = playStartTime = pauseStartTime = 0;
                break;

            case 5:
                // Play opens a span only if none is open. playedDuration is the time since that
                // start, so with playStartTime 2000 and an event at 5000 it becomes 3000.
                if (playStartTime == 0) playStartTime = statusInfo.timestamp;
                bufferStartTime = pauseStartTime = 0;
                playedDuration = statusInfo.timestamp - playStartTime;
                break;

            case 8:
                // bufferDuration is the time since the previous buffering event; the start is then
                // moved to now. So events at 5000 and 5400 give 0 and then 400.
                if (bufferStartTime == 0) bufferStartTime = statusInfo.timestamp;

                bufferDuration = statusInfo.timestamp - bufferStartTime;

                // Buffering straight after play closes the play span, so the played time up to the
                // stall is kept.
                if (lastKnownStatus != null && lastKnownStatus.currentState == 5) {
                    playedDuration = statusInfo.timestamp - playStartTime;

                }

                bufferStartTime = statusInfo.timestamp;
                playStartTime = pauseStartTime = 0;
                break;

            case 7:
                // A pause closes any play span that was open and keeps its start time across
                // repeated pause events, so pauseDuration grows until playback resumes.
                if (pauseStartTime == 0) pauseStartTime = statusInfo.timestamp;

                if (lastKnownStatus != null && lastKnownStatus.currentState == 5) {
                    playedDuration = statusInfo.timestamp - playStartTime;
                }
                bufferStartTime = playStartTime = 0;
                pauseDuration = statusInfo.timestamp - pauseStartTime;
                break;

            case 10:
                // State 10 closes a play span that was running and clears all open spans.
                if (lastKnownStatus != null && lastKnownStatus.currentState == 5) {
                    playedDuration = statusInfo.timestamp - playStartTime;
                }
                bufferStartTime = playStartTime = pauseStartTime = 0;
                break;

            case 6:
                // State 6 starts the play timer if it is not already running, without touching
                // playedDuration.
                if (playStartTime == 0) playStartTime = statusInfo.timestamp;
                bufferStartTime = pauseStartTime = 0;
                break;

            default:
                break;
        }
    }

    /**
     * Uses the most recently seen context; may throw InvalidParameterException, which both callers
     * catch.
     */
    private void writeToDB(final StringBuilder sb) throws InvalidParameterException {
        Context context = CoreUtilsBase.getLastContextUsingReflection();
        sendToScheduler(context, sb.toString());
    }

    /**
     * Schedules one PollWorker to fetch strURL once a network is available, using the URL's MD5 as
     * both the unique name and tag. Cancelling first and using REPLACE keeps at most one pending
     * poll per URL. It returns false without scheduling when the URL is empty.
     */
    public boolean addSimpleWorker(Context context, String strURL) {

        if (TextUtils.isEmpty(strURL)) return false;

        String md5 = Util.getMD5(strURL);

        WorkManager.getInstance(context).cancelUniqueWork(md5);
        WorkManager.getInstance(context).cancelAllWorkByTag(md5);
        WorkManager.getInstance(context).enqueueUniqueWork(md5, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(PollWorker.class)
                        .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setInputData(new Data.Builder()
                                .putString("url", strURL).build()).build());
        return true;
    }

    void calculateAnalytics(MediaConfig conf, @NonNull Status stateAdapter, AdsStatus adsStatus) {

        // Nothing is recorded when the heartbeat is disabled (-1), when the config resolver
        // forbids sending, or when there is no media config.
        if (intervalTime == -1 || !ConfigResolver.get().canSendData() || conf == null)
            return;
        Status oldStatus = lastKnownStatus;
        if (oldStatus != null) {
            if (oldStatus.currentState == 7 && stateAdapter.currentState == 8) // skip buffering that follows a pause
                return;
        }

        // Events for an ID with no loaded stream are dropped, which is what lets the send methods
        // use stream without null checks.
        Stream stream = ConfigLoader.get().getStream(stateAdapter.id);
        if (stream == null)
            return;

        // A status without a duration borrows the stream's duration and load time.
        if (stateAdapter.duration == 0) {
            stateAdapter.duration = stream.duration;
            stateAdapter.mediaDataLoadTime = (int) stream.getLoadTime();
        }

        updatePlayDuration(stateAdapter);
        if (stateAdapter.isAudio == -1) {
            stateAdapter.isAudio = stream.audioOnly;
        }
        if (adsStatus != null) {
            // An ad state equal to the last one is dropped, except state 45, which may repeat.
            if (lastKnownAdStatus != null && adsStatus.currentState == (lastKnownAdStatus.currentState) && adsStatus.currentState != 45)//repeatable again
                return;

            lastKnownAdStatus = adsStatus;
            sendAdData(stream, stateAdapter, adsStatus);

        } else {

            // A player event is recorded when it is the first, when its state changed, when it
            // carries a csb value, or when the heartbeat gap has passed. For example, with a 30000
            // ms gap, repeated play updates are recorded about every 30 seconds.
            if (lastKnownStatus == null || (stateAdapter.currentState != lastKnownStatus.currentState) || stateAdapter.csb > 0 || (stateAdapter.timestamp - recordedTime) >= intervalTime) {
                lastKnownStatus = stateAdapter;
                sendVideoData(conf, stream, stateAdapter, adsStatus);
            }
        }
    }

    /**
     * Returns the ha code. It gives -4 when an ad status exists and the media is third-party, -2
     * when ads are skipped, and -5 when ads are not enabled by the API key. It gives -1 for prime
     * users and 1 otherwise. conf must be non-null whenever lastKnownAdStatus is non-null.
     */
    public String foundAdsBlockerIssue(AdsStatus lastKnownAdStatus, MediaConfig conf) {
        if (lastKnownAdStatus != null && (conf.isThirdPartyID() || conf.isTp)) {
            return "-4";

        }else {
            if (ConfigLoader.get().getPlayerConfig().isSkipAd()) {
                return "-2";

            } else {
                if(!ConfigLoader.get().getConfig().isAdFromApiKey){
                    return "-5";
                }else if (ConfigLoader.get().getUserConfig().isPrime()) {
                    return "-1";
                }
            }
        }
        return "1";
    }

    public DBHelper getDB() {
        return DBHelper.get();
    }

    public ListenableFuture<List<WorkInfo>> getWorksByTag(Context context, String tag) {
        return WorkManager.getInstance(context).getWorkInfosByTag(tag);
    }

    /**
     * Sets up the periodic database prune, the periodic sender and the time sync with the
     * application context, then marks the instance initialised so sendToScheduler does not repeat
     * this.
     */
    void init(Context context) {
        if (context == null) return;
        getDB().createPeriodicPruneActivity(context.getApplicationContext());
        createPeriodicSender(context.getApplicationContext());
        isInit = true;
    }

    /**
     * Runs a single time sync once connected and the battery is not low. It uses its own tag, so
     * the cancel in rescheduleTimeSync does not remove it.
     */
    public void reSyncServer(Context context) {

        Constraints workConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        Data timeSyncData = new Data.Builder().putStringArray("tuarr", arrSyncs).build();

        OneTimeWorkRequest timeSyncWorker = new OneTimeWorkRequest.Builder(TimeSyncWorker.class)
                .setConstraints(workConstraints)
                .setInputData(timeSyncData)
                .addTag("SATIMESYNCOT")
                .build();

        WorkManager.getInstance(context).enqueue(timeSyncWorker);
    }

    /**
     * Clears page sections and ad units so values from a previous page are not sent with the next
     * one.
     */
    void resetPageSectionVars() {
        pageSection1 = pageSection2 = pageSection3 = pageSection4 = "";
        adUnit1 = adUnit2 = adUnit3 = "";
    }

    /**
     * Validates the ID and URL, then joins them with the "~~~~" separator that the private
     * overload requires in multiStat mode.
     */
    public void sendToScheduler(Context context, String uID, String url) throws InvalidParameterException {
        if (TextUtils.isEmpty(uID) || TextUtils.isEmpty(url) || !url.startsWith("http"))
            throw new InvalidParameterException("Invalid url");
        sendToScheduler(context, uID + "~~~~" + url);
    }

    /**
     * A null or empty list is ignored, leaving the current URLs and schedule as they are.
     */
    public void setTimeSyncs(Context context, String[] urls) {
        if (context == null) return;

        if (urls == null) {
            return;
        }

        if (urls.length == 0) {
            return;
        }

        // Copying the array means later changes to the caller's array do not alter the scheduled
        // list.
        arrSyncs = Arrays.copyOf(urls, urls.length);
        rescheduleTimeSync(context);
    }

    /**
     * Splits an ad unit path on "/". Index 3 becomes iu1 and index 4 becomes iu2, index 5 is
     * skipped, and indexes from 6 on are joined with leading dots into iu3. For example,
     * "/a/b/c/d/e/f/g" gives iu1 "c", iu2 "d" and iu3 ".f.g".
     */
    void splitIuSection(String iu) {
        if (iu == null) return;
        try {
            String[] split = iu.split("/");
            StringBuilder p2String = new StringBuilder();

            for (int z = 3; z < split.length; z++) {

                if (!TextUtils.isEmpty(split[z]) && z == 3) {
                    adUnit1 = split[z];
                } else if (!TextUtils.isEmpty(split[z]) && z == 4) {
                    adUnit2 = split[z];
                } else if (!TextUtils.isEmpty(split[z]) && z > 5) {
                    p2String.append(".").append(split[z]);
                    adUnit3 = p2String.toString();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes the time-sync list from the loaded config and reschedules the periodic sync with the
     * last known context.
     */
    public void updateTimeSyncs() {
        arrSyncs = ConfigLoader.get().getConfig().tsu;
        rescheduleTimeSync(CoreUtilsBase.getLastContextUsingReflection());
    }

    /**
     * Order matters here. Without multiStat, the record goes out directly and no context or
     * separator is needed. Otherwise a null context drops the record silently, a record without
     * "~~~~" is rejected, init runs if it has not yet, and the record is stored before the sender
     * is scheduled.
     */
    private void sendToScheduler(Context context, String url) throws InvalidParameterException {

        if (!ConfigLoader.get().getConfig().multiStat) {
            sendDirectToServer(url);
            return;
        }

        if (context == null) return;

        if (!url.contains("~~~~")) {
            throw new InvalidParameterException("Invalid url");
        }

        if (!isInit) {
            init(context);
        }

        // store the record, then schedule the sender
        getDB().addToDB(url);
        if (ConfigLoader.showLogs)
            Log.d("SARECORDED", url);
        try {
            List<WorkInfo> list = WorkManager.getInstance(context).getWorkInfosForUniqueWork("SASENDER").get();
            if (list.size() > 0 && list.get(0).getState() != WorkInfo.State.RUNNING) {
                list.get(0).getState();
            }
        } catch (InterruptedException | ExecutionException ignored) {
        }

        // The one-off sender waits only for a network connection, unlike the periodic one, which
        // also needs the battery not to be low.
        Constraints workConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest logSenderSimpleRequest = new OneTimeWorkRequest.Builder(SenderWorker.class)
                .setConstraints(workConstraints)
                .addTag("SASENDER")
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();

        // With REPLACE on the unique name SASENDER, each new record cancels the pending one-off
        // sender and restarts the 2-second delay, so a burst of records is drained by one run
        // after the burst ends.
        WorkManager.getInstance(context).enqueueUniqueWork("SASENDER", ExistingWorkPolicy.REPLACE, logSenderSimpleRequest);
    }

}
