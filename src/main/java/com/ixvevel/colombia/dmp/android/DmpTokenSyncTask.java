/*
 * Runs a background JSON POST of the advertising id, a token and the app package name to the token
 * sync URL. If the first reply is outside the accepted range, it posts once more. Unlike the cid
 * task, the advertising id is read inside openTokenConnection, so each attempt reads it again on
 * the background thread. openTokenConnection catches every exception. It returns null only if
 * opening the connection failed. Once a connection exists, it is returned even when writing the
 * body or reading the reply failed. runSync closes each connection it opens.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class DmpTokenSyncTask extends AsyncTask {

    Context context;

    private String token;

    DmpTokenSyncTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    private Void runSync() {
        // With no network nothing is sent and the task ends with a null result.
        if (!Utils.checkNetworkAvailibility(this.context)) {
            return null;
        }
        HttpURLConnection openTokenConnection = openTokenConnection(this.token);
        if (openTokenConnection != null) {
            try {
                // Retry once if the response code is not in 200-209
                if (openTokenConnection.getResponseCode() / 10 != 20) {
                    HttpURLConnection retryConnection = openTokenConnection(this.token);
                    if (retryConnection != null) {
                        retryConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Always closes the first connection, whether a retry happened or an exception was
                // caught.
                openTokenConnection.disconnect();
            }
        }
        return null;
    }

    private static String buildTokenUrl() {
        // The URL is only the encoded token-sync path, with no query parameters. Everything else
        // travels in the POST body.
        return new Uri.Builder().encodedPath(Utils.getTokenSyncUrl()).build().toString();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return runSync();
    }

    private HttpURLConnection openTokenConnection(String token) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(new Uri.Builder().encodedPath(Utils.getTokenSyncUrl()).build().toString()).openConnection());
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            // Output must be enabled before connecting, or getOutputStream cannot be used to send
            // the JSON body.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.connect();
            JSONObject json = new JSONObject();
            // Adds uuid, token and client fields. A null token makes put remove or skip the key
            // rather than write a null value.
            json.put("uuid", Utils.getAAID(this.context));
            json.put("token", token);
            json.put("client", Utils.getPackageName(this.context));
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes(json.toString());
            dataOutputStream.flush();
            // Closing the stream ends the body. The following getResponseCode then reads the
            // server's reply status.
            dataOutputStream.close();
            httpURLConnection.getResponseCode();
        } catch (Exception e) {
        }
        return httpURLConnection;
    }
}
