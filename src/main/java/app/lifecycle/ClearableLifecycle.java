/*
 * Redeclares ClearableRegistry's methods for adding and removing cleared listeners, marking both
 * listener parameters non-null.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import app.viewmodel.ClearableRegistry;

public interface ClearableLifecycle extends ClearableRegistry {
    @Override
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @Override
    void removeOnClearedListener(@NonNull OnClearedListener listener);
}
