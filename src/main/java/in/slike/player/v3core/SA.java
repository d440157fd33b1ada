/*
 * Keeps one process-wide instance that filters player and ad status events before passing them to
 * calculateAnalytics from SAAbstract, and passes media-cache and resume-position storage calls
 * straight to the helper returned by getDB(). The two status entry points share the same filter:
 * they drop events when sending is disabled, stamp the current time, build a new Status from the
 * caller's, and then record its id in currentMediaID. updateSSTS later uses that id to store the
 * server-supplied ss and ts values on the matching stream. Time-sync values are read from shared
 * preferences, with 0 when they are absent.
 */
package in.slike.player.v3core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.SharedPrefsUtils;
import in.slike.player.v3core.utils.Triplet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SA extends SAAbstract
{
	private String TAG = "SANEWLOGIC";

	/**
	 * Volatile so that the double-checked locking in get() never hands out a partly built
	 * instance.
	 */
	private static volatile SA instance;
	private ArrayList<Triplet<MediaConfig, Status, AdsStatus>> arrQueue = new ArrayList<>();

	/**
	 * Refuses to build a second object once instance is set, for example through reflection.
	 */
	private SA()
	{
		if (instance == null)
		{
			readWriteLock = new ReentrantReadWriteLock();
		} else
			throw new RuntimeException("Use get() method to get the single instance of this class.");
	}

	public static SA get()
	{
		if (instance == null)
		{
			synchronized (SA.class)
			{
				if (instance == null) instance = new SA();
			}
		}
		return instance;
	}

	private void loadMediaStream(String id)
	{
		loadMediaStream(CoreUtilsBase.getLastContextUsingReflection(), id);
	}

	private void reprocessCachedData(String id)
	{

	}

	/**
	 * A null config skips the event. Any exception from calculateAnalytics is swallowed, so
	 * analytics failures never reach the calling player code.
	 */
	private void sendDataInternal(final Triplet<MediaConfig, Status, AdsStatus> data)
	{
		try
		{
			if (data.first == null) return;
			calculateAnalytics(data.first, data.second, data.third);
		} catch (Exception e)
		{
		}
	}

	/**
	 * Queues a closing event built from the last known status. It is set to state 5, csb 3 and the
	 * current time, and carries a timestamp-aligned ad status if one exists. Nothing is queued
	 * when there is no last status or when its state is 12.
	 */
	private void sendResidue()
	{
		if (lastKnownStatus == null) return;
		if (lastKnownStatus.currentState == 12) return;
		final Status status = new Status(lastKnownStatus);
		status.currentState = 5;
		status.csb = 3;
		status.timestamp = System.currentTimeMillis();

		AdsStatus adStatus = this.lastKnownAdStatus == null ? null : new AdsStatus(this.lastKnownAdStatus);
		if (adStatus != null) adStatus.timestamp = status.timestamp;

		arrQueue.add(Triplet.create(new MediaConfig(status.id), status, adStatus));
	}

	public boolean addMediaToDB(final Context context, final String key, final Serializable object)
	{
		return getDB().addMediaToDB(key, object);

	}

	public void addToResumeDB(final Context context, final String key, final long value)
	{
		getDB().addToResumeDB(key, value);

	}

	public void clearAllMediaData(Context context)
	{
		getDB().cleanAllMedia();

	}

	public void deleteResumeMedia(Context context, String key)
	{
		getDB().deleteResumeMedia(key);

	}



	public long getLastServerTime(Context context)
	{
		return SharedPrefsUtils.getLongPreference(context, "satimesyncservertime", 0);
	}

	public long getLatency(Context context)
	{
		return SharedPrefsUtils.getLongPreference(context, "satimesynclatency", 0);
	}

	/**
	 * Device clock plus the stored latency. Before any sync the latency reads 0, so this equals
	 * System.currentTimeMillis().
	 */
	public long getServerTime(final Context context)
	{
		return System.currentTimeMillis() + getLatency(context);
	}

	public void init()
	{
		super.init(CoreUtilsBase.getLastContextUsingReflection());
	}

	public void pruneMediaData(final Context context)
	{
		getDB().pruneMediaData();

	}

	public Serializable readMedia(Context context, String key)
	{
		return getDB().readMedia(key);
	}

	public Pair<Long, Long> readResumeMedia(Context context, String key)
	{
		return getDB().readResumeMedia(key);
	}

	/**
	 * Drops the event when status is null or ConfigResolver forbids sending.
	 */
	@Override
	public void sendData(MediaConfig adConfig, Status status, AdsStatus adsStatus)
	{
		CoreUtilsBase.getLastContextUsingReflection();
		if (status == null || !ConfigResolver.get().canSendData()) return;
		// A state-17 event passes only when no status is known yet or the last known state is 5 or
		// 12.
		if (status.currentState == 17 && lastKnownStatus != null && lastKnownStatus.currentState != 5 && lastKnownStatus.currentState != 12)
			return;
		// The first event seeds lastKnownStatus as a copy with state 12 and an empty id.
		if (lastKnownStatus == null)
		{
			lastKnownStatus = new Status(status);
			lastKnownStatus.currentState = 12;
			lastKnownStatus.id = "";
		}

		if (status.currentState == lastKnownStatus.currentState && adsStatus != null && adsStatus.currentState == 30) return;

		// This writes the time into the caller's own objects as well as into the copies made
		// below.
		status.timestamp = System.currentTimeMillis();
		if (adsStatus != null)
		{
			adsStatus.timestamp = System.currentTimeMillis();
		}


		Status newStatus = new Status(status);
		// When the player status has no id, the ad's id is used, so ad-only events are still tied
		// to a media id.
		if (TextUtils.isEmpty(newStatus.id) && adsStatus != null && !TextUtils.isEmpty(adsStatus.id))
			newStatus.id = adsStatus.id;

		// An ad status in state 30 is never forwarded, whatever the player state is.
		if (adsStatus != null && adsStatus.currentState == 30) return;

		sendDataInternal(Triplet.create(adConfig, newStatus, adsStatus == null ? null : new AdsStatus(adsStatus)));
		// Updated only after a forwarded event, so updateSSTS targets the last media actually
		// reported.
		currentMediaID = newStatus.id;
	}

	@Override
	public void sendDataNew(MediaConfig adConfig, Status status, AdsStatus adsStatus)
	{
		CoreUtilsBase.getLastContextUsingReflection();
		if (status == null || !ConfigResolver.get().canSendData()) return;
		if (status.currentState == 17 && lastKnownStatus != null && lastKnownStatus.currentState != 5 && lastKnownStatus.currentState != 12)
			return;
		if (lastKnownStatus == null)
		{
			lastKnownStatus = new Status(status);
			lastKnownStatus.currentState = 12;
			lastKnownStatus.id = "";
		}

		if (status.currentState == lastKnownStatus.currentState && adsStatus != null && adsStatus.currentState == 30) return;

		status.timestamp = System.currentTimeMillis();
		if (adsStatus != null)
		{
			adsStatus.timestamp = System.currentTimeMillis();
		}


		Status newStatus = new Status(status);
		if (TextUtils.isEmpty(newStatus.id) && adsStatus != null && !TextUtils.isEmpty(adsStatus.id))
			newStatus.id = adsStatus.id;

		if (adsStatus != null && adsStatus.currentState == 30) return;

		sendDataInternal(Triplet.create(adConfig, newStatus, adsStatus == null ? null : new AdsStatus(adsStatus)));
		currentMediaID = newStatus.id;
	}

	@Override
	public void updateSSTS(String ss, String ts)
	{
		try
		{
			// An empty media id or ss exits without changes, while an empty ts is still stored. A
			// null argument throws inside the try and is swallowed.
			if (currentMediaID.isEmpty() || ss.isEmpty()) return;
			Stream stream = ConfigLoader.get().getStream(currentMediaID);
			if (stream != null)
			{
				stream.ss = ss;
				stream.ts = ts;
				if (ConfigLoader.showLogs)
					Log.d("SARECORDED", String.format(Locale.getDefault(), "Received from server: ss(%s) and ts(%s)", ss, ts));
			}
		} catch (Exception e)
		{
		}
	}

	private void loadMediaStream(Context context, final String id)
	{
		if (TextUtils.isEmpty(id)) return;
		// Runs the callback whether or not loading produced an error. An empty id never starts a
		// load.
		ConfigLoader.get().loadStreamData(null, id, new IStreamListener()
		{
			@Override
			public void onStreamLoaded(Stream stream, SAException error)
			{
				reprocessCachedData(id);
			}
		});
	}

	@Override
	public void sendData(int state, MediaConfig config) {
		Status status = new Status();
		status.currentState = state; status.id = config.getId();
		calculateAnalytics(config, status, null);
		}
}
