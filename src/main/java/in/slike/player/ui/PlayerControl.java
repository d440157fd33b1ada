/*
 * Overlays playback controls on an SLPlayer. The constructor inflates a base layout holding a big
 * play icon and a poster image. setControl then picks a VOD or live control layout for the current
 * stream, builds a SeekControl that talks back through a ControlHost bridge, and wires every
 * button to onClick. After that, the player pushes onStatus and onAdStatus events that swap icons,
 * show or fade the poster, run the live-slate countdown and schedule auto-hide on a shared
 * Handler. Button flags are stored in fields so hide and show calls made before the control layout
 * exists still apply when initControlUI runs. destroyControl tears down what setControl built.
 */
package in.slike.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.slike.player.ui.views.settings.ISettingsCallback;
import in.slike.player.ui.views.settings.SettingsHelper;
import in.slike.player.v3.AdWrapper;
import in.slike.player.v3.SLControl;
import in.slike.player.v3.SLControlListener;
import in.slike.player.v3.SLPlayer;
import in.slike.player.v3.SlikePlayer2;
import in.slike.player.v3core.AdsStatus;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IGenericListener;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements SLControl so a player can push status and ad events into it. It also handles clicks
 * on its own buttons and responds to pause and resume of any lifecycle it is registered with.
 */
public class PlayerControl extends FrameLayout implements View.OnClickListener, LifecycleObserver, SLControl {

    private final static String TAG_CONTROL = "slike-control";
    private FrameLayout controlContainer;
    private View controlView;
    private ImageView share, prev, next, bigPlayICon, mute, crossButton, fullscreen, play, pip;
    private TextView timeCurrent, mediaTitle, textViewAdResume;
    private ImageButton liveCircle;
    /**
     * Starts at -1. It is set to 3 by updatePlayPauseButton and to 4 or 2 on status 5, and status
     * 12 handling is skipped while it is 3.
     */
    private int lastButtonStatus = -1;
    private MediaConfig config = null;
    private NetworkImageView posterImage;
    private ImageLoader.ImageContainer imageContainer;
    private SLControlListener slControlListener;
    private SLPlayer player = null;
    /**
     * Holds the pending auto-hide task. It is non-null only while a hide is scheduled, so
     * cancelControlTimer can remove exactly that task.
     */
    private Runnable mRunnable = null;
    /**
     * Created on the constructing thread. destroyControl sets it to null and setControl recreates
     * it on the main looper.
     */
    private Handler mHandler = new Handler();
    private boolean isLive = false;
    private boolean isSettingShowing = false;
    private boolean isFullScreen = false;
    /**
     * Set true on ad state 22 and false on ad state 23. While it is true, ad states not matched in
     * onAdStatus leave the poster alone.
     */
    private boolean showProgressForceful = false;
    /**
     * These button flags default to true and the hide methods clear them. initControlUI reads
     * them, so a hidden button stays hidden when setControl inflates a fresh layout.
     */
    private boolean isCloseBtn = true;
    private boolean isShareBtn = true;
    private boolean isFSBtn = true;
    private boolean isSettingsBtn = true;
    private boolean isMuteBtn = true;
    /**
     * Stays false until enableFastSeek is called. The seek-back and seek-forward buttons are shown
     * only while it is true.
     */
    private boolean isFastSeek = false;
    private boolean showTitle = false;
    private boolean showPip = false;
    private boolean showNext = false;
    private boolean showPrev = false;
    private FrameLayout containerSetting;
    private ImageView imgSetting;
    private View topView, midView, bottomView;
    private Button jumpToLiveDVR;
    private SeekThumbPreview thumbnailView;
    private SeekControl slSeekBar;
    boolean isDVRRunning = false; // true while the secondary (DVR) stream is playing
    private RelativeLayout seekForward, seekBack;
    private TextView seekForwardText, seekBackText;
    private ConfigResolver resolver = ConfigResolver.get();
    private CountDownTimer countDownTimer;
    /**
     * The last duration received in a Status. The seek control reads it through ControlHost, and
     * the replay label in onClick reads it too.
     */
    private long duration;
    private Stream stream;
    private RelativeLayout liveSlateView;
    private ImageView parentThumb, childThumb;
    private TextView liveStatus;

    private TextView hours;
    private TextView minutes;
    private TextView seconds;
    private RelativeLayout countdownTimerLayout;

