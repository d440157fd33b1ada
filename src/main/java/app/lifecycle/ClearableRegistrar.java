/*
 * Redeclares ClearableRegistry's methods for adding and removing cleared listeners, with each
 * listener parameter marked non-null.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import app.viewmodel.ClearableRegistry;

public interface ClearableRegistrar extends ClearableRegistry {
    @Override
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @Override
    void removeOnClearedListener(@NonNull OnClearedListener listener);
}
