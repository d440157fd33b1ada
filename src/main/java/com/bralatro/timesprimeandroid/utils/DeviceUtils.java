/*
 * Static helpers that read device and package facts through platform APIs and hold no state of
 * their own. The installed-apps scan walks a fixed table of display names and package names, calls
 * the package check for each entry, and keeps the names whose package is present and enabled. The
 * density helper snaps the raw display density to one of a few scale buckets. It reports densities
 * at or below 0.75 or above 4 to Crashlytics as non-fatal exceptions.
 */
package com.bralatro.timesprimeandroid.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bralatro.timesprimeandroid.models.AppsOnDevice;

import logging.Logger;

import java.util.ArrayList;

public class DeviceUtils {

    /**
     * Returns the package's enabled flag, so an installed but disabled app counts as not
     * installed. A missing package throws NameNotFoundException, which is logged and yields false.
     * Flag 0 asks for no extra metadata.
     */
    static boolean appInstalled(Context context, String packageName) {
        boolean instalorNot;
        try {
            ApplicationInfo info = context.
                    getApplicationContext().
                    getPackageManager().
                    getApplicationInfo(packageName, 0);
            instalorNot = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            instalorNot = false;
            Logger.e("appInstalledOrNot Exception :" + e);
        }
        return instalorNot;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application context. On Android 8 and later the
     * platform scopes this value per app signing key and user.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(
                context.
                        getApplicationContext().
                        getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public static String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. Manufacturer "Acme" with model "Acme X1" uses the
        // model alone. Model "X1" becomes the manufacturer result plus " X1". Manufacturer "acme"
        // with model "Acme X1" does not match, so both parts appear.
        if (model.startsWith(manufacturer)) {
            return DataUtils.capitalize(model);
        } else {
            return DataUtils.capitalize(manufacturer) + " " + model;
        }

    }

    public static int getDeviceWidth() {
        // Uses system resources, so no Context is needed. The value is the display width in
        // pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getDisplayDensity(Context context) {
        float scaleFactor;
        float density = context.getResources().getDisplayMetrics().density;

        // Same value as density. It stays the result only when no range below matches, that is,
        // for a density of 0 or less.
        float dpiDefault = context.getResources().getDisplayMetrics().density;
        scaleFactor = dpiDefault;
        // The ranges do not overlap, so at most one branch sets the result. Examples: 2.625 falls
        // in (2,3] and gives 3. 0.5 is reported and gives 1. 4.5 is reported and gives 3.
        if (density > 0 && density <= 0.75) {
            FirebaseCrashlytics.
                    getInstance().
                    recordException(new Exception("Non fatal Exception in  Device Density  ..  lies between 0 and 0.75"+String.valueOf(density)));
            scaleFactor = 1f;
        }
        if (density > 0.75 && density <= 1) {
            scaleFactor = 1f;
        }
        if (density > 1 && density <= 1.5) {
            scaleFactor = 1.5f;
        }
        if (density > 1.5 && density <= 2) {
            scaleFactor = 2f;
        }
        if (density > 2 && density <= 3) {
            scaleFactor = 3f;
        }
        if (density > 3 && density <= 4) {
            scaleFactor = 4f;
        }
        if (density > 4 && density <= 5) {
            FirebaseCrashlytics.
                    getInstance().
                    recordException(new Exception("Non fatal Exception in  Device Density  ..  lies between 4 and 5"+String.valueOf(density)));
            scaleFactor = 3f;
        }
        // Anything above 5 is also capped at 3 after being reported.
        if (density > 5) {
            FirebaseCrashlytics.
                    getInstance().
                    recordException(new Exception("Non fatal Exception in  Device Density  ..  lies above 5"+String.valueOf(density)));
            scaleFactor = 3f;
        }
        return scaleFactor;
    }

    public static ArrayList<String> getInstalledAppsOnUserDevice(Context context) {

        ArrayList<String> appNames = new ArrayList<>();

        // Each entry pairs a display name with the package name that gets checked.
        ArrayList<AppsOnDevice> list = new ArrayList<>();
        list.add(new AppsOnDevice("Zee5", "com.graymatrix.did"));
        list.add(new AppsOnDevice("Gaana", "com.gaana"));
        list.add(new AppsOnDevice("Storytel", "grit.storytel.app"));
        list.add(new AppsOnDevice("Curefit", "fit.cure.android"));
        list.add(new AppsOnDevice("MUBI", "com.mubi"));
        list.add(new AppsOnDevice("TOI+", "com.toi.reader.activities"));
        list.add(new AppsOnDevice("Kinderpass", "com.kinderpass.app"));
        list.add(new AppsOnDevice("Squaretales", "com.squarepanda.in.squareland"));
        list.add(new AppsOnDevice("ET Prime", "com.et.reader.activities"));
        list.add(new AppsOnDevice("Fitcoach", "net.workout.lose.weight.fitness.fit.coach"));
        list.add(new AppsOnDevice("Healthifyme", "com.healthifyme.basic"));
        list.add(new AppsOnDevice("Medlife", "com.graymatrix.did"));
        list.add(new AppsOnDevice("Freshclub", "com.freshmenu"));
        list.add(new AppsOnDevice("Freshtohome", "com.freshtohome"));
        list.add(new AppsOnDevice("Gourmet Passport", "com.dineout.book"));
        list.add(new AppsOnDevice("OYO", "com.oyo.consumer"));
        list.add(new AppsOnDevice("Paytm Flights", "net.one97.paytm"));
        list.add(new AppsOnDevice("Uber Premier", "com.ubercab"));


        // Each entry is checked in table order. The result holds display names, not package names,
        // in that order, and is empty if none match.
        for (AppsOnDevice app : list) {
            boolean isAPP_INSTALLED = appInstalled(context, app.getPackageName());
            if (isAPP_INSTALLED) {
                Logger.e("appNames " + app.getAppName());
                appNames.add(app.getAppName());
            }

        }

        return appNames;
    }

}
