/*
 * Shows a compact audio player bar with play, pause, previous and next buttons, a title, a loading
 * indicator and a seek bar, all driving the shared SlikePlayer3 player. The static getPlayer
 * factories store the media configs and a start index in the fragment arguments and can add the
 * fragment to a container. onCreateView binds the views and, when configs are present, calls
 * setData, which starts playback with this fragment as the status callback. Player events arrive
 * in onStatus, which switches the visible control, refreshes the title and previous/next
 * availability, moves the seek bar, and forwards the event to the optional listener. The player
 * listener is registered in onStart and removed in onDestroy.
 */
package in.slike.player.ui.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import in.slike.player.ui.R;
import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3.player.CorePlayer;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

public class AudioMiniPlayer extends DialogFragment implements android.view.View.OnClickListener, IMediaStatus {

    private ImageButton btnPlay, btnPause, btnPrev, btnNext;
    private TextView title;
    private Handler handler;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private ImageView imageView;
    /**
     * Bundle keys for the config array and the start index; getPlayer writes them and onCreateView
     * reads them back.
     */
    private static String KEY_BUNDLE_DATA = "data", KEY_BUNDLE_POSITION = "position";
    /**
     * Single optional external listener that receives forwarded status and error events;
     * addListener replaces it rather than adding another.
     */
    private IMediaStatus mediaStatus;
  
    /**
     * A null config stays null, so no data key is stored and onCreateView never calls setData.
     */
    public static AudioMiniPlayer getPlayer(FragmentManager manager, int id, MediaConfig config) {
        return getPlayer(manager, id, config == null ? null : new MediaConfig[]{config});
    }

    public static AudioMiniPlayer getPlayer(FragmentManager manager, int id, MediaConfig[] configs) {
        return getPlayer(manager, id, configs, 0);
    }

