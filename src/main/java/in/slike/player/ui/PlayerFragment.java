/*
 * Inflates a player layout, wires its buttons and seek bar, and starts playback of a MediaConfig
 * list through the SlikePlayer3 service. The static getPlayer factories put the configs, start
 * position, kill-parent flag and an optional layout into arguments, and may add the fragment to a
 * container. onCreateView reads those arguments back, binds the views and calls setData. onResume
 * registers the fragment as a status listener and hands over the rendering views, and onPause
 * unregisters it. onStatus turns state codes into button, spinner and seek bar changes, and
 * onClick sends taps either to the service or to an IVideoChange listener.
 */
package in.slike.player.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3.player.CorePlayer;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

public class PlayerFragment extends Fragment implements View.OnClickListener, IMediaStatus {
    /**
     * Optional. When it is set, prev and next taps go to it instead of to the service.
     */
    private IVideoChange videoChange;
    /**
     * Set by showButton. When true, the play button restarts playback instead of resuming it.
     */
    private boolean listEnded = false;
    /**
     * Built in onCreateView from the surface view and the aspect-ratio container. It is handed to
     * the service in setData, on resume and when the player reports ready.
     */
    private RenderingObjects renderingObjects;
    private ImageButton btnPlay;
    private ImageButton btnPause;
    private ImageButton btnPrev;
    private ImageButton btnNext;
    private ImageButton btnPIP;
    private View controlView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private SurfaceView surfaceView;
    private AspectRatioFrameLayout aspectRatioFrameLayout;
    private FrameLayout mainLayout;
    private View mControlsView;
    private SeekBar seekBar;
    private TextView title;
    /**
     * Which navigation button is disabled: -1 for none, 1 for previous, 2 for next. A setter can
     * run before the views exist, so the value is kept and onCreateView applies it to the newly
     * inflated buttons.
     */
    private int DISABLE = -1;
    /**
     * Argument keys that getPlayer writes and onCreateView reads back.
     */
    private static String KEY_BUNDLE_DATA = "data";
    private static String KEY_BUNDLE_POSITION = "position";
    private static String KEY_BUNDLE_KILL_PARENT = "killparent";
    private static String KEY_BUNDLE_LAYOUT = "layout";
    /**
     * When true, killSelf finishes the host activity instead of only removing this fragment.
     */
    private boolean killParent = false;
    
    /**
     * Receives -1 for a previous tap and 1 for a next tap, in place of the service's own
     * playPrevious and playNext.
     */
    public interface IVideoChange {
        void onVideoChange(int direction);
    }
    
    public static PlayerFragment getPlayer(FragmentManager manager, int containerId, int fragmentLayoutId, boolean killParent, MediaConfig config) {
        // A non-null config becomes a one-element array. A null config leaves no data argument, so
        // onCreateView starts no playback.
        MediaConfig[] data = config == null ? null : new MediaConfig[]{config};
        return getPlayer(manager, containerId, fragmentLayoutId, killParent, data);
    }
    
    public static PlayerFragment getPlayer(FragmentManager manager, int containerId, int fragmentLayoutId, boolean killParent, MediaConfig[] data) {
        return getPlayer(manager, containerId, fragmentLayoutId, killParent, data, 0);
    }
    
    /**
     * Both public overloads pass position 0. A layout id is stored only if it is positive,
     * otherwise onCreateView falls back to mini_frag. The fragment is added only when a manager is
     * given and containerId is positive; otherwise the caller must attach the returned fragment.
     */
    private static PlayerFragment getPlayer(FragmentManager manager, int containerId, int fragmentLayoutId, boolean killParent, MediaConfig[] data, int pos) {
        PlayerFragment playerFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        if (data != null)
            bundle.putSerializable(KEY_BUNDLE_DATA, data);
        bundle.putBoolean(KEY_BUNDLE_KILL_PARENT, killParent);
        bundle.putInt(KEY_BUNDLE_POSITION, pos);
        if (fragmentLayoutId > 0) {
            bundle.putInt(KEY_BUNDLE_LAYOUT, fragmentLayoutId);
        }
        playerFragment.setArguments(bundle);
        if (manager != null && containerId > 0) {
            // commit() schedules the add, so the fragment's views do not exist yet when this
            // method returns.
            manager.beginTransaction().add(containerId, playerFragment, PlayerFragment.class.getName()).commit();
        }
        return playerFragment;
    }
    
    public SlikePlayer3 getPlayerService() {
        return SlikePlayer3.getPlayerService();
    }
    
    public PlayerFragment() {
    
    }
    
    /**
     * Safe to call before onCreateView: only DISABLE is recorded and the null buttons are skipped.
     * Disabled buttons are drawn at alpha 0.3, enabled ones at 1.0.
     */
    public void clearDisable() {
        DISABLE = -1;
        if (this.btnPrev != null) {
            this.btnPrev.setEnabled(true);
            this.btnPrev.setAlpha(1.0f);
        }
        if (this.btnNext != null) {
            this.btnNext.setEnabled(true);
            this.btnNext.setAlpha(1.0f);
        }
    }
    
