/*
 * Single callback invoked when a rating timer finishes.
 */
package app.rating;

public interface RatingTimerListener {
    void onRatingTimerFinish();
}
