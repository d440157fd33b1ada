/*
 * A WorkManager worker whose startWork creates a ResolvableFuture, starts a separate thread with
 * an empty body, and hands that future back to WorkManager as the work's result.
 */
package in.slike.player.v3.workers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class DownloaderWorker extends ListenableWorker {
    String TAG = getClass().getSimpleName();
    static int maxRequest = 10;

    public DownloaderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // WorkManager reads the job's outcome from this future, and the job counts as finished
        // once set is called on it.
        ResolvableFuture<Result> completer = ResolvableFuture.create();
        new Thread(() -> {
        }).start();
        return completer;
    }
}
