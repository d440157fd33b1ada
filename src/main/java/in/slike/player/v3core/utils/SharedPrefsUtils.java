/*
 * Reads and writes strings and longs in one private preferences file. Every method accepts a null
 * context: reads then return the default and writes do nothing. Writes use apply, so the value can
 * be read back at once while the disk write happens later in the background.
 */
package in.slike.player.v3core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file. */
public final class SharedPrefsUtils {
    private static final String NAME = "slike_prefs";

    private SharedPrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        // A missing key reads as "".
        return context == null ? "" : prefs(context).getString(key, "");
    }

    public static void setStringPreference(Context context, String key, String value) {
        if (context != null) prefs(context).edit().putString(key, value).apply();
    }

    public static long getLongPreference(Context context, String key, long def) {
        return context == null ? def : prefs(context).getLong(key, def);
    }

    public static void setLongPreference(Context context, String key, long value) {
        if (context != null) prefs(context).edit().putLong(key, value).apply();
    }
}
