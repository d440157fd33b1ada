/*
 * Builds the settings panel again on each build call and replaces whatever the container held. The
 * panel is a vertical list of labels and buttons on a translucent black background. Each button
 * runs its choice, if it has one, then empties the container and tells the callback the panel was
 * dismissed, so a choice always arrives before its dismissal.
 */
package in.slike.player.ui.views.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The settings panel of the controls, built into the given container: the speeds (VOD only),
 * the media's bitrates, and a close button. Each choice goes to the callback, which the panel
 * then dismisses.
 */
public class SettingsHelper {
    /**
     * These strings reach the callback as they are, without the "x" that the button label adds, so
     * pressing "1.5x" sends "1.5".
     */
    private static final String[] SPEEDS = {"0.5", "1.0", "1.5", "2.0"};
    private final Context context;
    private final ViewGroup container;
    private final boolean isLive;

    public SettingsHelper(Context context, ViewGroup container, boolean isLive) {
        this.context = context;
        this.container = container;
        this.isLive = isLive;
    }

    public void build(String[] bitrates, ISettingsCallback callback) {
        container.removeAllViews();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.argb(200, 0, 0, 0));
        if (!isLive) {
            addLabel(panel, "Speed");
            for (String speed : SPEEDS)
                addButton(panel, speed + "x", () -> callback.onSpeedControlChanged(speed), callback);
        }
        // A null or empty bitrate list leaves out the Quality section, so a live media with no
        // bitrates shows only Close.
        if (bitrates != null && bitrates.length > 0) {
            addLabel(panel, "Quality");
            for (String rate : bitrates)
                addButton(panel, rate, () -> callback.setBitrateQuality(rate), callback);
        }
        // Close has no choice, so pressing it only dismisses the panel.
        addButton(panel, "Close", null, callback);
        container.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addLabel(LinearLayout panel, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        panel.addView(label);
    }

    private void addButton(LinearLayout panel, String text, Runnable choice, ISettingsCallback callback) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (choice != null) choice.run();
            // Clearing the container removes the whole panel, not only this button.
            container.removeAllViews();
            callback.onSettingDismiss();
        });
        panel.addView(button);
    }
}