    /**
     * pos is stored unchecked and is only used by setData. The fragment is added only when manager
     * is non-null and id is positive; otherwise the caller must show or add the returned instance
     * itself.
     */
    public static AudioMiniPlayer getPlayer(FragmentManager manager, int id, MediaConfig[] configs, int pos) {
        AudioMiniPlayer audioMiniPlayer = new AudioMiniPlayer();
        Bundle bundle = new Bundle();
        if(configs != null)
            bundle.putSerializable(KEY_BUNDLE_DATA, configs);
        bundle.putInt(KEY_BUNDLE_POSITION, pos);
        audioMiniPlayer.setArguments(bundle);
        if (manager != null && id > 0) {
            manager.beginTransaction().add(id, audioMiniPlayer, AudioMiniPlayer.class.getName()).commit();
        }

        return audioMiniPlayer;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void addListener(IMediaStatus mediaStatus){
        this.mediaStatus = mediaStatus;
    }
    
    /**
     * Resets the play icon first, then returns silently on missing configs or a missing id. Any
     * exception is swallowed, so a pos outside the array also just returns.
     */
    public void setData(final MediaConfig[] configs, int pos) {
        try {

            showButton(false);
            if (configs == null || (configs[pos] == null || configs[pos].getId() == null))
                return;

            // The title is set from the stream only if ConfigLoader already has one for this id;
            // otherwise it keeps its old text.
            Stream stream = ConfigLoader.get().getStream(configs[pos].getId());
            if(stream != null) {
                if (title != null)
                    title.setText(stream.getName());
            }

            // Passes the index pos with 0 as the second pair value, and registers this fragment as
            // the status callback.
            SlikePlayer3.playMedia(null, configs, new in.slike.player.v3core.utils.Pair<>(pos, 0l), this);
        } catch (Exception ignored) {
        }
    }

    public void playAt(int position) {
        if (SlikePlayer3.getPlayer() != null)
            SlikePlayer3.getPlayer().playAt(position);
    }

    /**
     * Needs a non-null player and title view; onStart checks the player before calling it.
     */
    public void updateTitle(){
        CorePlayer player = SlikePlayer3.getPlayer();
        title.setText(ConfigResolver.get().getMediaTitle(player.getCurrentPlaying()));
    }
  
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        View view = inflater.inflate(R.layout.mini_audio_frag, container, false);
        // Main-looper handler used for the delayed previous/next check; its pending work is
        // cleared in onDestroy.
        handler = new Handler(Looper.getMainLooper());

        btnPlay = view.findViewById(R.id.btn_play);
        btnPause = view.findViewById(R.id.btn_pause);
        btnPrev = view.findViewById(R.id.btn_prev);
        btnNext = view.findViewById(R.id.btn_next);
        title = view.findViewById(R.id.title);
        progressBar = view.findViewById(R.id.progress);
        imageView = view.findViewById(R.id.imageView);

        if (btnPlay != null)
            btnPlay.setOnClickListener(this);
        if (btnPause != null)
            btnPause.setOnClickListener(this);
        if (btnPrev != null)
            btnPrev.setOnClickListener(this);
        if (btnNext != null)
            btnNext.setOnClickListener(this);

        seekBar = view.findViewById(R.id.seekbar);
        if (seekBar != null) {
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks only when the touch is released, converting the bar's percentage into
                    // a position from the last status duration. Nothing happens before any status
                    // exists, and exceptions are ignored.
                    try {
                        if (SlikePlayer3.getPlayer() != null) {
                            CorePlayer player = SlikePlayer3.getPlayer();

                            if (player.getLastStatus() != null) {
                                player.seekTo(getPositionByPercent(player.getLastStatus().duration, seekBar.getProgress()));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        // A failure while reading or casting the stored configs shows an error toast and removes
        // the fragment through killSelf.
        if (bundle != null && bundle.containsKey(KEY_BUNDLE_DATA)) {
            try {
                setData((MediaConfig[]) bundle.getSerializable(KEY_BUNDLE_DATA), bundle.getInt(KEY_BUNDLE_POSITION, 0));
            } catch (Exception e) {
                killSelf();
            }
        }

        return view;
    }

    private long getPositionByPercent(long duration, int progress) {
        // Multiplying before dividing keeps integer precision: a duration of 240000 with progress
        // 25 gives 6000000 / 100 = 60000, whereas progress / 100 would already be 0.
        return duration * progress / 100;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is added again on every start, and the title refreshes only when a player
        // exists.
        if (SlikePlayer3.getPlayer() != null) {
            SlikePlayer3.getPlayer().addListener(this);
            updateTitle();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bar starts in the loading state until the first status arrives.
        handleState(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending previous/next check so it cannot run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (SlikePlayer3.getPlayer() != null)
        SlikePlayer3.getPlayer().removeListener(this);

    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_play) {
            if (SlikePlayer3.getPlayer() != null){

                Status status = SlikePlayer3.getPlayer().getLastStatus();
                if (status != null) {
                    int code = status.currentState;
                    // For status codes 12, 14 and 15, the play button restarts the media instead
                    // of resuming it and resets the icon to the plain play image.
                    if (code == 12 || code == 14 || code == 15) {
                        SlikePlayer3.getPlayer().restart();
                        showButton(false);
                        return;
                    }
                }

                SlikePlayer3.getPlayer().play();
            }
        } else if (v.getId() == R.id.btn_pause) {
            if (SlikePlayer3.getPlayer() != null)
                SlikePlayer3.getPlayer().pause();
        } else if (v.getId() == R.id.btn_prev) {
            if (SlikePlayer3.getPlayer() != null) {
                SlikePlayer3.getPlayer().playPrevious();
            }
        } else if (v.getId() == R.id.btn_next) {
            if (SlikePlayer3.getPlayer() != null) {
                SlikePlayer3.getPlayer().playNext();
            }
        }
    }


    @Override
    public void onStatus(int statusCode, Status status) {

        // Code -10 is ignored entirely and is not forwarded to the external listener.
        if (statusCode == -10)
            return;

        // Code 2 refreshes the title and re-checks previous/next after 300 ms. Code 4 leaves the
        // controls as they are, 8 shows loading, 5 shows pause, and every other code shows play.
        if (statusCode == 2) {

            handler.postDelayed(() -> {
                checkPrevNext();
            }, 300);

            updateTitle();

        } else if (statusCode != 4) {
            if (statusCode == 8) {
                handleState(0);
            } else if (statusCode == 5) {

                // The title is rewritten only when it differs, ignoring case, from the resolved
                // title of the current item.
                if(this.title.getText() != null && !this.title.getText().toString().equalsIgnoreCase(ConfigResolver.get().getMediaTitle(SlikePlayer3.getPlayer().getCurrentPlaying())))
                    updateTitle();

                handleState(2);
            } else {
                handleState(1);
            }
        }

        // The bar's max is forced to 100 whenever it differs from the duration, so progress is the
        // played percentage, the same scale that getPositionByPercent expects.
        if(seekBar != null && status != null){
            if (seekBar.getMax() != status.duration) {
                seekBar.setMax(100);
            }
            seekBar.setProgress(status.playedPerc, true);
        }

        // Forwarding happens after the local UI update, for every code except -10.
        if(mediaStatus != null)
            mediaStatus.onStatus(statusCode, status);
    }

    @Override
    public void onPlayerReady(boolean isAd) {
        // Only applies to ads; content playback leaves the rendering object alone.
        if(isAd && SlikePlayer3.getPlayer() != null)
            SlikePlayer3.getPlayer().setRenderingObject(null);
    }

    @Override
    public void onError(SAException exception) {
        if(mediaStatus != null)
            mediaStatus.onError(exception);
    }

    // 0: loading indicator, 1: play button, 2: pause button
    private void handleState(int state) {
        // Each state hides the other two controls and shows its own. A view is changed only when
        // it is in the opposite state, so an INVISIBLE view stays invisible. All three views must
        // have been found in onCreateView.
        if (state == 0) {
            if (btnPlay.getVisibility() == View.VISIBLE)
                btnPlay.setVisibility(View.GONE);
            if (btnPause.getVisibility() == View.VISIBLE)
                btnPause.setVisibility(View.GONE);
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            if (btnPlay.getVisibility() == View.GONE)
                btnPlay.setVisibility(View.VISIBLE);
            if (btnPause.getVisibility() == View.VISIBLE)
                btnPause.setVisibility(View.GONE);
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        } else if (state == 2) {
            if (btnPlay.getVisibility() == View.VISIBLE)
                btnPlay.setVisibility(View.GONE);
            if (btnPause.getVisibility() == View.GONE)
                btnPause.setVisibility(View.VISIBLE);
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The toast shows even when there is no activity; failures while committing the removal are
     * ignored.
     */
    private void killSelf() {
        Toast.makeText(getContext(), R.string.slk_something_went_wrong, Toast.LENGTH_SHORT).show();
        if (getActivity() == null)
            return;

        try {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * setData always passes false, so the replay icon appears only when another caller asks for
     * it.
     */
    public void showButton(boolean isReplay) {
        if (btnPlay != null) {
            if (isReplay)
                btnPlay.setImageResource(R.drawable.ic_slike_player_replay);
            else
                btnPlay.setImageResource(R.drawable.exo_controls_play);
        }
    }

    private void checkPrevNext() {

        // Skipped when the fragment is detached or being removed, because the delayed post can
        // fire late.
        if (isDetached() || isRemoving())
            return;

        // Re-enables both buttons first, then disables each side that has no item.
        clearDisable();

        if (!SlikePlayer3.getPlayer().hasPrevious())
            disablePrevious();

        if (!SlikePlayer3.getPlayer().hasNext())
            disableNext();
    }

    public void clearDisable() {
        if (btnPrev != null) {
            btnPrev.setEnabled(true);
            btnPrev.setAlpha(1f);
        }

        if (btnNext != null) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        }
    }

    /**
     * Disabled buttons are dimmed to 0.3 alpha; clearDisable restores them to 1.
     */
    public void disableNext() {
        if (btnNext != null) {
            btnNext.setEnabled(false);
            btnNext.setAlpha(.3f);
        }
    }

    public void disablePrevious() {
        if (btnPrev != null) {
            btnPrev.setEnabled(false);
            btnPrev.setAlpha(.3f);
        }
    }
}
