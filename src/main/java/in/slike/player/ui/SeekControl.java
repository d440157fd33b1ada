/*
 * Keeps a SeekBar and a time label in step with playback, reading duration and state from a
 * ControlHost. bind stores the views and registers this object as the bar's listener, and
 * refreshDuration sets the bar's max to the duration in milliseconds. updateStatus moves the bar
 * and text to the current position unless the user is dragging. The touch callbacks set tracking,
 * cancel the control timer and show the preview, and on release they seek to the dragged position.
 * The seekable flag picks between two label paths; in the non-seekable path the label's tag ("0",
 * "1" or "replay") decides whether updates apply.
 */
package in.slike.player.ui;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;

import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

class SeekControl implements SeekBar.OnSeekBarChangeListener {
    private static final String logTag = "slike-control";
    private MediaConfig config;
    /**
     * tracking is true between touch start and stop. While it is true, status updates leave the
     * thumb and text alone so the drag is not pulled back.
     */
    private boolean seekable, suppressText, tracking = false;
    private SeekBar seekBar;
    private TextView timeView;
    private ControlHost controls;
    
    public SeekControl(MediaConfig config, boolean seekable, boolean suppressText,
            ControlHost controls) {
        this.config = config;
        this.seekable = seekable;
        this.suppressText = suppressText;
        
        this.controls = controls;
    }
    
    /**
     * Returns -1 for anything that is not a Long, including null or a boxed Integer.
     */
    private long toLong(Object time) {
        try {
            return (Long) time;
        } catch (Exception e) {
            return -1;
        }
    }
    
    /**
     * Clears tracking first so status updates resume. In state 7 the controls stay shown;
     * otherwise the auto-hide timer starts. Progress is in milliseconds because the max is the
     * duration, so it goes straight to seekTo. Errors are ignored.
     */
    private void seekToProgress(SeekBar seekBar) {
        try {
            tracking = false;
            if (controls.getState() == 7) {
                controls.showControl();
            } else {
                controls.hideAfterTimeout();
            }
            // Sends 1 when the state is 7 and 2 otherwise, and only when the drop point is before
            // the end.
            if (seekBar.getProgress() < controls.getDuration()) {
                controls.updatePlayPauseButton(controls.getState() == 7 ? 1 : 2);
            }
            controls.seekTo(seekBar.getProgress());
            controls.showHidePreview(View.GONE);
        } catch (Exception ignored) {
        }
    }
    
    /**
     * A plain narrowing cast: milliseconds beyond int range, about 24.8 days, wrap around.
     */
    private int toInt(long val) {
        return (int) val;
    }
    
    private void setupSeekBar() {
        // The padding is given in dp and converted to pixels.
        int leftPadding = CoreUtilsBase.dp2Pixel(14);
        int topPadding = CoreUtilsBase.dp2Pixel(11);
        int bottomPadding = CoreUtilsBase.dp2Pixel(5);
        seekBar.setPadding(leftPadding, topPadding, leftPadding, bottomPadding);
        seekBar.setOnSeekBarChangeListener(this);
    }
    
    private void updateSecondaryVisibility(long duration) {
        Stream baseStream = ConfigLoader.get().getStream(config.getId());
        if (seekBar == null) return;
        // The bar is shown only when the stream's video has a secondary and the duration is over
        // 10000 ms, so a 9-second clip hides it.
        if (baseStream.getVideo(config).hasSecondary() && duration > 10000) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.GONE);
        }
    }
    
    private void updateProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }
    
    private String formatTime(long timeMs) {
        
        if (Objects.isNull(timeMs)) return "";
        
        final StringBuilder mFormatBuilder = new StringBuilder();
        final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        
        // Negative times, such as an unknown duration of -1, show as "00:00".
        if (timeMs < 0) {
            return "00:00";
        }
        
        // Rounds to the nearest second. 61499 ms gives 61 s and "01:01", and 3725000 ms gives
        // "1:02:05". Hours appear only when non-zero.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        
        return hours > 0 ?
                mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
    
    /**
     * Call this before refreshDuration and updateStatus. Until then both skip the null views.
     */
    public void bind(SeekBar seekBar, TextView timeView) {
        this.seekBar = seekBar;
        this.timeView = timeView;
        setupSeekBar();
    }
    
    public void refreshDuration() {
        long duration = controls.getDuration();
        if (seekable) {
            updateSecondaryVisibility(duration);
        }
        // In non-seekable mode the label is filled only once: tag "0" marks it as started, and
        // updateStatus then keeps it current.
        if (timeView != null && timeView.getTag() == null && !seekable) {
            timeView.setTag("0");
            String time = "00:00" + " / " + formatTime(duration);
            timeView.setText(time);
        }
        
        // With the max equal to the duration, progress is in milliseconds. An unknown duration of
        // -1 leaves the max unchanged.
        if (seekBar != null && duration != -1) {
            seekBar.setMax(toInt(duration));
        }
    }
    
    public void updateStatus(@NonNull Status status) {
        try {
            if (ConfigLoader.showLogs)
                Log.d(logTag, "status.currentState >>>>>>:: " + status.currentState);
            long position = status.position;
            
            if (seekable) {
                // In seekable mode, text and progress change only when the duration is over 60000
                // ms, but the label is still made visible below.
                if (controls.getDuration() > 60000) {
                    if (!tracking) {
                        String time = formatTime((int) position) + " / " + formatTime(controls.getDuration());
                        if (!suppressText && timeView != null) {
                            timeView.setText(time);
                        }
                    }
                    
                    if (seekBar != null) {
                        if (!tracking) {
                            updateProgress(toInt(position));
                        }
                        seekBar.setSecondaryProgress(toInt(0));
                    }
                }
                controls.setVisibility(timeView, true);
            } else {
                if (timeView != null && controls.getDuration() != -1) {
                    // Requires the tag set by refreshDuration and skips "replay". The tag then
                    // moves to "1".
                    if (timeView.getTag() != null && !timeView.getTag().equals("replay")) {
                        timeView.setTag("1");
                        controls.setVisibility(timeView, true);
                        if (!tracking) {
                            String time = formatTime((int) position) + " / " + formatTime(controls.getDuration());
                            timeView.setText(time);
                        }
                        if (seekBar != null) {
                            if (!tracking) {
                                updateProgress(toInt(position));
                            }
                            seekBar.setSecondaryProgress(toInt(toLong(0)));
                        }
                    }
                } else if (timeView != null && timeView.getTag() == null) {
                    controls.setVisibility(timeView, false);
                }
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Only a user drag in non-seekable mode changes the label and preview, using progress
            // as milliseconds.
            if (!seekable && fromUser && timeView != null) {
                
                controls.setVisibility(timeView, true);
                String time = formatTime(progress);
                time += " / " + formatTime(controls.getDuration());
                timeView.setText(time);
                controls.updatePreview(progress);
            } else {
                if (ConfigLoader.showLogs)
                    Log.d(logTag, " progress :: " + progress);
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the auto-hide timer so the controls stay up during the drag.
        tracking = true;
        controls.cancelControlTimer();
        controls.showHidePreview(View.VISIBLE);
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekToProgress(seekBar);
    }
}
