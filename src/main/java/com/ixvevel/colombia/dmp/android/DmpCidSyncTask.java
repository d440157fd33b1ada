/*
 * Runs a background GET to the SSO sync URL with a cid, an advertising id header and a timestamp.
 * If the first reply is outside the accepted range, it sends the same request once more. The
 * constructor reads the advertising id on the thread that creates the task. doInBackground only
 * calls runSync, which does nothing when the network is unavailable. openSyncConnection catches
 * every exception. It returns null only when the connection could not be opened, and it can return
 * a connection whose request failed.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

final class DmpCidSyncTask extends AsyncTask {

    private String aaid;

    private String cid;

    Context context;

    DmpCidSyncTask(Context context, String cid) {
        this.context = context;
        this.cid = cid;
        this.aaid = Utils.getAAID(context);
    }

    private static String buildSyncUrl(String cid) {
        // Builds the URL from the encoded sync path plus pid, cid and time query parameters. The
        // time value is the current epoch milliseconds, so each call gives a different URL.
        return new Uri.Builder().encodedPath(Utils.getSsoSyncUrl()).appendQueryParameter("pid", "YOUR_PID").appendQueryParameter("cid", cid).appendQueryParameter("time", String.valueOf(System.currentTimeMillis())).build().toString();
    }

    private HttpURLConnection openSyncConnection(String cid, String aaid) {
        HttpURLConnection httpURLConnection = null;
        try {
            // The connection is wrapped by Firebase Performance network monitoring before it is
            // cast and configured.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(new Uri.Builder().encodedPath(Utils.getSsoSyncUrl()).appendQueryParameter("pid", "YOUR_PID").appendQueryParameter("cid", cid).appendQueryParameter("time", String.valueOf(System.currentTimeMillis())).build().toString()).openConnection());
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("_col_uuid", aaid);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            // Reading the response code makes the request go out and its status line be read, so
            // runSync can test the code. If this throws, the exception is swallowed and the
            // connection is still returned.
            httpURLConnection.getResponseCode();
        } catch (Exception e) {
        }
        return httpURLConnection;
    }

    private java.lang.Void runSync() {
        if (!Utils.checkNetworkAvailibility(this.context)) {
            return null;
        }
        HttpURLConnection openSyncConnection = openSyncConnection(this.cid, this.aaid);
        if (openSyncConnection != null) {
            try {
                // Retry once if the response code is not in 200-209
                if (openSyncConnection.getResponseCode() / 10 != 20) {
                    HttpURLConnection retryConnection = openSyncConnection(this.cid, this.aaid);
                    if (retryConnection != null) {
                        // The retry's status is never checked. The connection is only closed.
                        retryConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in every case, so the first connection is closed after a retry, after an
                // exception, or when no retry was needed.
                openSyncConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected final java.lang.Object doInBackground(java.lang.Object[] params) {
        return runSync();
    }
}
