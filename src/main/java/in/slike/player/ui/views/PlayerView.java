package in.slike.player.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import in.slike.player.ui.PlayerControl;
import in.slike.player.v3.SLControl;
import in.slike.player.v3core.Status;

/**
 * The player view a layout places: a container the player draws into, a background shown until
 * the media starts, a progress spinner, an error line and the SDK's controls on top (hidden until
 * the host shows them).
 */
public class PlayerView extends FrameLayout {
    private final FrameLayout layoutContainer;
    private final View background;
    private final ProgressBar progress;
    private final TextView errorView;
    private final PlayerControl control;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new View(context);
        background.setBackgroundColor(Color.BLACK);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutContainer = new FrameLayout(context);
        addView(layoutContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setTextColor(Color.WHITE);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        control = new PlayerControl(context);
        control.setVisibility(GONE);
        addView(control, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLayoutContainer() {
        return layoutContainer;
    }

    public SLControl getControl() {
        return control;
    }

    /** The controls follow the host's lifecycle. */
    public void setLifeCycle(Lifecycle lifecycle, Activity activity) {
        lifecycle.addObserver(control);
    }

    public void showProgress(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows or hides the error line, with the last status error's message. */
    public void showHideErrorView(boolean show) {
        errorView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showPlayerBackground(boolean show) {
        background.setVisibility(show ? VISIBLE : GONE);
    }

    /** Passes a player status to the controls; an error status shows the error line. */
    public void onStatus(Status status) {
        if (status == null) return;
        if (status.error != null) {
            errorView.setText(status.error.getMessage());
            showHideErrorView(true);
            showProgress(false);
        }
        control.onStatus(status);
    }

    /** Takes the controls down and hides them until the next media attaches them again. */
    public void destroyControl() {
        control.destroyControl();
        control.setVisibility(GONE);
        showPlayerBackground(true);
    }

    public void enableFastSeek() { control.enableFastSeek(); }
    public void hideFullScreenButton() { control.hideFullScreenButton(); }
    public void hideShareButton() { control.hideShareButton(); }
    public void showNextButton() { control.showNextButton(); }
    public void hideNextButton() { control.hideNextButton(); }
    public void showPrevButton() { control.showPrevButton(); }
    public void hidePrevButton() { control.hidePrevButton(); }
}
