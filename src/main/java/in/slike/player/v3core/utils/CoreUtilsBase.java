/*
 * Static helpers for the SDK. When a caller passes no Context, they fall back to the application
 * found by reflection. URL bases come from a system property unless a setter has overridden them.
 * Other helpers read connectivity through ConnectivityManager, convert music volume to and from
 * percent, keep session ids in SharedPrefsUtils and store Serializable objects in the app's files
 * directory. The static fields (pfID, gifInterval, playerVersion, useSecondary and the two URL
 * overrides) are shared by every caller without synchronization.
 */
package in.slike.player.v3core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

import in.slike.player.v3core.IMediaStatus;

/**
 * Static helpers of the SDK: the app context, hosts, network state, volume, messages and the
 * session ids sent with analytics.
 *
 * The hosts come from the system property "slike.server" (default "http://127.0.0.1:8080/"), which
 * points the config, media-info, analytics and journey requests at the machine's stand-in; the
 * loaded config may move the app and analytics bases (CLWorker).
 */
public final class CoreUtilsBase {
    public static String pfID = "";
    public static int gifInterval = 3000;
    private static String playerVersion = "";
    private static boolean useSecondary;
    /**
     * Null means "use the server() default"; calling a setter with null brings the default back.
     */
    private static String appBaseURL, analyticsBaseURL;

    private CoreUtilsBase() {
    }

    /**
     * Read on every call, so changing the property later moves every base that has not been
     * overridden.
     */
    private static String server() {
        return System.getProperty("slike.server", "http://127.0.0.1:8080/");
    }