    /**
     * Both are created lazily by stringForTime and reused on every call.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    private FrameLayout rootControlLayout;

    public PlayerControl(Context context) {
        this(context, null);
    }

    public PlayerControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the base layout straight into this view. The per-stream control layout is added to
     * controlContainer later, by setControl.
     */
    public PlayerControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.base_layout, this);
        controlContainer = view.findViewById(R.id.controlContainer);
        initBaseUI(view);
    }

    @Override
    public void setControl(MediaConfig config, SLPlayer player) {
        // Only player type 6 gets controls. For any other type, config and player are cleared, so
        // the null-checked player calls elsewhere do nothing.
        if (player.getPlayerType() != 6) {
            this.config = null;
            this.player = null;
            return;
        }
        this.config = config;
        this.player = player;
        // The handler is null after destroyControl. It is rebuilt on the main looper so auto-hide
        // works again when the control is reused.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (this.config != null) {
            String _id = this.config.getId();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The stream is looked up by config id. If none is found, the method returns before
            // touching the container, so no seek control is built.
            stream = ConfigLoader.get().getStream(this.config.getId());
            if (stream == null) return;

            isLive = stream.getIsLive() == 1;

            // Live and simulive streams get the live layout; every other stream gets the VOD
            // layout.
            int layout = R.layout.slk_cntrl_vod_view;
            if (isLive || stream.isSimulive()) {
                layout = R.layout.slk_cntrl_live_view;
            }
            controlView = inflater.inflate(layout, null);
            // Clearing the container first keeps exactly one control view, even when setControl is
            // called again for a new item.
            controlContainer.removeAllViews();
            controlContainer.addView(controlView);
            thumbnailView = new SeekThumbPreview(getContext());
            // The bridge lets SeekControl drive this view: it can cancel or restart auto-hide,
            // read the duration, seek the player and update the thumbnail preview. getDuration
            // reads the field on each call, so durations refreshed later by onStatus are seen.
            slSeekBar = new SeekControl(config, isLive, stream.isSimulive(), new ControlHost() {
                @Override
                public void cancelControlTimer() {
                    PlayerControl.this.cancelControlTimer();
                }

                @Override
                public long getDuration() {
                    return PlayerControl.this.duration;
                }

                @Override
                public int getState() {
                    // Reads the player passed to setControl, not the field.
                    return player.getState();
                }

                @Override
                public void hideAfterTimeout() {
                    PlayerControl.this.hideAfterTimeout();
                }

                @Override
                public void seekTo(int time) {
                    player.seekTo(time);
                }

                @Override
                public void setVisibility(View v, boolean visibility) {
                    PlayerControl.this.setVisibility(v, visibility);
                }

                @Override
                public void showControl() {
                    PlayerControl.this.showControl();
                }

                @Override
                public void showHidePreview(int visibility) {
                    if (thumbnailView != null) {
                        thumbnailView.setPreviewVisibility(visibility);
                    }
                }

                @Override
                public void updatePlayPauseButton(int state) {
                    PlayerControl.this.updatePlayPauseButton(state);
                }

                @Override
                public void updatePreview(int time) {
                    if (thumbnailView != null) thumbnailView.updateTime(time);
                }
            });
            // This must run after slSeekBar is built, because initControlUI binds the seek bar to
            // its views.
            initControlUI(controlView, stream);
            // hideControl(false) hides only when the player state is neither -10 nor 12. In those
            // two states the controls stay as inflated.
            hideControl();
            if (thumbnailView != null) {
                // Runs after initControlUI, so the preview views are already bound.
                thumbnailView.prepare(stream, _id);
            }
        }
    }

    @Override
    public void setControl(MediaConfig config, SLPlayer player, SLControlListener slControlListener) {
        // The listener is stored before delegating, so later clicks on next, prev, pip and close
        // can be offered to it first.
        this.slControlListener = slControlListener;
        setControl(config, player);
    }

    private void initBaseUI(View view) {
        bigPlayICon = view.findViewById(R.id.bigPlayICon);
        posterImage = view.findViewById(R.id.img_video_poster);
        bigPlayICon.setOnClickListener(this);
        boolean autoplay = ConfigLoader.get().getPlayerConfig().isAutoPlay();
        // With autoplay on, the big play icon starts hidden. While the icon is visible,
        // showControl(boolean) refuses to show the controls.
        bigPlayICon.setVisibility(autoplay ? GONE : VISIBLE);
    }

    /**
     * Looks up the views of the freshly inflated layout and applies the stored flags. The
     * setVisibility helper does nothing while an ad is in progress, so flags applied during an ad
     * leave the layout defaults in place.
     */
    private void initControlUI(View view, Stream stream) {
        rootControlLayout = view.findViewById(R.id.rootControlLayout);
        topView = view.findViewById(R.id.header_view);
        bottomView = view.findViewById(R.id.centerControl);
        midView = view.findViewById(R.id.bottom_holder);

        play = view.findViewById(R.id.play);
        play.setOnClickListener(this);

        pip = view.findViewById(R.id.pip);
        pip.setOnClickListener(this);
        setVisibility(pip, showPip);


        mute = view.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        setVisibility(mute, isMuteBtn);


        // Next, prev and the fast-seek buttons are looked up only for plain VOD streams. Any
        // exception during this block is swallowed, so the remaining controls still initialise.
        try {
            if (!isLive && stream != null && !stream.isSimulive()) {
                next = view.findViewById(R.id.next);
                next.setOnClickListener(this);
                setVisibility(next, showNext);

                prev = view.findViewById(R.id.prev);
                prev.setOnClickListener(this);
                setVisibility(prev, showPrev);


                seekBackText = view.findViewById(R.id.seek_back_text);
                if (seekBackText != null) {
                    // The configured rewind amount is shown divided by 1000, for example 10000
                    // shows as 10. The forward label below works the same way.
                    seekBackText.setText(String.valueOf(ConfigLoader.get().getPlayerConfig().getRewind() / 1000));
                }
                seekBack = view.findViewById(R.id.seek_back);
                if (seekBack != null) seekBack.setOnClickListener(this);
                setVisibility(seekBack, isFastSeek);


                seekForwardText = view.findViewById(R.id.seek_forward_text);
                if (seekForwardText != null) {
                    seekForwardText.setText(String.valueOf(ConfigLoader.get().getPlayerConfig().getForward() / 1000));
                }

                seekForward = view.findViewById(R.id.seek_forward);
                if (seekForward != null) seekForward.setOnClickListener(this);
                setVisibility(seekForward, isFastSeek);
            }
        } catch (Exception e) {
        }

        fullscreen = view.findViewById(R.id.fullscreen);
        fullscreen.setOnClickListener(this);
        setVisibility(fullscreen, isFSBtn);

        share = view.findViewById(R.id.share);
        share.setOnClickListener(this);
        setVisibility(share, isShareBtn);


        crossButton = view.findViewById(R.id.crossButton);
        crossButton.setOnClickListener(this);
        setVisibility(crossButton, isCloseBtn);

        imgSetting = view.findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(this);
        setVisibility(imgSetting, isSettingsBtn);

        timeCurrent = view.findViewById(R.id.tv_video_time);
        liveCircle = view.findViewById(R.id.liveCircle);

        mediaTitle = view.findViewById(R.id.tv_media_title);
        // Html.fromHtml renders any markup contained in the resolved title.
        mediaTitle.setText(Html.fromHtml(resolver.getMediaTitle(config)));
        // INVISIBLE rather than GONE keeps the title's space in the header layout.
        if (showTitle) {
            mediaTitle.setVisibility(VISIBLE);
        } else {
            mediaTitle.setVisibility(INVISIBLE);
        }
        textViewAdResume = view.findViewById(R.id.textViewAdResume);
        SeekBar seekBar = view.findViewById(R.id.mediacontroller_progress);
        // For live streams the seek bar is hidden and the time view shows the live label instead.
        // The DVR button is shown only when the video has a secondary stream.
        if (stream.getIsLive() == 1) {
            timeCurrent.setText(R.string.live);
            seekBar.setVisibility(View.GONE);
            timeCurrent.setVisibility(View.VISIBLE);

            if (stream.getVideo(config).hasSecondary()) {
                jumpToLiveDVR = view.findViewById(R.id.dvrButton);
                jumpToLiveDVR.setText(R.string.gotodvr);
                jumpToLiveDVR.setVisibility(View.VISIBLE);
                jumpToLiveDVR.setOnClickListener(this);
            }
        }
        // Looked up from this whole view tree rather than the control view, because the settings
        // container is not looked up in the inflated control layout.
        containerSetting = findViewById(R.id.containerSetting);
        containerSetting.setVisibility(GONE);

        RelativeLayout mLayoutPreview = view.findViewById(R.id.layoutPreview);
        ImageView mImageViewPreview = view.findViewById(R.id.imgSeekPreview);
        TextView mTextViewPreviewTime = view.findViewById(R.id.tvPreviewTime);
        // A poster set on the config takes priority over the stream's own image.
        if (config.getPoster() != null) {
            loadPosterImage(config.getPoster().toString());
        } else {
            loadPosterImage(stream.getImage());
        }


        //Init seekbar
        if (!isLive && slSeekBar != null) slSeekBar.bind(seekBar, timeCurrent);

        // The thumbnail preview binds to the same seek bar the seek control uses, so previews
        // follow scrubbing.
        if (thumbnailView != null) {
            thumbnailView.bindViews(mTextViewPreviewTime, mImageViewPreview, seekBar, mLayoutPreview);
        }
        //Live Slate View
        liveSlateView = view.findViewById(R.id.liveSlateView);
        // These slate views are used later by showLiveSlate, hideLiveSlate and startTimer.
        parentThumb = view.findViewById(R.id.parentThumb);
        childThumb = view.findViewById(R.id.childThumb);
        liveStatus = view.findViewById(R.id.liveText);
        hours = view.findViewById(R.id.hours);
        minutes = view.findViewById(R.id.minutes);
        seconds = view.findViewById(R.id.seconds);
        countdownTimerLayout = view.findViewById(R.id.countDownTimer);
    }

    /**
     * With no URL, both thumbnails get the default drawable. Otherwise only parentThumb receives
     * the fetched bitmap and load errors are ignored. Both alphas are set in either case.
     */
    private void loadLiveSlateBackground(Stream stream) {

        String image = getPosterUrl(stream);
        if (TextUtils.isEmpty(image)) {
            Volley.get().loadImageResource(R.drawable.background, parentThumb);
            Volley.get().loadImageResource(R.drawable.background, childThumb);
        } else {
            // Volley's ImageLoader can call onResponse first with a null bitmap when the image is
            // not cached, then again once it has loaded.
            Volley.get().getImageLoader().get(image, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (parentThumb != null) {
                        parentThumb.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }

        parentThumb.setAlpha(0.3f);
        childThumb.setAlpha(0.5f);
    }

    /**
     * An empty URL returns before the poster is shown. The container from get is kept so
     * destroyControl can cancel the request.
     */
    private void loadPosterImage(String posterUrl) {
        if (TextUtils.isEmpty(posterUrl)) return;
        if (posterImage != null) {
            ImageLoader imageLoader = Volley.get().getImageLoader();
            int defImage = R.drawable.bg_image_default;
            imageContainer = imageLoader.get(posterUrl, ImageLoader.getImageListener(posterImage, defImage, defImage));
            posterImage.setImageUrl(posterUrl, imageLoader);
        }
        // With rootControl false, this also sets the control layout to GONE while the poster is
        // shown.
        showPoster(View.VISIBLE, false);

    }

    /**
     * Returns the first non-empty value in the order poster, thumb, image, or an empty string when
     * all three are empty.
     */
    private String getPosterUrl(Stream stream) {
        String poster = stream.getPoster();
        if (TextUtils.isEmpty(poster)) {
            String thumb = stream.getThumb();
            if (TextUtils.isEmpty(thumb)) {
                String image = stream.getImage();
                if (TextUtils.isEmpty(image)) {
                    return "";
                } else {
                    return stream.getImage();
                }
            } else {
                return stream.getThumb();
            }
        } else {
            return stream.getPoster();
        }
    }

    @Override
    public void onError(SAException e) {
    }

    // Button states: 1 play, 2 pause, 3 replay, 4 stop
    public void updatePlayPauseButton(int buttonStatus) {
        // The play button is null until setControl has inflated a control layout. Values outside 1
        // to 4 leave the icon unchanged.
        if (play == null) return;
        if (buttonStatus == 1) {
            play.setImageResource(R.drawable.ic_slike_player_play);

        } else if (buttonStatus == 2) {
            play.setImageResource(R.drawable.ic_slike_player_pause);
        } else if (buttonStatus == 3) {
            play.setImageResource(R.drawable.ic_slike_player_replay);
            // Only the replay state is recorded here. onStatus reads it to skip its state-12
            // handling once the replay icon is already set.
            lastButtonStatus = buttonStatus;

        } else if (buttonStatus == 4) {
            play.setImageResource(R.drawable.ic_slike_player_stop);
        }
    }

    @Override
    public void hideNextButton() {
        // The flag is cleared even when the button does not exist yet, so the next initControlUI
        // keeps it hidden. The other show and hide button methods work the same way.
        showNext = false;
        if (next != null) {
            next.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePrevButton() {
        showPrev = false;
        if (prev != null) {
            prev.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrevButton() {
        showPrev = true;
        if (prev != null) {
            prev.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showNextButton() {
        showNext = true;
        if (next != null) {
            next.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hidePipButton() {
        showPip = false;
        if (pip != null) {
            pip.setVisibility(GONE);
        }
    }

    @Override
    public void showPipButton() {
        showPip = true;
        if (pip != null) {
            pip.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.bigPlayICon) {
            // The icon is hidden before play, because showControl(boolean) refuses to show
            // controls while the icon is visible.
            setVisibility(bigPlayICon, false);
            if (player != null) player.play();
        } else if (id == R.id.mute) {
            // Toggles the shared mute state on the SlikePlayer2 singleton, then reads it back to
            // pick the icon.
            SlikePlayer2.get().mute(!SlikePlayer2.get().isMuted());
            updateMute(SlikePlayer2.get().isMuted());
        } else if (id == R.id.play) {
            // In states 14 or 15 the player is not called. The time label is tagged "replay" and
            // shows zero against the total, for example a duration of 125000 ms gives "00:00 /
            // 02:05".
            if (player != null && (player.getState() == 14 || player.getState() == 15)) {
                timeCurrent.setTag("replay");
                String duration = "00:00 / " + stringForTime(this.duration);
                if (!stream.isSimulive()) {
                    timeCurrent.setText(duration);
                }
                showPoster(View.GONE, false);
                hideControl(false);
            } else if (player != null && player.getState() == 12) {
                player.restart();

                showPoster(View.GONE, false);
                hideControl(true);
                if (!isLive && stream != null && !stream.isSimulive() && isFastSeek) {
                    setVisibility(seekBack, true);
                    setVisibility(seekForward, true);
                }

            } else {
                // Any other state shows the controls with auto-hide. In state 5 it pauses and
                // cancels the timer so the controls stay up while paused; otherwise it calls play.
                showControl(true);
                if (player != null && player.getState() == 5) {
                    player.pause();
                    cancelControlTimer();
                } else {
                    if (player != null) {
                        player.play();
                    }
                }
            }

        } else if (id == R.id.next) {
            // A listener returning true consumes the click. Otherwise both next and prev are
            // hidden.
            if (handleClickEvents(id)) return;
            prev.setVisibility(GONE);
            next.setVisibility(GONE);
            hideControl(false);
        } else if (id == R.id.prev) {
            if (handleClickEvents(id)) return;
            next.setVisibility(GONE);
            prev.setVisibility(GONE);
            hideControl(false);
        } else if (id == R.id.pip) {
            if (handleClickEvents(id)) return;
            hideControl(false);
        } else if (id == R.id.fullscreen) {
            if (player != null) {
                player.showFullscreen();
            }
        } else if (id == R.id.share) {
            if (player != null) player.share();
        } else if (id == R.id.crossButton) {
            if (handleClickEvents(id)) return;
            // Both branches close the player. Outside fullscreen the host is also finished, which
            // requires this view's context to be an Activity.
            if (isFullScreen) {

                if (player != null) {
                    player.close();
                }

            } else {
                if (player != null) {
                    player.close();
                }
                ((Activity) getContext()).finish();
            }
        } else if (id == R.id.imgSetting) {

            // Opening settings hides the control rows, pauses playback and cancels auto-hide.
            // Without a network connection the panel is closed again at once and auto-hide is
            // rescheduled.
            hideControlItem(GONE);
            player.pause();
            containerSetting.setVisibility(VISIBLE);
            cancelControlTimer();
            isSettingShowing = true;
            if (!CoreUtilsBase.isNetworkAvailable(getContext())) {
                containerSetting.setVisibility(GONE);
                isSettingShowing = false;
                hideControlItem(VISIBLE);
                hideAfterTimeout();
                return;
            }
            // On dismiss, the rows are restored, auto-hide is rescheduled and playback resumes.
            // Bitrate and speed choices go straight to the player.
            SettingsHelper settings = new SettingsHelper(getContext(), containerSetting, isLive);


            settings.build(player.getAvailableBitrates(), new ISettingsCallback() {
                @Override
                public void onSettingDismiss() {
                    containerSetting.setVisibility(GONE);
                    isSettingShowing = false;
                    hideControlItem(VISIBLE);
                    hideAfterTimeout();
                    if (player != null) {
                        player.play();
                    }
                }

                @Override
                public void setBitrateQuality(String bitrate) {
                    if (player != null) player.setBitrate(bitrate);
                }

                @Override
                public void onSpeedControlChanged(String speed) {
                    if (player != null) player.setSpeed(speed);
                }

            });

        } else if (id == R.id.dvrButton) {

            // isDVRRunning records which stream is playing. Each click flips it, swaps the label
            // and live indicator, and switches the player to the other stream.
            if (isDVRRunning) {
                isDVRRunning = false;
                timeCurrent.setText("LIVE");
                if (liveCircle != null) liveCircle.setVisibility(VISIBLE);
                if (jumpToLiveDVR != null) jumpToLiveDVR.setText(R.string.gotodvr);
                player.switchToLive();
            } else {
                isDVRRunning = true;
                timeCurrent.setText("");
                if (liveCircle != null) liveCircle.setVisibility(GONE);
                if (jumpToLiveDVR != null) jumpToLiveDVR.setText(R.string.gotolive);
                player.switchToSecondary();
            }

        } else if (id == R.id.seek_back) {
            // The rewind and fast-forward amounts are decided by the player. This view only shows
            // the configured values on the buttons.
            if (player != null) player.rewind();
        } else if (id == R.id.seek_forward) {
            if (player != null) player.fastForward();
        }
    }

    /**
     * Returns true only when a listener exists and its handler for this id returns true. An
     * unlisted id returns false.
     */
    private boolean handleClickEvents(int id) {
        if (slControlListener == null) return false;
        if (R.id.pip == id) {
            return slControlListener.onPipClick(id);

        } else if (R.id.next == id) {
            return slControlListener.onNextClick(id);

        } else if (R.id.prev == id) {
            return slControlListener.onPrevClick(id);
        } else if (R.id.crossButton == id) {
            return slControlListener.onCloseButton(id);
        }
        return false;
    }


    @Override
    public void showControl(boolean timeout) {
        if (isAdInProgress() || rootControlLayout == null) {
            return;
        }
        if (bigPlayICon.getVisibility() == VISIBLE) {
            return;
        }
        if (isSettingShowing) {
            return;
        }

        rootControlLayout.setVisibility(VISIBLE);
        if (timeout) {
            hideAfterTimeout();
        }
    }

    /**
     * Shows the controls while skipping the ad, play-icon and settings checks, and cancels any
     * pending hide. The controls then stay up until something hides them.
     */
    public void showControl() {
        if (rootControlLayout == null) {
            return;
        }
        cancelControlTimer();
        rootControlLayout.setVisibility(VISIBLE);
    }

    @Override
    public boolean isControlShowing() {
        return (rootControlLayout != null && rootControlLayout.getVisibility() == VISIBLE);
    }

    @Override
    public void toggleControlVisibility(boolean timeout) {
        if (isControlShowing()) {
            hideControl(false);
        } else {
            showControl(timeout);
        }
    }

    /**
     * Used as the auto-hide task through a method reference in hideAfterTimeout.
     */
    private void hideControl() {
        hideControl(false);
    }

    @Override
    public void hideControl(boolean hideAll) {
        if (rootControlLayout == null) return;

        if (hideAll) {
            rootControlLayout.setVisibility(GONE);
        }
        if (player != null && player.getState() != -10 && player.getState() != 12) {
            rootControlLayout.setVisibility(GONE);
        }
    }

    /**
     * Cancelling first keeps at most one pending hide. The delay comes from the player config; if
     * the handler is null after destroyControl, nothing is scheduled.
     */
    public void hideAfterTimeout() {
        cancelControlTimer();
        mRunnable = this::hideControl;

        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, ConfigLoader.get().getPlayerConfig().getControlTimeout());
        }
    }

    @Override
    public void hideCloseButton() {
        isCloseBtn = false;
        if (crossButton != null) {
            crossButton.setVisibility(GONE);
        }
    }

    @Override
    public void hideFullScreenButton() {
        isFSBtn = false;
        if (fullscreen != null) {
            fullscreen.setVisibility(GONE);
        }

    }

    @Override
    public void hideMuteButton() {
        isMuteBtn = false;
        if (mute != null) {
            mute.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMute(boolean mute) {
        // The parameter shadows the field, so this.mute is the button and mute is the requested
        // state.
        if (this.mute == null) {
            return;
        }
        if (mute) {
            this.mute.setImageResource(R.drawable.ic_baseline_volume_off_24);
        } else {
            this.mute.setImageResource(R.drawable.ic_baseline_volume_up_24);
        }
    }

    @Override
    public void hideSettingButton() {
        isSettingsBtn = false;
        if (imgSetting != null) {
            imgSetting.setVisibility(GONE);
        }
    }

    @Override
    public void hideShareButton() {
        isShareBtn = false;
        if (share != null) {
            share.setVisibility(GONE);
        }
    }

    @Override
    public void showTitle() {
        showTitle = true;
        if (mediaTitle != null) {
            mediaTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * The seek control is refreshed when the duration changes, before updateStatus, so it works
     * with the new length. The state branches run next, then the separate state-6 check, then the
     * buffered position is passed to the thumbnail.
     */
    @Override
    public void onStatus(Status status) {
        if (ConfigLoader.showLogs) Log.d(TAG_CONTROL, " status :: " + status);
        if (status != null) {
            if (duration != status.duration) {
                duration = status.duration;
                if (slSeekBar != null) {
                    slSeekBar.refreshDuration();
                }
            }
            if (slSeekBar != null) slSeekBar.updateStatus(status);

            int currStatus = status.currentState;
            if (currStatus == 8) {
                hideControl(false);
            } else if (currStatus == 48) {
                showPoster(View.GONE, false);
                showLiveSlate();
            } else if (currStatus == 4) {
                // For simulive streams, state 4 sets the pause icon (or the stop icon when live)
                // and starts playback.
                if (stream != null && stream.isSimulive()) {
                    updatePlayPauseButton(isLive ? 4 : 2);
                    player.play();
                }
            } else if (currStatus == 49) {
                showPoster(View.GONE, false);
                hideLiveSlate();
            } else if (currStatus == 50) {
                showPoster(View.GONE, false);
            } else if (currStatus == 51) {
                showPoster(View.GONE, false);
                showLiveSlate();
            } else if (currStatus == 5) {
                setVisibility(imgSetting, isSettingsBtn);
                updatePlayPauseButton(isLive ? 4 : 2);
                lastButtonStatus = isLive ? 4 : 2;

            } else if (currStatus == 7) {
                showControl(false);
                updatePlayPauseButton(1);
            } else if (currStatus == 14) {
                hideControl(false);
                posterImage.setVisibility(GONE);
            } else if (currStatus == 12) {
                // Skipped once the replay icon is set. Simulive streams hide the controls and show
                // the slate after the live status refreshes. Other streams show the play icon for
                // live or replay for VOD, keep the controls up and hide fast seek.
                if (lastButtonStatus != 3) {
                    if (imgSetting != null) {
                        imgSetting.setVisibility(GONE);
                    }
                    if (stream != null && stream.isSimulive()) {
                        hideControl();
                        stream.updateLiveStatusForSimulive(new IGenericListener() {
                            @Override
                            public void onLoaded(Object value, SAException e) {
                                showLiveSlate();
                            }
                        });
                    } else {
                        updatePlayPauseButton(isLive ? 1 : 3);
                        showControl();
                        if (seekBack != null && seekForward != null) {
                            seekBack.setVisibility(GONE);
                            seekForward.setVisibility(GONE);
                        }
                    }
                }
            } else if (currStatus == 18) {
                updateFullscreenButton(2);
            } else if (currStatus == 19) {
                updateFullscreenButton(1);
            } else if (currStatus == 3) {
                hideControl(false);
            } else if (currStatus == 11 || currStatus == 10) {
                // States 10 and 11 restore the fast-seek buttons hidden in state 12, for VOD only
                // and only when fast seek is enabled.
                if (!isLive && stream != null && !stream.isSimulive() && isFastSeek) {
                    setVisibility(seekBack, true);
                    setVisibility(seekForward, true);
                }
            }


            // State 6 closes an open settings panel and restores the control rows. Unlike the
            // dismiss callback, it neither resumes playback nor schedules auto-hide.
            if (status.currentState == 6) {
                showPoster(View.GONE, false);
                if (isSettingShowing) {
                    containerSetting.setVisibility(GONE);
                    isSettingShowing = false;
                    hideControlItem(VISIBLE);
                }


            }
            // With no player, the thumbnail is given 0 as the buffered position.
            long currentBufferPosition = player != null ? player.getBufferedPosition() : 0;
            if (thumbnailView != null) thumbnailView.onPositionChanged(currentBufferPosition);
        }
    }

    /**
     * Hides all controls, shows the slate and re-reads the stream from ConfigLoader. Event status
     * -1 starts a countdown and 0 shows the ended message; any other status leaves the slate as it
     * is.
     */
    private void showLiveSlate() {
        hideControl(true);
        liveSlateView.setVisibility(VISIBLE);
        Stream stream = ConfigLoader.get().getStream(config.getId());

        LiveStatusMDO liveStatusMDO = stream.getLiveStatusMDO();
        if (liveStatusMDO == null) return;

        //Load poster
        loadLiveSlateBackground(stream);

        if (liveStatusMDO.getEvtstatus() == -1) {
            liveStatus.setVisibility(GONE);
            countdownTimerLayout.setVisibility(VISIBLE);
            if (stream.isSimulive()) {
                stream.getCurrentServerTime(new IGenericListener() {
                    @Override
                    public void onLoaded(Object response, SAException e) {
                        try {
                            // Event and server times are in seconds, so the difference is the
                            // countdown length, for example 1000 seconds ahead gives a 1000 s
                            // countdown. If the response fails to parse, the device clock in
                            // seconds is used instead.
                            long currentTime = Long.parseLong(response.toString());
                            startTimer(stream, liveStatusMDO.getEvttime() - currentTime);
                        } catch (Exception eX) {
                            startTimer(stream, liveStatusMDO.getEvttime() - (System.currentTimeMillis() / 1000));
                        }
                    }
                });
            } else {
                startTimer(stream, liveStatusMDO.getEvttime() - (System.currentTimeMillis() / 1000));
            }
        } else if (liveStatusMDO.getEvtstatus() == 0) {
            liveStatus.setVisibility(VISIBLE);
            countdownTimerLayout.setVisibility(GONE);
            liveStatus.setText("Live event has been ended");
            liveStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    private void hideLiveSlate() {
        liveSlateView.setVisibility(GONE);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * time is in seconds and is multiplied to milliseconds, ticking once a second. Any running
     * timer is cancelled first. A zero or negative time makes CountDownTimer call onFinish at
     * once.
     */
    private void startTimer(Stream stream, long time) {

        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 3725000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 =
                // 5, shown as 01:02:05. Hours are not capped, so 100 or more hours show three
                // digits.
                hours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                minutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));
                seconds.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, only simulive streams hide the slate and start playing.
                if (stream.isSimulive()) {
                    hideLiveSlate();
                    if (player != null && config != null) {
                        player.playSimulive(config);
                    }

                }
            }
        }.start();

    }

    /**
     * Receives GONE or VISIBLE and applies it to the header, centre and bottom sections together.
     */
    private void hideControlItem(int flag) {
        if (topView != null) topView.setVisibility(flag);
        if (bottomView != null) bottomView.setVisibility(flag);
        if (midView != null) midView.setVisibility(flag);
    }

    @Override
    public void onAdStatus(AdsStatus status) {
        if (status.adType != 4) {
            hideControl(true);
        }

        int state = status.currentState;
        if (state == 22) {
            showProgressForceful = true;
        } else if (state == 23) {
            showProgressForceful = false;
        } else if (state == 45) {
            // The resume time is shown divided by 1000, for example 5000 shows as "ad in 5".
            textViewAdResume.setText(getContext().getString(R.string.ad_in) + " " + (status.adResumeTime / 1000L) + " ");
            textViewAdResume.setVisibility(VISIBLE);
            updatePlayPauseButton(2);
        } else if (state == 35) {
            showPoster(View.GONE, false);
            if (textViewAdResume != null) {
                textViewAdResume.setVisibility(View.GONE);
            }

        } else if (state == 46) {
            if (textViewAdResume != null) {
                textViewAdResume.setVisibility(View.GONE);
            }
        }
        else if (state == 53) {
            // States 53 and 54 set and clear the DAI flag that isAdInProgress also checks.
            hideControl();
            isDaiAdInProgress = true;
        }
        else if (state == 54) {
            isDaiAdInProgress = false;
        }
        else if (state == 27) {
            // For state 27 with ad type 3 and more than one second left, the controls are hidden
            // and the player seeks to its current position.
            if (player.getDuration() - player.getPosition() > 1000L && status.adType == 3) {
                hideControl();
                player.seekTo(player.getPosition());
            }
        } else if (!showProgressForceful) {
            showProgressForceful = false;
            showPoster(View.GONE, false);
        }
    }

    /**
     * Combines the shared ad wrapper's state with this view's own DAI flag.
     */
    private boolean isAdInProgress() {
        return AdWrapper.get().isAdInProgress() || isDaiAdInProgress;
    }

    private boolean isDaiAdInProgress = false;


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Only outside ads and in state 12 is the poster shown, and here with the control layout
        // visible too.
        if (player != null && !AdWrapper.get().isAdInProgress() && player.getState() == 12) {

            showPoster(View.VISIBLE, true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (player == null) return;
        // Outside ads, state 7 shows the controls again without auto-hide.
        if (!isAdInProgress() && player.getState() == 7) {
            showControl(false);
        }
    }

    /**
     * The control layout is visible only when both the requested visibility is VISIBLE and
     * rootControl is true; otherwise it is GONE, so every poster hide also hides the controls.
     * During ads the poster is always hidden. Showing is immediate, while hiding fades over 200
     * ms.
     */
    private void showPoster(final int visibility, boolean rootControl) {
        if (rootControlLayout != null) {
            rootControlLayout.setVisibility(visibility == View.VISIBLE && rootControl ? View.VISIBLE : View.GONE);
        }
        if (posterImage == null) return;

        if (isAdInProgress()) {

            if (posterImage != null) posterImage.setVisibility(View.GONE);
            return;
        }
        // A request for the poster's current visibility does nothing. During the fade the poster
        // is still VISIBLE, so another GONE request restarts the fade.
        if (posterImage != null && posterImage.getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                posterImage.setVisibility(visibility);
            } else {
                fadeOutAndHideImage(posterImage);
            }
        }
    }

    /**
     * The view is set to GONE only when the animation ends, so it stays VISIBLE while fading.
     */
    private void fadeOutAndHideImage(final ImageView img) {
        Animation anim = new AlphaAnimation(1.00f, 0.00f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.GONE);
            }
        });
        img.startAnimation(anim);
    }

    /**
     * Does nothing during an ad, so flags applied then do not reach the view.
     */
    public void setVisibility(View v, boolean visibility) {
        if (v == null || isAdInProgress()) return;
        if (visibility) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(GONE);
        }
    }

    /**
     * Removes only the pending auto-hide task, then clears it so a second call does nothing.
     */
    public void cancelControlTimer() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Every handler message is cleared and the handler set to null; setControl creates a new one.
     * The countdown, thumbnail preview and poster request are also stopped.
     */
    @Override
    public void destroyControl() {
        controlContainer.removeView(controlView);
        controlView = null;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (countDownTimer != null) countDownTimer.cancel();
        if (thumbnailView != null) {
            thumbnailView.reset();
        }
        if (posterImage != null) {
            if (imageContainer != null) imageContainer.cancelRequest();
            posterImage.setImageDrawable(null);

        }

    }

    /**
     * Negative times clamp to 0 and values round to the nearest second. For example 3725400 ms
     * gives 3725 s, shown as 1:02:05, and 59600 ms rounds to 60 s, shown as 01:00.
     */
    private String stringForTime(long timeMs) {
        if (formatBuilder == null) formatBuilder = new StringBuilder();
        else {
            // The builder is shared with the formatter, so it is emptied before each format.
            formatBuilder.setLength(0);
        }
        if (formatter == null) formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (timeMs < 0L) timeMs = 0L;
        long totalSeconds = (timeMs + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = (totalSeconds / 60L) % 60L;
        long hours = totalSeconds / 3600L;

        if (hours > 0L)
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return formatter.format("%02d:%02d", minutes, seconds).toString();

    }

    // 1: normal screen, 2: fullscreen
    private void updateFullscreenButton(int state) {
        // Also sets isFullScreen, which decides whether the close button finishes the activity.
        if (fullscreen != null) {
            if (state == 1) {
                isFullScreen = false;
                fullscreen.setImageResource(R.drawable.ic_slike_fullscreen);
                if (mediaTitle != null && mediaTitle.getVisibility() == VISIBLE) {
                    mediaTitle.setVisibility(VISIBLE);
                }
            } else if (state == 2) {
                isFullScreen = true;
                fullscreen.setImageResource(R.drawable.ic_slike_fullscreen_exit);
                if (mediaTitle != null && mediaTitle.getVisibility() == VISIBLE) {
                    mediaTitle.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Unlike the setVisibility helper, this shows the buttons even during an ad. If the buttons
     * are not yet inflated, initControlUI applies the flag later.
     */
    @Override
    public void enableFastSeek() {
        isFastSeek = true;
        if (seekBack != null)
            seekBack.setVisibility(VISIBLE);

        if (seekForward != null)
            seekForward.setVisibility(VISIBLE);
    }
}
