/*
 * Immutable value holding a version name and a version code, created only through its nested
 * Builder because the constructor is private. Neither field is checked anywhere, so both may be
 * null, and equals, hashCode and toString all handle null.
 */
package app.model;

final class ApplicationDetailValue extends ApplicationDetailModel {

    private final String versionName;
    private final String versionCode;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ApplicationDetailModel) {
            ApplicationDetailModel that = (ApplicationDetailModel) o;
            // Compares through the getters, so any ApplicationDetailModel can match. A null field
            // matches only a null getter result.
            return (this.versionName == null ? that.getVersionName() == null : this.versionName.equals(that
                    .getVersionName()))
                    && (this.versionCode == null ? that.getVersionCode() == null : this.versionCode.equals(that
                    .getVersionCode()));
        }
        return false;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with the 1000003 multiplier, and a null field counts as 0. With both
        // fields null, h stays 1000003 after the first XOR, then the multiply overflows and wraps
        // as Java int arithmetic does. Keep the same fields as equals so that equal values hash
        // alike.
        int h = 1000003;
        h ^= (versionName == null) ? 0 : this.versionName.hashCode();
        h *= 1000003;
        h ^= (versionCode == null) ? 0 : this.versionCode.hashCode();
        return h;
    }


    @Override
    public String toString() {
        return "ApplicationDetailModel{"
                + "versionName=" + versionName + ", "
                + "versionCode=" + versionCode
                + "}";
    }

    private ApplicationDetailValue(String versionName, String versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    static final class Builder extends ApplicationDetailModel.Builder {
        private String versionName;
        private String versionCode;

        Builder() {

        }

        @Override
        public ApplicationDetailModel.Builder setVersionName(String versionName) {
            // No null check: passing null here and never calling this setter both leave
            // versionName null in the built value.
            this.versionName = versionName;
            return this;
        }

        @Override
        public ApplicationDetailModel.Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        @Override
        public ApplicationDetailModel build() {
            return new ApplicationDetailValue(this.versionName, this.versionCode);
        }
    }


}