    /** The application, found through the framework's current ActivityThread. */
    public static Context getLastContextUsingReflection() {
        try {
            // Calls the framework's hidden ActivityThread.currentApplication; any reflection
            // failure gives null.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppBaseURL() { return appBaseURL == null ? server() + "slike/" : appBaseURL; }
    public static void setAppBaseURL(String url) { appBaseURL = url; }
    public static String getAnalyticsBaseURL() { return analyticsBaseURL == null ? server() + "slike/sa/" : analyticsBaseURL; }
    public static void setAnalyticsBaseURL(String url) { analyticsBaseURL = url; }
    /**
     * Unlike the app and analytics bases, this one has no override and always follows server().
     */
    public static String getJourneyBaseURL() { return server() + "slike/journey/"; }

    /** Format of a media-info URL: base, id chars 2-4, id chars 4-6, id, id. */
    public static String getMediaStreamBaseUrl() { return "%sapi/mediainfo/%s/%s/%s/%s.json"; }

    public static boolean isUseSecondary() { return useSecondary; }
    public static void setUseSecondary(boolean secondary) { useSecondary = secondary; }
    public static String getPlayerVersion() { return playerVersion; }
    public static void setPlayerVersion(String version) { playerVersion = version; }

    public static String getAppName(Context context) {
        // Falls back to the reflected application, and returns "" when neither context is
        // available.
        Context c = context == null ? getLastContextUsingReflection() : context;
        return c == null ? "" : c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
    }

    public static String getAppVersion() {
        Context c = getLastContextUsingReflection();
        try {
            // A null context or an unknown package throws, and the catch turns that into "".
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(null);
    }

    public static boolean isNetworkAvailable(Context context) {
        Context c = context == null ? getLastContextUsingReflection() : context;
        // With no context at all, it reports no network.
        if (c == null) return false;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The context must resolve to non-null here, since the result of the fallback is used without
     * a check.
     */
    public static boolean is2g(Context context) {
        Context c = context == null ? getLastContextUsingReflection() : context;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only mobile links count; Wi-Fi and other types return false.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) return false;
        int t = info.getSubtype();
        // Only GPRS, EDGE and CDMA subtypes count as 2G.
        return t == TelephonyManager.NETWORK_TYPE_GPRS || t == TelephonyManager.NETWORK_TYPE_EDGE || t == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    /** The listener's own text for a message id, else the SDK's string resource. */
    public static String getMsg(IMediaStatus status, int resId) {
        // With a null status the listener is skipped and the resource text is used.
        String msg = status == null ? null : status.getMsgForID(resId);
        // An empty answer from the listener counts as none.
        return TextUtils.isEmpty(msg) ? getStrResByID(resId) : msg;
    }

    public static String getStrResByID(int resId) {
        Context c = getLastContextUsingReflection();
        try {
            // An unknown resId or a null context ends in the catch and gives "".
            return c.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /** A new random session id when renew is set or none is kept for the key, else the kept one. */
    public static String getSSID(String key, boolean renew) {
        Context c = getLastContextUsingReflection();
        // Ids are kept per key under "ss_" + key; with a null context the read gives "".
        String ss = SharedPrefsUtils.getStringPreference(c, "ss_" + key);
        if (renew || TextUtils.isEmpty(ss)) {
            // A UUID string without its four dashes is 32 hex characters.
            ss = UUID.randomUUID().toString().replace("-", "");
            // With a null context nothing is saved, so the next call makes another id.
            SharedPrefsUtils.setStringPreference(c, "ss_" + key, ss);
        }
        return ss;
    }

    public static String getSSID() {
        // Not saved anywhere; each call returns a new id.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Sets the music stream to a volume given in percent. */
    public static void updateVolume(AudioManager audioManager, int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: with a maximum of 15 and 50 percent, 7.5 rounds to 8.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * percent / 100f), 0);
    }

    /** The music stream's volume in percent. */
    public static int getVolume(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division truncates: a volume of 8 out of 15 gives 53. A maximum of 0 or less
        // returns 0.
        return max <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        // Unwraps ContextWrapper layers one at a time; an application context ends in null.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /** True when a presentation display (a second screen) is attached. */
    public static boolean checkForPresentationDisplays() {
        // Asks only for displays in the presentation category, not for every display.
        DisplayManager dm = (DisplayManager) getLastContextUsingReflection().getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        return displays.length > 0;
    }

    public static void writeObjectToFile(Context context, String name, Serializable object) {
        // Overwrites any earlier file with the same name; any write failure is swallowed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)))) {
            out.writeObject(object);
        } catch (Exception ignored) {
        }
    }

    /** The object saved under name, or null when there is none or it is older than maxAge ms. */
    public static Serializable readFromFile(Context context, String name, long maxAge) {
        if (context == null) context = getLastContextUsingReflection();
        File f = new File(context.getFilesDir(), name);
        // Age is measured from the file's last-modified time in milliseconds. A missing file and a
        // file older than maxAge both give null without reading.
        if (!f.exists() || System.currentTimeMillis() - f.lastModified() > maxAge) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // A corrupt file or a class that no longer matches ends in the catch and gives null.
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceSize() {
        // A smallest width of 600dp or more counts as a tablet.
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public static String getMobileNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi gives "wifi", no active network gives "none", and any other type gives the
        // system's subtype name.
        return info == null ? "none" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    public static String getNetworkSpeed(Context context) {
        return is2g(context) ? "slow" : "fast";
    }

    public static String getStrCPU() {
        // The first entry is the device's preferred ABI.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static long getUserSessionInterval() {
        // 30 minutes in milliseconds, which is 1800000.
        return 30 * 60 * 1000;
    }

    public static String getHostName() {
        return android.net.Uri.parse(getAppBaseURL()).getHost();
    }

    public static int dp2Pixel(int dp) {
        // Uses the system display density and rounds to the nearest pixel.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** Pixels of px at the given resources' density, in dp. */
    public static int pxToDP(android.content.res.Resources resources, int px) {
        // Rounds to the nearest dp.
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    public static int getDeviceWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The index of the value in the sorted array nearest to value. */
    public static int findClosest(int[] arr, int value) {
        // Returns 0 for an empty array, and on a tie it keeps the earlier index. Example: {240,
        // 360, 480} with 400 has distances 160, 40 and 80, so it returns 1.
        int best = 0;
        for (int i = 1; i < arr.length; i++)
            if (Math.abs(arr[i] - value) < Math.abs(arr[best] - value)) best = i;
        return best;
    }

    public static boolean isOnWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The mobile generation: 2 (2G), 3 (3G), 4 (4G or better); 0 off mobile or unknown. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi and no network both give 0.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) return 0;
        // 2G is checked first, so GPRS, EDGE and CDMA never fall through to 3.
        if (is2g(context)) return 2;
        int t = info.getSubtype();
        // LTE and NR give 4, an unknown subtype gives 0, and every other mobile subtype gives 3.
        return t == TelephonyManager.NETWORK_TYPE_LTE || t == TelephonyManager.NETWORK_TYPE_NR ? 4 : t == TelephonyManager.NETWORK_TYPE_UNKNOWN ? 0 : 3;
    }

    /** Whether the activity is in picture-in-picture mode. */
    public static boolean hasPIP(Activity activity) {
        // The API level check keeps isInPictureInPictureMode from being called below API 24.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }
}
