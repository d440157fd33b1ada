/*
 * Holds the outcome of a network call as a success flag, an int count and an optional response
 * string, built through an abstract builder whose concrete form is NetworkResponseValue.Builder.
 */
package app.model;

import androidx.annotation.Nullable;

public abstract class NetworkResponse {
    public abstract @Nullable String getResponse();
    public abstract int getCount();
    public abstract boolean getSuccess();

    public abstract static class ResponseBuilder {
        public abstract NetworkResponse build();
        public abstract ResponseBuilder setCount(int value);
        public abstract ResponseBuilder setResponse(@Nullable String value);
        public abstract ResponseBuilder setSuccess(boolean value);
    }

    public static ResponseBuilder builder() {
        return new NetworkResponseValue.Builder();
    }

    /**
     * setResponse is never called here, so the response is whatever the builder holds when nothing
     * was set.
     */
    public static NetworkResponse createResponse(boolean success, int count) {
        return builder()
                .setSuccess(success)
                .setCount(count)
                .build();
    }

    /**
     * Same chain as the two-argument form, plus the nullable response text.
     */
    public static NetworkResponse createResponse(boolean success,@Nullable String response, int count) {
        return builder()
                .setSuccess(success)
                .setCount(count)
                .setResponse(response)
                .build();
    }
}
