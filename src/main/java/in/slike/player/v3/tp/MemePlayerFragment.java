/*
 * Shows one still image as a "meme" inside a Fragment and makes it act as a timed media player for
 * SLPlayer. loadMedia resolves an image URL from the MediaConfig, either directly when a TPID is
 * set or through the stream catalog, and setArtwork fetches it with Volley's ImageLoader. A real
 * bitmap marks the media loaded and, with autoplay on, starts playback. Playback is simulated: a
 * one-second Timer advances position on the main thread until it reaches the configured meme
 * duration, then completion codes are sent. Every status code goes through an EventManager and is
 * mirrored in lastPlayerStatus for getState.
 */
package in.slike.player.v3.tp;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.slike.player.v3.R;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class MemePlayerFragment extends Fragment implements SLPlayer {

    private final String   TAG                  = MemePlayerFragment.class.getName();
    /**
     * Decides whether an arriving image starts the timer and whether onStart resumes; playInt sets
     * it, pauseInt clears it, and onViewCreated overwrites it from ConfigResolver.
     */
    private       boolean autoplay              = true;
    /**
     * Guards loadMedia against re-entry; it is cleared 500 ms after a load starts, so a second
     * call inside that window returns without doing anything.
     */
    private       boolean isMediaLoading        = false;
    /**
     * Set only once a bitmap arrives; until then timer ticks send status codes but leave position
     * unchanged.
     */
    private       boolean isMediaLoaded         = false;
    private       boolean playing               = false;
    private       boolean isFullscreen          = false;
    private   EventManager eventManager          = null;
    private   MediaConfig  config                = null;
    private   View         view;
    private NetworkImageView networkImageView;
    private   int   lastPlayerStatus        = 0;
    private   Timer timer                   = null;
    /**
     * Position and duration are in milliseconds, since each one-second tick adds 1000.
     */
    private   long  position                = 0L;
    private   long  duration                = 0L;
    private   long  videoLoadTime           = 0L;
    private   long  timeToLaodVideo         = 0L;
    /**
     * Counts replays; only restart increments it.
     */
    private   int   videoPlayedCounter      = 0;

    private Handler handler = null;




    /**
     * Created lazily on the main looper so ticks from the Timer's background thread can be moved
     * onto the UI thread.
     */
    @NonNull
    private Handler getHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /**
     * Errors and events are dropped silently while no EventManager exists.
     */
    private void invokeErrorFromOutside(SAException exception) {
        if (eventManager != null) eventManager.invokeErrorFromOutside(config, exception);
    }

    private void invokeEventFromOutside(int state) {
        if (eventManager != null) eventManager.invokeEventFromOutside(state);
    }

    /**
     * stop playback if already loaded
     */
    private void clearPlayer() {
        pauseInt();
    }

    private void loadMedia() {
        if (isMediaLoading) {
            return;
        }
        // The loading codes are sent before any URL is resolved, so listeners get them even when
        // resolution fails below.
        invokeEventFromOutside(1);
        invokeEventFromOutside(2);
        isMediaLoading = true;
        invokeEventFromOutside(2);
        lastPlayerStatus = 2;
        invokeEventFromOutside(4);
        lastPlayerStatus = 4;
        // new Handler() binds to the calling thread's looper; the flag resets after half a second
        // whether or not the image has arrived.
        new Handler().postDelayed(() -> isMediaLoading = false, 500);

        if (config != null) {
            if (!TextUtils.isEmpty(this.config.getTPID())) {
                setArtwork(this.config.getURL());
            } else {
                // Without a TPID the image URL comes from the stream looked up by config id; a
                // missing stream, unit or URL each reports 404.
                try {
                    Stream stream = ConfigLoader.get().getStream(config.getId());
                    if (stream == null) {
                        invokeErrorFromOutside(new SAException("Media not found", 404));
                        return;
                    }
                    StreamUnit videoDetails = stream.getVideo(config);
                    if (videoDetails == null) {
                        invokeErrorFromOutside(new SAException("Media not found", 404));
                        return;
                    }
                    if (!TextUtils.isEmpty(videoDetails.getURL())) {
                        setArtwork(videoDetails.getURL());
                    } else {
                        invokeErrorFromOutside(new SAException("Media not found", 404));
                    }
                } catch (Exception e) {
                    // Any exception during lookup is reported as a 406 error instead of
                    // propagating.
                    invokeErrorFromOutside(new SAException("Error while playing meme. Media not found", 406));
                }
            }
        } else {
            invokeErrorFromOutside(new SAException("Config not found", 406));
        }
    }

    private void setArtwork(String url) {
        // Nothing is fetched until onCreateView has created the image view.
        if (networkImageView != null) {
            videoLoadTime = System.currentTimeMillis();
            ImageLoader loader = Volley.get().getImageLoader();
            loader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    invokeErrorFromOutside(new SAException("Media not found", 404));
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Load time is measured from the request start to each response callback.
                    timeToLaodVideo = System.currentTimeMillis() - videoLoadTime;
                    if(eventManager!=null){
                        eventManager.updateMediaLoadTime((int) timeToLaodVideo);
                    }
                    // Volley's ImageLoader can first call back immediately with no bitmap when the
                    // image is not cached; only a real bitmap marks the media loaded and can start
                    // playback.
                    if (response.getBitmap() != null) {
                        networkImageView.setImageBitmap(response.getBitmap());
                        if(eventManager!=null){
                            // The bitmap's pixel width and height are reported as the video size.
                            eventManager.sendVideoSize(response.getBitmap().getWidth(), response.getBitmap().getHeight(),0,0f);
                        }
                        isMediaLoaded = true;
                        if (autoplay) playInt();
                    }
                }
            });
            networkImageView.setImageUrl(url, loader);
        }
    }

    private void startTimer() {
        // stopTimer cancels any running timer first, so repeated calls never leave two timers
        // ticking; the new one fires at once and then every 1000 ms.
        stopTimer();
        if (playing != true) {
            playing = true;
        }
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timerHandler();
                    }
                }, 0, 1000);
            }
    }

    private void stopTimer() {
        if (playing != false) {
            playing = false;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void timerHandler() {
        // Checked again after posting because pause may run between the background tick and the
        // main-thread run.
        if (playing != true) {
            return;
        }
        getHandler().post(() -> {
            if (playing != true) {
                return;
            }
            // Ticks are ignored while the fragment is being removed.
            if (isRemoving()) return;

            if (isMediaLoaded) {
                position += 1000;
            }
            //fire timer events from outside
            invokeEventFromOutside(5);
            lastPlayerStatus = 5;
            // With duration 5000 and position 0, the fifth loaded tick brings position to 5000, so
            // the timer stops and the completion codes are sent; a duration of 0 completes on the
            // first tick.
            if (position >= duration) {
                stopTimer();
                invokeEventFromOutside(14);
                onMediaCompleted((player, error) -> {
                    invokeEventFromOutside(12);
                    lastPlayerStatus = 12;
                });
                lastPlayerStatus = 14;
            }
        });

    }

    @Override
    public boolean addListener(IMediaStatus listener) {
        //adding status listener
        if (eventManager != null) return eventManager.addListener(listener, "");
        else return false;
    }

    @Override
    public void close() {
    }

    @Override
    public void fastForward() {
        // Adds the configured forward step; seekTo clamps the result to the duration.
        seekTo((position + ConfigLoader.get().getPlayerConfig().getForward()));
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public MediaConfig getCurrent() {
        return config;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Status getLastStatus() {
        if (eventManager == null) {
            return null;
        }
        return eventManager.getLastStatus();
    }

    @Override
    public Object getPlayer() {
        return networkImageView;
    }

    @Override
    public int getPlayerType() {
        return 19;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int getState() {
        return lastPlayerStatus;
    }

    @Override
    public int getVolume() {
        if (getActivity() != null) {
            try {
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Scales the music stream volume to a percentage, for example 7 of 15 gives
                    // 46; any exception yields 0.
                    return (currentVolume * 100) / maxVolume;
                }
            } catch (Exception ex) {

            }
        }
        return 0;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the image view that setArtwork loads into.
        view = inflater.inflate(R.layout.slk_meme_fragment, container, false);
        networkImageView = view.findViewById(R.id.imageview);
        return view;
    }

    @Override
    public void onDestroyView() {
        //stopping all playback if any
        clearPlayer();
        lastPlayerStatus = 16;
        invokeEventFromOutside(16);
        lastPlayerStatus = 17;
        invokeEventFromOutside(17);
        //clear event manager listeners
        eventManager.clearListeners();
        super.onDestroyView();
        autoplay = false;
        // Drops queued main-thread ticks so none run after the view is gone.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (autoplay) playInt();
    }

    @Override
    public void onStop() {
        super.onStop();
        //keep playing while in picture-in-picture mode
        if (CoreUtilsBase.hasPIP(getActivity())) return;
        invokeEventFromOutside(7);
        pauseInt();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here when playMedia has not run yet; its own timer is disabled because this
        // class drives the ticks.
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
        }

        autoplay = ConfigResolver.get().autoPlay();
        // Duration is reloaded from the player config each time the view is created.
        duration = ConfigLoader.get().getPlayerConfig().getGifMemeDuration();
        // If playMedia has not supplied a config yet, this load reports "Config not found".
        loadMedia();
    }

    @Override
    public void pause() {
        // Public pause reports the pause code; pauseInt alone is used by lifecycle paths that
        // report separately or not at all.
        pauseInt();
        //send event from outside
        invokeEventFromOutside(7);
        lastPlayerStatus = 7;
    }

    public void pauseInt() {
        // Clearing autoplay keeps a later onStart or image arrival from resuming playback.
        autoplay = false;
        stopTimer();
    }

    @Override
    public void play() {
        playInt();
        //send event from outside
        invokeEventFromOutside(6);
        lastPlayerStatus = 6;
    }

    public void playInt() {
        autoplay = true;
        startTimer();
    }

    @Override
    public void playMedia(MediaConfig config, RenderingObjects container, Pair<Integer, Long> startPoint, IMediaStatus listener) {
        this.config = config;
        if (startPoint != null) {
            // The second value of startPoint is taken as the start position in milliseconds.
            this.position = startPoint.second;
        }
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.enableTimer(false);
        }
        eventManager.addListener(listener);

        // Before the view exists only the config is stored; onViewCreated performs the load later.
        if (networkImageView != null) {
            loadMedia();
        }
    }

    @Override
    public void removeListener(IMediaStatus listener) {
        if (eventManager != null) {
            eventManager.removeListener(listener);
        }

    }

    @Override
    public void restart() {
        // Rewinds to zero and restarts the timer, then reports a replay.
        position = 0;
        videoPlayedCounter++;
        playInt();
        if (eventManager != null) {
            eventManager.sendReplayEvent();
        }
    }

    @Override
    public void retry() {
        loadMedia();
    }

    @Override
    public void rewind() {
        // Subtracts the configured rewind step; seekTo clamps negatives to zero.
        seekTo((position - ConfigLoader.get().getPlayerConfig().getRewind()));
    }

    @Override
    public void seekTo(long newPosition) {
        position = newPosition;
        // Clamped to the range 0 to duration, so with duration 5000 a seek to 7000 gives 5000 and
        // a seek to -2000 gives 0; the timer is neither started nor stopped.
        if (position > duration) {
            position = duration;
        }
        if (position < 0) {
            position = 0;
        }
        invokeEventFromOutside(11);
        lastPlayerStatus = 11;

    }

    @Override
    public void showFullscreen() {
        // Only sends a code chosen by isFullscreen; no layout is changed here.
        if (isFullscreen) {
            invokeEventFromOutside(18);
        } else {
            invokeEventFromOutside(19);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void setVolume(int newVal) {
    }

    @Override
    public void share() {
        // Sharing only sends an event for listeners to handle.
        invokeEventFromOutside(21);
    }
}
