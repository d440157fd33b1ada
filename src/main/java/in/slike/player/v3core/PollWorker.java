/*
 * WorkManager worker that makes one HTTP request to its "url" input and maps the outcome to a
 * result. Status below 400 succeeds; an error status or any exception asks for a retry; a missing
 * URL fails.
 */
package in.slike.player.v3core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends one analytics hit: a GET of the "url" input; a failed hit is retried later. */
public class PollWorker extends Worker {
    public PollWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString("url");
        // A missing URL fails for good, since a retry would carry the same input.
        if (url == null) return Result.failure();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = con.getResponseCode();
                // e.g. a 204 or 302 counts as sent, while 404 or 500 asks for a retry.
                return code < 400 ? Result.success() : Result.retry();
            } finally {
                // Runs whether reading the status returned or threw, so each attempt releases its
                // connection.
                con.disconnect();
            }
        } catch (Exception e) {
            return Result.retry();
        }
    }
}
