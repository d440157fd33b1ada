/*
 * Contract for a bottom navigation bar that addresses items by integer position and reports
 * selection changes to a NavigationChangeListener.
 */
package app.callbacks;

import android.graphics.Typeface;

public interface BottomNavigator {
    void setBadgeValue(int position, String value);

    void setNavigationChangeListener(NavigationChangeListener listener);

    void setCurrentActiveItem(int position);

    int getCurrentActiveItemPosition();

    void setTypeface(Typeface typeface);
}
