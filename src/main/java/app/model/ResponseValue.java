/*
 * Immutable generic result holding a success flag, an optional payload of type T and an optional
 * exception, created only through the nested Builder. Only setSuccess is required, and it is
 * tracked by bit 0x1 of initBits because its default, false, cannot show whether it was set. Data
 * and exception are kept as given, null included, and nothing ties either of them to the flag.
 */
package app.model;

final class ResponseValue<T> extends ResponseModel<T> {

    private final boolean success;
    private final T data;
    private final Exception exception;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ResponseModel) {
            ResponseModel<?> that = (ResponseModel<?>) o;
            // Matches any ResponseModel, whatever its type argument. Data and exception are
            // compared null-safely using their own equals.
            return (this.success == that.isSuccess())
                    && (this.data == null ? that.getData() == null : this.data.equals(that
                    .getData()))
                    && (this.exception == null ? that.getException() == null : this.exception
                    .equals(that.getException()));
        }
        return false;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // 1231 and 1237 are the Boolean.hashCode values for true and false. Null data or a null
        // exception each add 0.
        h ^= this.success ? 1231 : 1237;
        h *= 1000003;
        h ^= (data == null) ? 0 : this.data.hashCode();
        h *= 1000003;
        h ^= (exception == null) ? 0 : this.exception.hashCode();
        return h;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }


    @Override
    public String toString() {
        return "ResponseModel{"
                + "success=" + success + ", "
                + "data=" + data + ", "
                + "exception=" + exception
                + "}";
    }

    private ResponseValue(boolean success, T data, Exception exception) {
        this.success = success;
        this.data = data;
        this.exception = exception;
    }

    static final class Builder<T> extends ResultBuilder<T> {

        private boolean success;
        private T data;
        private Exception exception;
        private byte initBits;

        Builder() {

        }

        @Override
        public ResultBuilder<T> setSuccess(boolean success) {
            this.success = success;
            // Records an explicit call, so build() accepts false as well as true.
            initBits |= 0x1;
            return this;
        }

        @Override
        public ResultBuilder<T> setData(T data) {
            // No null check, so a successful result may carry null data.
            this.data = data;
            return this;
        }

        @Override
        public ResultBuilder<T> setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        @Override
        public ResponseModel<T> build() {
            // Example: a builder given only data and an exception still has initBits 0, so build()
            // throws "Missing required properties: success".
            if (initBits == 0x1) {
                return new ResponseValue<T>(
                        this.success,
                        this.data,
                        this.exception);
            }
            StringBuilder missing = new StringBuilder();
            if ((initBits & 0x1) == 0) {
                missing.append(" success");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

    }

}
