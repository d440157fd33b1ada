/*
 * Holds a mutable snapshot of player state for one analytics event. currentState and sourceType
 * start at -10, which toString prints as "--" instead of a name from K. The copy constructor
 * copies every field except csb and rebuilds error as a new SAException.
 */
package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

import java.util.Locale;

public final class Status
{

	public Status()
	{ isAudio = -1;}
	public String id = "";
	public long position;
	public long duration;
	public int replayCount, mediaDataLoadTime, mediaLoadTime, muted, networkType;
	public float volume;
	public int currentState = -10, sourceType = -10, isAudio;
	public SAException error;
	/**
	 * Package-private. Within these files only SA.sendResidue sets it, and the copy constructor
	 * does not carry it over.
	 */
	short csb;
	public long timestamp;
	public int hasAds, playerType, width, height, playedPerc;


	@Override
	public String toString()
	{
		// Omits playedPerc, timestamp and csb.
		return String.format(Locale.getDefault(), "id=%s, pos=%d, dur=%d, muted=%d, vol=%f, mdlt=%d, mlt=%d, rc=%d, state=%s, source=%s, player=%d, err=%s, nt=%d, audio=%d, ad=%d, w=%d, h=%d",
				id, position, duration, muted, volume, mediaDataLoadTime, mediaLoadTime, replayCount,
				currentState == -10 ? "--" : K.getPlayerStateName(currentState),
				sourceType == -10 ? "--" : K.getVideoSourceType(sourceType),
				playerType,
				error != null ? error.toString() : "--", networkType, isAudio, hasAds, width, height);
	}

	public Status(Status se)
	{
		id = se.id;
		position = se.position;
		duration = se.duration;
		muted = se.muted;
		volume = se.volume;
		mediaDataLoadTime = se.mediaDataLoadTime;
		mediaLoadTime = se.mediaLoadTime;
		replayCount = se.replayCount;
		currentState = se.currentState;
		sourceType = se.sourceType;
		error = se.error == null ? null : new SAException(se.error);
		networkType = se.networkType;
		isAudio = se.isAudio;
		timestamp = se.timestamp;
		hasAds = se.hasAds;
		width = se.width;
		height = se.height;
		playerType = se.playerType;
		playedPerc = se.playedPerc;
	}

}
