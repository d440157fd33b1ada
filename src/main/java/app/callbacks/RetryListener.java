/*
 * Single-method callback signalling that a retry was requested.
 */
package app.callbacks;

public interface RetryListener {
    void retryClicked();
}
