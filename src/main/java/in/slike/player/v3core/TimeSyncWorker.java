/*
 * Tries each URL in turn and stops at the first whose whole body parses as a number. It stores
 * that number and the elapsed request time in shared preferences. Any failure moves on to the next
 * URL.
 */
package in.slike.player.v3core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import in.slike.player.v3core.utils.SharedPrefsUtils;

/**
 * Asks the config's time-sync URLs ("tuarr") for the server time (ms, the body as a number) and
 * keeps the first answer and its round-trip latency for SA.getLastServerTime / getLatency.
 */
public class TimeSyncWorker extends Worker {
    public TimeSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] urls = getInputData().getStringArray("tuarr");
        // A missing array fails for good instead of retrying.
        if (urls == null) return Result.failure();
        for (String u : urls) {
            try {
                // Timed from before the connection opens, so the latency covers connecting,
                // requesting and reading the body.
                long start = System.currentTimeMillis();
                HttpURLConnection con = (HttpURLConnection) new URL(u).openConnection();
                // The \A delimiter makes next() return the whole body as one token.
                try (InputStream in = con.getInputStream(); Scanner s = new Scanner(in).useDelimiter("\\A")) {
                    // An empty or non-numeric body throws here, and the loop tries the next URL.
                    long serverTime = Long.parseLong(s.next().trim());
                    SharedPrefsUtils.setLongPreference(getApplicationContext(), "satimesyncservertime", serverTime);
                    SharedPrefsUtils.setLongPreference(getApplicationContext(), "satimesynclatency", System.currentTimeMillis() - start);
                    return Result.success();
                } finally {
                    con.disconnect();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached only when every URL failed, or when the array is empty; WorkManager then runs
        // the worker again later.
        return Result.retry();
    }
}
