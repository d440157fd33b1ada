/*
 * Callbacks a seek-bar helper uses to read player state and duration, seek, and show or hide
 * controls; the two preview hooks default to doing nothing.
 */
package in.slike.player.ui;

import android.view.View;

interface ControlHost {
    
    void hideAfterTimeout();
    
    int getState();
    
    long getDuration();
    
    void showControl();
    
    void updatePlayPauseButton(int buttonToShow);
    
    void seekTo(int position);
    
    void cancelControlTimer();
    
    default void showHidePreview(int visibility) {
    
    }
    
    default void updatePreview(int position) {
        
    }
    
    void setVisibility(View view, boolean visible);
}
