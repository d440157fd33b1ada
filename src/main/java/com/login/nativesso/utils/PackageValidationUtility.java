/*
 * Decides whether a calling app, given by package name and hash, appears in a JSON list of
 * {"package","hashkey"} objects. checkIfAllowed matches against the list LoginUtility has stored,
 * while fetchValidPackagesFromServer gets a fresh list through checkPackageOnServer, which POSTs
 * to SsoConstants.VALID_PACKAGES_URL and takes data.appList. On a match the package is recorded in
 * SsoPreferences; the server path also saves the update date and the whole list. The static
 * fetchingData flag keeps the main-thread path from starting a fetch while it is set.
 */
package com.login.nativesso.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.login.nativesso.preferences.SsoPreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class PackageValidationUtility.
 * <p/>
 * Used to check if existing provider package is allowed to or not
 */
public class PackageValidationUtility {


    /**
     * Checks if is allowed.
     *
     * @param context the context
     * @param binderPackageName the packageName
     * @param binderPackageHash the hashkey of packageName
     * @return true, if is allowed
     */


    public static boolean checkIfAllowed(Context context, String binderPackageName, String binderPackageHash) {

        // Stays false: each match returns true at once, so false is reached only when no entry
        // matches or parsing throws.
        boolean res = false;
        String savedProviderInfo = readValidationResponse(context);

        try {
            // A missing or malformed saved list throws here and is caught below, so the method
            // returns false.
            JSONArray resultArray = new JSONArray(savedProviderInfo);
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject pkgObject = resultArray.getJSONObject(i);

                String packageName = pkgObject.optString("package");

                // Package names must match exactly, but hashes ignore case, so "AB12" matches
                // "ab12"; a null binderPackageName throws and is caught, giving false.
                if (binderPackageName.equals(packageName)) {

                    String hashKey = pkgObject.optString("hashkey");

                    if (binderPackageHash.equalsIgnoreCase(hashKey)) {

                        SharedPreferences sharedPreferences = SsoPreferences.getInstance().getPrefs(context);
                        LoginUtility.addPackageInSP(binderPackageName, sharedPreferences);

                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Checks the Package on Server.
     *
     * @param context the context
     * @return Valid Packages List
     */
    private static String checkPackageOnServer(Context context) {
        // Stays null on a non-200 response, a status other than SUCCESS, or any exception.
        String validPackages = null;
        try {
            String channel = SsoPreferences.getInstance().getValue("channel", context);
            URL url = new URL(SsoConstants.VALID_PACKAGES_URL);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            // Sends the channel saved in preferences as a header; the body is the empty JSON
            // object "{}" in UTF-8.
            conn.setRequestProperty("channel", channel);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream os = conn.getOutputStream();
            String jsonStr = "{}";
            byte[] input = jsonStr.getBytes("utf-8");
            os.write(input, 0, input.length);
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);

            // Only a 200 response is read; lines are joined without separators, which keeps JSON
            // text parseable.
            if (conn.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                String res = response.toString();
                LibLog.d("TotalResponse: " + res);

                JSONObject totalResponse = new JSONObject(res);
                // Status is compared ignoring case; a missing "data" or "appList" throws, is
                // caught, and leaves the result null.
                if (totalResponse.optString("status").equalsIgnoreCase("SUCCESS")) {

                    // The appList array is turned back into a string so callers parse it as a
                    // JSONArray.
                    validPackages = totalResponse.getJSONObject("data").getJSONArray("appList").toString();
                    LibLog.d("AppList : " + validPackages);


                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validPackages;
    }

    /**
     * Shared by all calls: set on the main thread before a fetch is submitted, and cleared by the
     * background task only when no entry matches or the JSON fails to parse.
     */
    static Boolean fetchingData = false;

    /**
     * On the main thread the valid packages are fetched in the background and true is returned at once;
     * on any other thread the fetch is awaited and the result tells whether the package was matched.
     */
    public static boolean fetchValidPackagesFromServer(final Context context, final String binderPackageName, final String binderPackageHash) {
        // One-element array so the anonymous Runnable below can write the fetched list into a
        // local the caller reads after join.
        final String[] validPackagesArray = {null};
        boolean res = false;

        Thread currentThread = Thread.currentThread();

        // Chooses the branch by comparing the current thread with the main looper's thread.
        if (currentThread == Looper.getMainLooper().getThread()) {
            // With a fetch already flagged, nothing is submitted and the method still returns
            // true.
            if (!fetchingData) {
                fetchingData = true;

                // Each fetch gets its own single-thread executor.
                ExecutorService es = Executors.newSingleThreadExecutor();

                es.submit(new Runnable() {
                    @Override
                    public void run() {
                        String validPackages = checkPackageOnServer(context);

                        // An empty or null list ends the task here with fetchingData still true.
                        if (TextUtils.isEmpty(validPackages)) {
                            return;
                        }

                        try {

                            JSONArray resultArray = new JSONArray(validPackages);

                            LibLog.d("existingProviderData Size: " + resultArray.length());

                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject pkgObject = resultArray.getJSONObject(i);

                                String packageName = pkgObject.optString("package");
                                if (binderPackageName.equals(packageName)) {
                                    LibLog.d("yey");
                                    String hashKey = pkgObject.optString("hashkey");
                                    if (binderPackageHash.equalsIgnoreCase(hashKey)) {
                                        LibLog.d("Hash matched");
                                        SharedPreferences sharedPreferences = SsoPreferences.getInstance().getPrefs(context);
                                        // On a match this records the save date, the package and
                                        // the full fetched list, then returns with fetchingData
                                        // still true.
                                        SsoUtils.updateLocalSaveUpdateDate(context);
                                        LoginUtility.addPackageInSP(binderPackageName, sharedPreferences);
                                        LoginUtility.addValidPackagesInSP(context, validPackages);

                                        return;
                                    } else {
                                        LibLog.d("Hash not matched");
                                    }
                                }
                            }

                            // Cleared after a full scan with no match, so a later main-thread call
                            // can start a new fetch.
                            fetchingData = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fetchingData = false;
                        }
                    }
                });


            }
            return true;
        } else {

            try {
                // Set on the worker so an exception escaping the fetch is logged instead of going
                // to the default handler; validPackagesArray[0] then stays null.
                Thread.UncaughtExceptionHandler h = new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread th, Throwable ex) {
                        Log.e("Provider", "Uncaught exception: " + ex);
                    }
                };

                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        validPackagesArray[0] = checkPackageOnServer(context);
                    }
                });

                t.setUncaughtExceptionHandler(h);
                // join makes the calling thread wait until the fetch finishes and has written
                // validPackagesArray[0].
                t.start();

                t.join();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String existingProviderData = validPackagesArray[0];
            LibLog.d("existingProviderData: " + existingProviderData);

            // A null or empty result means the server gave no list, so the answer is false.
            if (TextUtils.isEmpty(existingProviderData)) {
                return res;
            }

            try {

                // Same matching as checkIfAllowed: with [{"package":"a.b","hashkey":"AB"}] and
                // caller "a.b"/"ab", the hash matches, the list is stored and true is returned.
                JSONArray resultArray = new JSONArray(existingProviderData);

                LibLog.d("existingProviderData Size: " + resultArray.length());

                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject pkgObject = resultArray.getJSONObject(i);

                    String packageName = pkgObject.optString("package");
                    if (binderPackageName.equals(packageName)) {
                        LibLog.d("yey");
                        String hashKey = pkgObject.optString("hashkey");
                        if (binderPackageHash.equalsIgnoreCase(hashKey)) {
                            LibLog.d("Hash matched");
                            SharedPreferences sharedPreferences = SsoPreferences.getInstance().getPrefs(context);
                            SsoUtils.updateLocalSaveUpdateDate(context);
                            LoginUtility.addPackageInSP(binderPackageName, sharedPreferences);
                            LoginUtility.addValidPackagesInSP(context, existingProviderData);

                            return true;
                        } else {
                            LibLog.d("Hash not matched");
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Reached when nothing matched or the list could not be parsed, giving false.
        return res;
    }

    /**
     * Read saved provider data.
     *
     * @param context the context
     * @return the string
     */
    private static String readValidationResponse(Context context) {

        // The saved list comes from LoginUtility's preferences and may be null if none is stored.
        String savedProviderInfo = LoginUtility.getValidPackagesInSP(context);

        return savedProviderInfo;
    }

}
