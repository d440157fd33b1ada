/*
 * Receives the tapped item view, its position, and whether it was already selected.
 */
package app.callbacks;

import android.view.View;

public interface NavigationChangeListener {
    void onNavigationChanged(View navItem, int position, boolean wasSelected);
}
