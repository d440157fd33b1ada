package in.slike.player.ui;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import in.slike.player.v3core.configs.MediaConfig;

public class FullscreenPlayerActivity extends FragmentActivity {

    /**
     * Whether or not the system UI should be auto-hidden after {@link #AUTO_HIDE_DELAY_MILLIS} milliseconds.
     */
    private static final boolean AUTO_HIDE = true;
    /**
     * If {@link #AUTO_HIDE} is set, the number of milliseconds to wait after user interaction before hiding the system UI.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
    /**
     * Delay between UI widget updates and a change of the status and navigation bar.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    private final Handler mHideHandler = new Handler();
    private boolean hasPIP = false;
    private boolean isFinished = false;
    /**
     * Second hide step runs UI_ANIMATION_DELAY after the controls are hidden; it is skipped if the
     * fragment has no view.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Delayed removal of status and navigation bar
            if (videoFrag.getView() != null)
                videoFrag.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };
    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Delayed display of UI elements
            videoFrag.getControlsView().setVisibility(View.VISIBLE);
        }
    };
    /**
     * Touch listener that delays hiding the system UI.
     */
    private final View.OnTouchListener mDelayHideTouchListener = (view, motionEvent) -> {
        if (AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
        return false;
    };
    private final Runnable mHideRunnable;
    private boolean mVisible;
    private PlayerFragment videoFrag;
    private PictureInPictureParams.Builder mPIPBldr;

    public FullscreenPlayerActivity() {

        mHideRunnable = () -> hide();
    }

    private void delayedHide(int delayMillis) {
        // Cancel any pending hide first, so repeated calls restart the timer instead of queueing
        // extra hides.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    private void hide() {
        // Hide UI first
        videoFrag.getControlsView().setVisibility(View.GONE);
        mVisible = false;

        // Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    @SuppressLint("InlinedApi")
    private void show() {
        // Show the system bar
        videoFrag.getControlsView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        mVisible = true;

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
    }

    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        try {
            // Echoes the launching "pos" extra back to the caller, or -1 if it is absent. Errors
            // are ignored so a result is always set.
            result.putExtra("pos", getIntent().getIntExtra("pos", -1));

        } catch (Exception e) {
        }
        setResult(RESULT_OK, result);
        super.finish();
    }

    @SuppressLint("NewApi")
    public void minimize() {
        // The builder only exists on API 26+, even if the feature is reported earlier
        if (!hasPIP || mPIPBldr == null) {
            return;
        }

        // Falls back to 480x360 when player status is unavailable or reports zero, so the Rational
        // never has a zero term.
        int hei = 360;
        int wid = 480;

        try {
            wid = videoFrag.getPlayerService().getCurrentPlayer().getLastStatus().width;
            hei = videoFrag.getPlayerService().getCurrentPlayer().getLastStatus().height;

            if (wid == 0 || hei == 0) {
                wid = 480;
                hei = 360;
            }
        } catch (Exception ignored) {

        }

        // Aspect ratio follows the video size, e.g. 1920x1080 gives 16:9, kept within the
        // platform's picture-in-picture range of 1:2.39 to 2.39:1.
        if ((long) wid * 100 > (long) hei * 239) {
            wid = hei * 239 / 100;
        } else if ((long) hei * 100 > (long) wid * 239) {
            hei = wid * 239 / 100;
        }
        Rational rational = new Rational(wid, hei);
        Rect sourceRectHint = new Rect(0, 0, wid, hei);

        mPIPBldr.setAspectRatio(rational)
                .setSourceRectHint(sourceRectHint)
                .build();

        enterPictureInPictureMode(mPIPBldr.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_player);

        // The builder exists only on API 26+ with the feature present; minimize() returns early
        // when it is null.
        hasPIP = getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasPIP) {
            mPIPBldr = new PictureInPictureParams.Builder();
        }

        mVisible = true;

        videoFrag = PlayerFragment.getPlayer(getSupportFragmentManager(), R.id.container, R.layout.fullscreen_player, true, (MediaConfig) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {

        // Controls are hidden inside the picture-in-picture window. On leaving it, they return
        // unless onStop has already run, in which case the activity finishes.
        if (isInPictureInPictureMode) {
            videoFrag.getControlsView().setVisibility(View.GONE);
        } else {
            if (!isFinished) videoFrag.getControlsView().setVisibility(View.VISIBLE);
            else finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been created.
        delayedHide(100);

        videoFrag.getControlsView().setOnClickListener(view -> toggle());
        // Any touch on the player shows the UI, schedules its auto-hide and consumes the event.
        videoFrag.getView().setOnTouchListener((view, motionEvent) -> {
            show();
            mDelayHideTouchListener.onTouch(view, motionEvent);
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        isFinished = false;

    }

    @Override
    public void onStop() {
        super.onStop();

        // Marks the activity stopped, so a later exit from picture-in-picture finishes instead of
        // restoring controls.
        isFinished = true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onUserLeaveHint() {
        // Leaving via a user action enters picture-in-picture when it is supported.
        minimize();
    }
}
