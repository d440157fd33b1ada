/*
 * Runs as a WorkManager job that uploads queued analytics URLs in one batch. startWork reads the
 * pending rows, as ids with parallel strings, from DBHelper on a new thread and resolves its
 * future with tryToSendData's result. That method joins at most maxAdRequests entries into
 * newline-separated text and URL-encodes it as the form field "url". It POSTs this to "multistats"
 * under a base URL and blocks up to 10 seconds for the reply. Rows are marked sent and cleared
 * only after an empty reply or a JSON reply without "error". On an error reply, a parse failure or
 * any exception they stay queued.
 */
package in.slike.player.v3core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.common.util.concurrent.ListenableFuture;

import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.Volley;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderWorker extends ListenableWorker
{
	String TAG = getClass().getSimpleName();
	/**
	 * Fallback batch size, used when the config cannot be read.
	 */
	static int maxRequest = 10;

	public SenderWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
	{
		super(appContext, workerParams);
	}

	/**
	 * Marks the batch rows as sent, then deletes all sent rows, so this order must be kept.
	 */
	private void cleanDB(DBHelper dbHelper, Long[] arrIDs)
	{
		dbHelper.updateSentDB(arrIDs);
		dbHelper.cleanAllSents();
	}

	private Result tryToSendData(Pair<Long[], List<String>> pair, @NonNull DBHelper dbHelper)
	{
		StringBuilder result = new StringBuilder();
		int len = pair.second.size();
		int maxAd = maxRequest;
		try {maxAd = ConfigLoader.get().getConfig().maxAdRequests;}catch (Exception e) {}
		// Caps the batch. For example, 25 pending rows with a limit of 10 send only the first 10
		// ids and URLs, and the other 15 wait for a later run.
		if(len > maxAd) len = maxAd;
		Long[] arrIDs = new Long[len];
		String birdRef = "";

		for (int i = 0; i < len; i++)
		{
			arrIDs[i] = pair.first[i];
			// An entry "U~~~~B" yields URL U and base B. The first entry with a second part sets
			// the base for the whole batch.
			String arr[] = pair.second.get(i).split("~~~~");

			String url = arr.length == 1 ? arr[0] :  arr[0];
			if (arr.length != 1 && birdRef.isEmpty()) birdRef = arr[1];
			result.append(url).append("\n");
		}

		String burl = birdRef.isEmpty() ? CoreUtilsBase.getAnalyticsBaseURL() : birdRef;
		try
		{

			if(ConfigLoader.showLogs) Log.d("SASENT", result.toString());
			if(ConfigLoader.showLogs) Log.d("SASENT", "-----------------------------------------------------------");


			HashMap<String, String> map = new HashMap<>();
			String finalResult = URLEncoder.encode(result.toString(), "UTF-8");
			map.put("url", finalResult);
			RequestFuture<String> future = RequestFuture.newFuture();
			StringRequest request = Volley.get().getStringRequest(Request.Method.POST, burl + "multistats", future, future, map);
			Volley.get().addToRequestQueue(request);
			// Throws on timeout or a request error. The outer catch turns that into failure code
			// 400 and leaves the rows queued.
			String strResponse = future.get(10L, TimeUnit.SECONDS);
			if (TextUtils.isEmpty(strResponse))
			{
				// The rows are cleared even though an empty reply is reported as failure 204.
				cleanDB(dbHelper, arrIDs);
				return Result.failure(new Data.Builder().putString("error", "Empty response").putInt("errorCode", 204).build());
			}

			try
			{
				JSONObject jsonResponse = new JSONObject(strResponse);
				if (jsonResponse.has("error"))
				{
					return Result.failure(new Data.Builder().putString("error", "Error while receiving analytics from server.").putInt("errorCode", 400).build());
				}

				JSONObject body = null;
				if (jsonResponse.has("body")) body = jsonResponse.optJSONObject("body");
				String ss = "", ts = "";
				int interval = 30000;

				if (body != null && body.has("ss")) ss = body.optString("ss", "");
				if (body != null && body.has("ts")) ts = body.optString("ts", "");
				if (body != null && body.has("interval")) interval = body.optInt("interval", 30000);


				cleanDB(dbHelper, arrIDs);

				return Result.success();
			}
			catch (JSONException e)
			{
				return Result.failure(new Data.Builder().putString("error", "Error while parsing json.").putInt("errorCode", 206).build());
			}
		} catch (Exception e)
		{ return Result.failure(new Data.Builder().putString("error", e.getMessage()).putInt("errorCode", 400).build());}
	}



	@SuppressLint("RestrictedApi")
	@NonNull
	@Override
	public ListenableFuture<Result> startWork()
	{
		ResolvableFuture<Result> completer = ResolvableFuture.create();
		new Thread(() -> {

			DBHelper dbHelper = DBHelper.get();
			// Nothing pending resolves as a failure with code 400 rather than success.
			Pair<Long[], List<String>> arrData =  dbHelper.readArrayDataFromDB();
			if (arrData.second.isEmpty()) completer.set(Result.failure(new Data.Builder().putString("error", "Invalid input parameters").putInt("errorCode", 400).build()));
			else completer.set(tryToSendData(arrData, dbHelper));

		}).start();

		// Returned at once. The background thread completes it later.
		return completer;
	}


}
