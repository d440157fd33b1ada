/*
 * Public abstract type for an app's version name and version code. builder() returns
 * ApplicationDetailValue.Builder, whose build() creates the immutable value.
 */
package app.model;

public abstract class ApplicationDetailModel {

    public abstract String getVersionName();
    public abstract String getVersionCode();

    public static Builder builder() {
        return new ApplicationDetailValue.Builder();
    }


    public abstract static class Builder {
        public abstract Builder setVersionName(String versionName);
        public abstract Builder setVersionCode(String versionCode);
        public abstract ApplicationDetailModel build();
    }
}
