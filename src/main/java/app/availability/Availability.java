/*
 * Callback contract: callers register a listener that receives an AvailabilityResult.
 */
package app.availability;

import androidx.annotation.NonNull;

public interface Availability<T> {
    void whenAvailable(@NonNull Listener<T> listener);

    interface Listener<T> {
        void handle(AvailabilityResult<T> result);
    }
}
