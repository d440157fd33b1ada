/*
 * Instances come only from the nested Builder, which tracks the two primitive fields with bits in
 * initBits because their defaults, false and 0, cannot show whether they were set. build() throws
 * until both setSuccess and setCount have been called. The response string stays optional and may
 * be null.
 */
package app.model;

/**
 * Immutable implementation of NetworkResponse: a success flag, a count, and an optional response string.
 */
final class NetworkResponseValue extends NetworkResponse {

    private final boolean success;
    private final int count;
    private final String response;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NetworkResponse) {
            NetworkResponse that = (NetworkResponse) o;
            // Any NetworkResponse can be equal to this one. The response strings are compared
            // null-safely.
            return (this.success == that.getSuccess())
                    && (this.count == that.getCount())
                    && (this.response == null ? that.getResponse() == null : this.response.equals(that
                    .getResponse()));
        }
        return false;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getResponse() {
        return response;
    }

    @Override
    public boolean getSuccess() {
        return success;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false. count is XORed
        // in as is, and a null response adds 0.
        h ^= this.success ? 1231 : 1237;
        h *= 1000003;
        h ^= this.count;
        h *= 1000003;
        h ^= (response == null) ? 0 : this.response.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NetworkResponse{"
                + "success=" + success + ", "
                + "count=" + count + ", "
                + "response=" + response
                + "}";
    }

    private NetworkResponseValue(boolean success, int count, String response) {
        this.success = success;
        this.count = count;
        this.response = response;
    }

    static final class Builder extends ResponseBuilder {

        private boolean success;
        private int count;
        private String response;
        /**
         * Bit 0x1 marks success as set and bit 0x2 marks count; together they give 0x3.
         */
        private byte initBits;

        Builder() {

        }

        @Override
        public ResponseBuilder setSuccess(boolean success) {
            this.success = success;
            // Setting success to false still sets the bit, so build() accepts an explicit false.
            initBits |= 0x1;
            return this;
        }

        @Override
        public ResponseBuilder setCount(int count) {
            this.count = count;
            initBits |= 0x2;
            return this;
        }

        @Override
        public ResponseBuilder setResponse(String response) {
            // No null check; if this setter is never called, response stays null.
            this.response = response;
            return this;
        }

        @Override
        public NetworkResponse build() {
            // Both bits are needed. Example: if only setCount was called, initBits is 0x2, so
            // build() throws "Missing required properties: success".
            if (initBits == 0x3) {
                return new NetworkResponseValue(
                        this.success,
                        this.count,
                        this.response);
            }
            StringBuilder missing = new StringBuilder();
            if ((initBits & 0x1) == 0) {
                missing.append(" success");
            }
            if ((initBits & 0x2) == 0) {
                missing.append(" count");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

    }


}
