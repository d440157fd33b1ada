/*
 * Immutable SDK description made of a platform string, an SDK version string and an int build
 * number, created only through the nested Builder. The Builder rejects null strings in its setters
 * and marks the build number with bit 0x1 of initBits, since its default of 0 could be a real
 * value. build() throws until all three are present. With that guarantee, equals and hashCode use
 * the strings without null checks.
 */
package app.model;

final class SdkDetailValue extends SdkInfo {

    private final String platform;
    private final String sdkVersion;
    private final int sdkBuild;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SdkInfo) {
            SdkInfo that = (SdkInfo) o;
            // Reads the other object through its getters, so any SdkInfo with the same platform,
            // version and build number is equal.
            return (this.platform.equals(that.getPlatform()))
                    && (this.sdkVersion.equals(that.getSDKVersion()))
                    && (this.sdkBuild == that.getSDKBuild());
        }
        return false;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public int getSDKBuild() {
        return sdkBuild;
    }

    @Override
    public String getSDKVersion() {
        return sdkVersion;
    }

    @Override
    public int hashCode() {
        // XORs in each field and multiplies by 1000003 between them; the build number is XORed in
        // directly.
        int h = 1000003;
        h ^= this.platform.hashCode();
        h *= 1000003;
        h ^= this.sdkVersion.hashCode();
        h *= 1000003;
        h ^= this.sdkBuild;
        return h;
    }


    @Override
    public String toString() {
        return "SdkDetailModel{"
                + "platform=" + platform + ", "
                + "SDKVersion=" + sdkVersion + ", "
                + "SDKBuild=" + sdkBuild
                + "}";
    }

    private SdkDetailValue(String platform, String sdkVersion, int sdkBuild) {
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.sdkBuild = sdkBuild;
    }

    /**
     * Has no explicit constructor, so the default package-private one is used.
     */
    static final class Builder extends SdkInfoBuilder {
        private String platform;
        private String sdkVersion;
        private int sdkBuild;
        private byte initBits;

        @Override
        public SdkInfoBuilder setPlatform(String platform) {
            // Null fails here, so build() only has to catch setters that were never called.
            if (platform == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = platform;
            return this;
        }

        @Override
        public SdkInfoBuilder setSDKVersion(String sdkVersion) {
            if (sdkVersion == null) {
                throw new NullPointerException("Null SDKVersion");
            }
            this.sdkVersion = sdkVersion;
            return this;
        }

        @Override
        public SdkInfoBuilder setSDKBuild(int sdkBuild) {
            this.sdkBuild = sdkBuild;
            // Marks the build number as set even when it is 0.
            initBits |= 0x1;
            return this;
        }

        @Override
        public SdkInfo build() {
            if (initBits == 0x1
                    && platform != null
                    && sdkVersion != null) {
                return new SdkDetailValue(
                        this.platform,
                        this.sdkVersion,
                        this.sdkBuild);
            }
            // Example: calling only setPlatform gives "Missing required properties: SDKVersion
            // SDKBuild".
            StringBuilder missing = new StringBuilder();
            if (platform == null) {
                missing.append(" platform");
            }
            if (sdkVersion == null) {
                missing.append(" SDKVersion");
            }
            if ((initBits & 0x1) == 0) {
                missing.append(" SDKBuild");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
