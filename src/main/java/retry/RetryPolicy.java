/*
 * Decides the next attempt's input from the last one, returning null to stop.
 */
package retry;

public interface RetryPolicy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult output);
}
