/*
 * Calls an action repeatedly while a RetryPolicy supplies the next input, returning the last
 * result; retryCount counts total attempts.
 */
package retry;

public final class RetryHelper {
    public static <TInput, TResult, TException extends Throwable> TResult retry(int retryCount, TInput input, RetryAction<TInput, TResult, TException> call,
                                                                                RetryPolicy<TInput, TResult> retryPolicy) throws TException {
        if (retryCount < 1) {
            return call.apply(input);
        }

        TResult result;
        // With retryCount 2: call, the policy returns non-null, count 1, call again, count 0,
        // stop. A null from the policy stops early, and exceptions from call propagate at once.
        do {
            result = call.apply(input);
            input = retryPolicy.shouldRetry(input, result);
            if (input == null) {
                break;
            }
            retryCount--;
        } while (retryCount >= 1);
        return result;
    }

    private RetryHelper() {
    }
}
