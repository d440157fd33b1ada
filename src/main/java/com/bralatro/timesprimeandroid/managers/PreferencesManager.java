/*
 * Wraps one private SharedPreferences file, named after the app's package, behind a process-wide
 * instance that initializeInstance must create before getInstance is used. Typed getters and
 * setters map straight onto SharedPreferences, while list, map and object values are stored as
 * Gson JSON strings under a key. Every write uses apply(), so it updates the in-memory values at
 * once and persists them in the background.
 */
package com.bralatro.timesprimeandroid.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralatro.timesprimeandroid.models.RecentViewedOffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Singleton implementation to handle preferences
 */
public class PreferencesManager {
    private static PreferencesManager sInstance;
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
    }

    /**
     * Throws IllegalStateException until initializeInstance has run. Both methods lock on the
     * class, so creation and lookup do not race.
     */
    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(PreferencesManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    /**
     * Only the first call builds the instance; the Context passed in later calls is ignored.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
    }

    public String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    /**
     * The argument order is value, then key, as in setBoolean and setLong; setInteger takes the
     * key first.
     */
    public void setString(String value, String key) {
        mPref.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return mPref.getBoolean(key, false);
    }

    public void setBoolean(boolean value, String key) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public int getInteger(String key, int value) {
        return mPref.getInt(key, value);
    }

    public void setInteger(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return mPref.getLong(key, 0);
    }

    public void setLong(long value, String key) {
        mPref.edit().putLong(key, value).apply();
    }

    public ArrayList<String> getViewedAutoActivatedOffers(String pref) {
        Gson gson = new Gson();
        // A missing key reads as an empty string, which yields a new empty list rather than null.
        String viewedAutoActivatedOffers = mPref.getString(pref, "");
        if (viewedAutoActivatedOffers.isEmpty()) {
            return new ArrayList<>();
        }
        return gson.fromJson(viewedAutoActivatedOffers, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setViewedAutoActivatedOffers(String pref, ArrayList<String> offerCID) {
        Gson gson = new Gson();
        String json = gson.toJson(offerCID);
        mPref.edit().putString(pref, json).apply();
    }

    public ArrayList<String> getUserWidgetOrdering(String pref) {
        Gson gson = new Gson();
        String savedUserWidgetOrdering = mPref.getString(pref, "");
        if (savedUserWidgetOrdering.isEmpty()) {
            return new ArrayList<>();
        }
        return gson.fromJson(savedUserWidgetOrdering, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setUserWidgetOrdering(String pref, ArrayList<String> dashboardComponent) {
        Gson gson = new Gson();
        String json = gson.toJson(dashboardComponent);
        mPref.edit().putString(pref, json).apply();
    }

    /**
     * Unlike the two list getters above, a missing or empty entry returns null here, so callers
     * must check for it.
     */
    public ArrayList<String> getCurrentPriorityOfferList(String pref) {
        Gson gson = new Gson();
        String priorityOfferList = mPref.getString(pref, "");
        if (priorityOfferList.isEmpty()) {
            return null;
        }
        return gson.fromJson(priorityOfferList, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setCurrentPriorityOfferList(String pref, ArrayList<String> priorityOfferList) {
        Gson gson = new Gson();
        String json = gson.toJson(priorityOfferList);
        mPref.edit().putString(pref, json).apply();
    }

    public LinkedHashMap<String, RecentViewedOffer> getRecentOffersLinkedHashmap(String pref) {
        Gson gson = new Gson();
        String recentOffers = mPref.getString(pref, "");
        // There is no empty check here: a missing key passes an empty string to Gson, which
        // returns null rather than an empty map.
        java.lang.reflect.Type type = new TypeToken<LinkedHashMap<String, RecentViewedOffer>>() {
        }.getType();
        return gson.fromJson(recentOffers, type);
    }

    /**
     * Deserializes into the given class; a missing key likewise yields null.
     */
    public Object getObject(String pref, Class className) {
        Gson gson = new Gson();
        String json = mPref.getString(pref, "");
        return gson.fromJson(json, className);
    }

    /**
     * Overwrites any value under the key with the object's JSON; removeObject deletes the key
     * entirely.
     */
    public void setObject(Object object, String pref) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        mPref.edit().putString(pref, json).apply();
    }

    public void removeObject(String pref) {
        mPref.edit().remove(pref).apply();
    }
}