    /**
     * Disables next and re-enables previous, so at most one navigation button is off at a time.
     */
    public void setNextDisable() {
        DISABLE = 2;
        if (this.btnNext != null) {
            this.btnNext.setEnabled(false);
            this.btnNext.setAlpha(0.3f);
        }
        if (this.btnPrev != null) {
            this.btnPrev.setEnabled(true);
            this.btnPrev.setAlpha(1.0f);
        }
    }
    
    public void setPrevDisable() {
        DISABLE = 1;
        if (this.btnPrev != null) {
            this.btnPrev.setEnabled(false);
            this.btnPrev.setAlpha(0.3f);
        }
        if (this.btnNext != null) {
            this.btnNext.setEnabled(true);
            this.btnNext.setAlpha(1.0f);
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        
        // Uses the layout from the arguments when present, otherwise mini_frag.
        int layoutId = R.layout.mini_frag;
        if (args != null)
            layoutId = args.getInt(KEY_BUNDLE_LAYOUT, R.layout.mini_frag);
        View view = inflater.inflate(layoutId, container, false);
        btnPlay = view.findViewById(R.id.btn_play);
        btnPause = view.findViewById(R.id.btn_pause);
        btnPrev = view.findViewById(R.id.btn_prev);
        btnNext = view.findViewById(R.id.btn_next);
        btnPIP = view.findViewById(R.id.btn_pip);
        title = view.findViewById(R.id.title);
        // Reapplies a disable state that was set before the views existed.
        if (DISABLE == 1) {
            setPrevDisable();
        } else if (DISABLE == 2) {
            setNextDisable();
        } else {
            clearDisable();
        }
        progressBar = view.findViewById(R.id.progress);
        imageView = view.findViewById(R.id.imageView);
        surfaceView = view.findViewById(R.id.surfaceView);
        aspectRatioFrameLayout = view.findViewById(R.id.vid_container);
        mainLayout = view.findViewById(R.id.mainPanel);
        mControlsView = view.findViewById(R.id.controls);
        if (btnPlay != null)
            btnPlay.setOnClickListener(this);
        if (btnPause != null)
            btnPause.setOnClickListener(this);
        if (btnPrev != null)
            btnPrev.setOnClickListener(this);
        if (btnNext != null)
            btnNext.setOnClickListener(this);
        if (btnPIP != null)
            btnPIP.setOnClickListener(this);
        if (surfaceView != null)
            surfaceView.setOnClickListener(this);
        
        // Built after the views are looked up. If the layout has no surface view, a null surface
        // is passed.
        renderingObjects = new RenderingObjects(surfaceView, null, aspectRatioFrameLayout);
        
        seekBar = view.findViewById(R.id.seekbar);
        // The bar works on a 0–100 percent scale (see onStatus), so only a finished drag acts: the
        // percent becomes a millisecond position using the last reported duration. Errors are
        // ignored.
        if (seekBar != null)
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                
                }
                
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                
                }
                
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        if (getPlayerService() != null) {
                            CorePlayer sp = getPlayerService().getCurrentPlayer();
                            if (sp != null && sp.getLastStatus() != null)
                                sp.seekTo(getPositionByPercent(sp.getLastStatus().duration, seekBar.getProgress()));
                        }
                    } catch (Exception ignored) {
                    }
                }
    
            });
        // Read before setData, so a failure inside setData ends with the chosen kill behaviour.
        killParent = args != null && args.getBoolean(KEY_BUNDLE_KILL_PARENT, false);
        if (args != null && args.containsKey(KEY_BUNDLE_DATA)) {
            try {
                // The title view is already bound at this point, so setData can fill it. Any
                // failure, such as a position outside the array, removes the fragment through
                // killSelf.
                setData((MediaConfig[]) args.getSerializable(KEY_BUNDLE_DATA), args.getInt(KEY_BUNDLE_POSITION));
            } catch (Exception e) {
                killSelf();
            }
        }
        return view;
    }
    
    /**
     * Multiplies before dividing so precision is kept, then truncates. For example, a duration of
     * 240000 ms at 25 percent gives 60000 ms.
     */
    private long getPositionByPercent(long duration, int progress) {
        return (duration * progress) / 100;
    }
    
    /**
     * The toast is shown first. If the fragment is detached it then returns without removing
     * anything.
     */
    private void killSelf() {
        Toast.makeText(getContext(), R.string.slk_something_went_wrong, Toast.LENGTH_SHORT).show();
        
        if (getActivity() == null) return;
        if (!killParent) {
            try {
                // Any exception from the removal transaction is ignored.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (Exception e) {
            }
        } else {
            getActivity().finish();
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // This pairs with the removal in onPause, so status callbacks arrive only while the
        // fragment is resumed.
        if (getPlayerService() != null) {
            getPlayerService().addListener(this);
            getPlayerService().setRenderingObject(renderingObjects);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (getPlayerService() != null)
            getPlayerService().removeListener(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onPlayerReady(boolean isReady) {
        // Hands over the rendering views again once the player is ready.
        if (isReady && getPlayerService() != null) {
            getPlayerService().setRenderingObject(renderingObjects);
        }
    }
    
    private void launchFullScreen() {
        Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
        // CLEAR_TOP reuses an existing FullscreenPlayerActivity in the task, clearing the
        // activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 999);
    }
    
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    
    }
    
    @Override
    public void onVolumeChanged(float volume) {
    
    }
    
    /**
     * State -10 returns at once, so even the seek bar is skipped. 4 changes only the seek bar, and
     * 17 removes this fragment. 8 shows the spinner and hides both buttons. Any other state hides
     * the spinner, then shows pause for 5 and play for the rest.
     */
    @Override
    public void onStatus(int state, Status status) {
        switch (state) {
            case -10:
                return;
            case 4:
                // only the seek bar is updated
                break;
            case 17:
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                break;
            case 8:
                if (progressBar != null && progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                if (btnPlay != null && btnPlay.getVisibility() == View.VISIBLE) {
                    btnPlay.setVisibility(View.GONE);
                }
                if (btnPause != null && btnPause.getVisibility() == View.VISIBLE) {
                    btnPause.setVisibility(View.GONE);
                }
                break;
            default:
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                if (state == 5) {
                    if (btnPlay != null && btnPlay.getVisibility() == View.VISIBLE) {
                        btnPlay.setVisibility(View.GONE);
                    }
                    if (btnPause != null && btnPause.getVisibility() == View.GONE) {
                        btnPause.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btnPlay != null && btnPlay.getVisibility() == View.GONE) {
                        btnPlay.setVisibility(View.VISIBLE);
                    }
                    if (btnPause != null && btnPause.getVisibility() == View.VISIBLE) {
                        btnPause.setVisibility(View.GONE);
                    }
                }
                break;
        }
        
        // The max is kept at 100, so progress holds playedPerc. That is the same percent scale
        // that getPositionByPercent turns back into milliseconds; for example, playedPerc 40 puts
        // the thumb at 40 of 100.
        if (seekBar != null && status != null) {
            if (seekBar.getMax() != status.duration)
                seekBar.setMax(100);
            seekBar.setProgress(status.playedPerc, true);
        }
        
    }
    
    @Override
    public void onError(SAException error) {
    
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            if (getPlayerService() != null) {
                // After showButton(true), play restarts and resets the icon to play. Otherwise it
                // resumes.
                if (listEnded) {
                    getPlayerService().restart();
                    showButton(false);
                } else
                    getPlayerService().play();
            }
        } else if (view.getId() == R.id.btn_pause) {
            if (getPlayerService() != null)
                getPlayerService().pause();
        } else if (view.getId() == R.id.btn_prev) {
            if (videoChange != null) {
                videoChange.onVideoChange(-1);
            } else if (getPlayerService() != null)
                getPlayerService().playPrevious();
        } else if (view.getId() == R.id.btn_next) {
            if (videoChange != null) {
                videoChange.onVideoChange(1);
            } else if (getPlayerService() != null) {
                getPlayerService().playNext();
            }
        } else if (view.getId() == R.id.btn_pip) {
            // The PIP button does something only when the host is FullscreenPlayerActivity.
            if (getActivity() instanceof FullscreenPlayerActivity)
                ((FullscreenPlayerActivity) getActivity()).minimize();
        } else if (view.getId() == R.id.surfaceView && getPlayerService() != null) {
            launchFullScreen();
        }
    }
    
    /**
     * Keeps a single listener; a new call replaces the previous one.
     */
    public void addListener(IVideoChange listener) {
        this.videoChange = listener;
    }
    
    /**
     * position indexes data after a cast to int, and an index out of range throws to the caller.
     * The replay state is cleared first, so the play button shows play for the new list.
     */
    public void setData(MediaConfig[] data, long position) {
        showButton(false);
        Stream stream = ConfigLoader.get().getStream(data[(int) position].getId());
        if (stream != null && title != null) {
            // Selecting the title lets a marquee-ellipsized TextView scroll.
            title.setSelected(true);
            title.setText(stream.getName());
        }
        SlikePlayer3.playMedia(renderingObjects, data, new Pair<>(0, position), this);
        
    }
    
    /**
     * Switches the play icon between replay and play and records the mode that onClick reads.
     */
    public void showButton(boolean showReplay) {
        this.listEnded = showReplay;
        if (btnPlay != null) {
            if (showReplay)
                btnPlay.setImageResource(R.drawable.ic_slike_player_replay);
            else
                btnPlay.setImageResource(R.drawable.exo_controls_play);
        }
    }
    
    /**
     * These getters return null before onCreateView, or when the layout lacks the view.
     */
    public SurfaceView getContentView() {
        return surfaceView;
    }
    
    public View getControlsView() {
        return mControlsView;
    }
    
    public FrameLayout getMainLayout() {
        return mainLayout;
    }
    
    public AspectRatioFrameLayout getAspectRatioFrameLayout() {
        return aspectRatioFrameLayout;
    }
    
    /**
     * Supplies R.id.container and this fragment's child fragment manager whenever the service asks
     * for a container.
     */
    @Override
    public Pair<Integer, FragmentManager> onContainerRequired() {
        return Pair.create(R.id.container, getChildFragmentManager());
    }
}
