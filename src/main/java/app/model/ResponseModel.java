package app.model;

import androidx.annotation.Nullable;

public abstract class ResponseModel<T> {
    public abstract boolean isSuccess();
    public abstract @Nullable T getData();
    public abstract @Nullable Exception getException();

    public abstract static class ResultBuilder<T> {
        public abstract ResponseModel<T> build();
        public abstract ResultBuilder<T> setData(@Nullable T value);
        public abstract ResultBuilder<T> setException(@Nullable Exception value);
        public abstract ResultBuilder<T> setSuccess(boolean value);
    }

    public static <T> ResultBuilder<T> builder() {
        return new ResponseValue.Builder<>();
    }

    /**
     * Status is stored as given; it is not derived from whether data or exception is null.
     */
    public static <T> ResponseModel<T> createResponse(boolean status, @Nullable T data, @Nullable Exception exception) {
        // The explicit <T> is required. In a chained call builder() gets no target type and infers
        // Object, so build() would return ResponseModel<Object>.
        return ResponseModel.<T>builder().setSuccess(status).setData(data).setException(exception).build();
    }
}
