/*
 * Carries a platform name, an SDK version string and an SDK build number, created through an
 * abstract builder.
 */
package app.model;

public abstract class SdkInfo {
    public abstract String getPlatform();
    public abstract String getSDKVersion();
    public abstract int getSDKBuild();

    public abstract static class SdkInfoBuilder {
        public abstract SdkInfo build();
        public abstract SdkInfoBuilder setPlatform(String value);
        public abstract SdkInfoBuilder setSDKVersion(String value);
        public abstract SdkInfoBuilder setSDKBuild(int value);
    }

    public static SdkInfoBuilder builder() {
        // The platform is preset to "android" before the builder is returned, so callers need not
        // set it.
        return new SdkDetailValue.Builder().setPlatform("android");
    }
}
