/*
 * Wraps one private SharedPreferences file, "nsso_prefs", behind a singleton. Each call reopens it
 * from the given context. Writes use apply(), which updates the in-memory values at once and
 * writes to disk later.
 */
package com.login.nativesso.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.login.nativesso.utils.SsoConstants;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The SDK's private preferences: settings from initialisation, the device id and the app session.
 */
public class SsoPreferences {
    private static final SsoPreferences instance = new SsoPreferences();

    public static SsoPreferences getInstance() {
        return instance;
    }

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("nsso_prefs", Context.MODE_PRIVATE);
    }

    public String getTgId(Context context) {
        return getValue(SsoConstants.TG_ID, context);
    }

    /**
     * A missing key reads as "". LoginManager's emptiness checks, such as hasSession, rely on
     * this.
     */
    public String getValue(String key, Context context) {
        return getValue(key, "", context);
    }

    public String getValue(String key, String defaultValue, Context context) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public void setValue(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0, which LoginManager treats as an expired cache.
     */
    public long getLongValue(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public void setLongValue(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /** Stores every key of the session object as a string. */
    public void putAllData(Context context, JSONObject data) {
        // One editor and one apply() store all the keys together.
        SharedPreferences.Editor editor = getPrefs(context).edit();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, data.optString(key));
        }
        editor.apply();
    }

    /**
     * Keys that are absent are ignored. All removals land in one apply().
     */
    public void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
