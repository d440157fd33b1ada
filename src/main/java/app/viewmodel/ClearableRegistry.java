/*
 * Registry contract for adding and removing OnClearedListener callbacks, each with a no-argument
 * onCleared method.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

public interface ClearableRegistry {
    void addOnClearedListener(@NonNull OnClearedListener listener);

    void removeOnClearedListener(@NonNull OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}
