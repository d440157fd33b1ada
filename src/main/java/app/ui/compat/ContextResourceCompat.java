package app.ui.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Helper for accessing features in {@link Context}.
 */
@SuppressLint("RestrictedAPI")
public final class ContextResourceCompat {
    /**
     * Get drawable from resources.
     * <p>
     * Returns the drawable object associated with a particular resource ID, loaded through AppCompat.
     *
     * @param context Context used to get the drawable resources.
     * @param resId   Id of the drawable to get.
     * @return The drawable at this resource.
     */
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        // This goes through the androidx.appcompat.widget helper, which the class-level
        // RestrictedAPI lint suppression covers.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Get ColorStateList from resources.
     * <p>
     * Returns the colorStateList object associated with a particular resource ID.
     *
     * @param context Context used to get the colors resources.
     * @param resId   Id of the colors to get.
     * @return The colorStateList at this resource.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, int resId) {
        // An unknown resId throws Resources.NotFoundException rather than returning null.
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Static helpers only; no instances.
     */
    private ContextResourceCompat() {
        // Suppress default constructor
    }
}
