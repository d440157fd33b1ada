/*
 * Immutable DeviceProfile that groups the application, device, SDK and device-setting models with
 * an optional primary email and a notifications flag. Instances come only from the nested Builder.
 * Its setters reject null for every property except the email, and build() throws an
 * IllegalStateException naming each required property still unset. Because the five required
 * fields are then known to be non-null, equals and hashCode call methods on them directly and
 * null-check only primaryEmailId. Equality and hashing delegate to the nested models' own equals
 * and hashCode, so two profiles match when all their parts match.
 */
package app.model;

final class PlatformInformationValue extends DeviceProfile {

    private final ApplicationDetailModel applicationDetailModel;
    private final DeviceDetailModel deviceDetailModel;
    private final SdkInfo sdkDetailModel;
    private final DeviceSettingDetailModel deviceSettingDetailModel;
    /**
     * Optional; the only field that may be null after build().
     */
    private final String primaryEmailId;
    /**
     * Boxed, so null in the Builder marks the flag as unset and build() can reject it. A built
     * value always holds TRUE or FALSE.
     */
    private final Boolean notificationsEnabled;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceProfile) {
            DeviceProfile that = (DeviceProfile) o;
            // Compares each part through the other profile's getters, so it accepts any
            // DeviceProfile. The nested values decide equality themselves; for example, two device
            // models match when their strings, API level and Android ID all match.
            return (this.applicationDetailModel.equals(that.getApplicationDetailModel()))
                    && (this.deviceDetailModel.equals(that.getDeviceDetailModel()))
                    && (this.sdkDetailModel.equals(that.getSdkDetailModel()))
                    && (this.deviceSettingDetailModel.equals(that.getDeviceSettingDetailModel()))
                    && (this.primaryEmailId == null ? that.getPrimaryEmailID() == null : this.primaryEmailId.equals(that.getPrimaryEmailID()))
                    && (this.notificationsEnabled.equals(that.getNotificationsEnabled()));
        }
        return false;
    }

    @Override
    public ApplicationDetailModel getApplicationDetailModel() {
        return applicationDetailModel;
    }

    @Override
    public DeviceDetailModel getDeviceDetailModel() {
        return deviceDetailModel;
    }

    @Override
    public DeviceSettingDetailModel getDeviceSettingDetailModel() {
        return deviceSettingDetailModel;
    }

    @Override
    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public String getPrimaryEmailID() {
        return primaryEmailId;
    }

    @Override
    public SdkInfo getSdkDetailModel() {
        return sdkDetailModel;
    }


    @Override
    public int hashCode() {
        int h = 1000003;
        // Mixes the six parts in the same order as equals, multiplying by 1000003 between steps,
        // and each nested hashCode in turn mixes that model's own fields. A null email contributes
        // 0.
        h ^= this.applicationDetailModel.hashCode();
        h *= 1000003;
        h ^= this.deviceDetailModel.hashCode();
        h *= 1000003;
        h ^= this.sdkDetailModel.hashCode();
        h *= 1000003;
        h ^= this.deviceSettingDetailModel.hashCode();
        h *= 1000003;
        h ^= (primaryEmailId == null) ? 0 : this.primaryEmailId.hashCode();
        h *= 1000003;
        h ^= this.notificationsEnabled.hashCode();
        return h;
    }


    @Override
    public String toString() {
        // Nested models print through their own toString. When they are this package's value
        // classes, the output includes their braces, for example
        // applicationDetailModel=ApplicationDetailModel{versionName=..., versionCode=...}.
        return "PlatformInformationDetailModel{"
                + "applicationDetailModel=" + applicationDetailModel + ", "
                + "deviceDetailModel=" + deviceDetailModel + ", "
                + "sdkDetailModel=" + sdkDetailModel + ", "
                + "deviceSettingDetailModel=" + deviceSettingDetailModel + ", "
                + "primaryEmailID=" + primaryEmailId + ", "
                + "notificationsEnabled=" + notificationsEnabled
                + "}";
    }

    /**
     * Private, so the Builder's non-null guarantees hold for every instance.
     */
    private PlatformInformationValue(
            ApplicationDetailModel applicationDetailModel,
            DeviceDetailModel deviceDetailModel,
            SdkInfo sdkDetailModel,
            DeviceSettingDetailModel deviceSettingDetailModel,
            String primaryEmailId,
            Boolean notificationsEnabled
    ) {
        this.applicationDetailModel = applicationDetailModel;
        this.deviceDetailModel = deviceDetailModel;
        this.sdkDetailModel = sdkDetailModel;
        this.deviceSettingDetailModel = deviceSettingDetailModel;
        this.primaryEmailId = primaryEmailId;
        this.notificationsEnabled = notificationsEnabled;
    }

    static final class Builder extends DeviceProfileBuilder {
        private ApplicationDetailModel applicationDetailModel;
        private DeviceDetailModel deviceDetailModel;
        private SdkInfo sdkDetailModel;
        private DeviceSettingDetailModel deviceSettingDetailModel;
        private String primaryEmailId;
        private Boolean notificationsEnabled;

        Builder() {

        }

        @Override
        public DeviceProfileBuilder setApplicationDetailModel(ApplicationDetailModel applicationDetailModel) {
            // Rejects null here, so a null argument fails immediately instead of surfacing later
            // as a missing property in build().
            if (applicationDetailModel == null) {
                throw new NullPointerException("Null applicationDetailModel");
            }
            this.applicationDetailModel = applicationDetailModel;
            return this;
        }

        @Override
        public DeviceProfileBuilder setDeviceDetailModel(DeviceDetailModel deviceDetailModel) {
            if (deviceDetailModel == null) {
                throw new NullPointerException("Null deviceDetailModel");
            }
            this.deviceDetailModel = deviceDetailModel;
            return this;
        }

        @Override
        public DeviceProfileBuilder setSdkDetailModel(SdkInfo sdkDetailModel) {
            // The SDK part is accepted as an SdkInfo, such as one built by SdkDetailValue.Builder.
            if (sdkDetailModel == null) {
                throw new NullPointerException("Null sdkDetailModel");
            }
            this.sdkDetailModel = sdkDetailModel;
            return this;
        }

        @Override
        public DeviceProfileBuilder setDeviceSettingDetailModel(DeviceSettingDetailModel deviceSettingDetailModel) {
            if (deviceSettingDetailModel == null) {
                throw new NullPointerException("Null deviceSettingDetailModel");
            }
            this.deviceSettingDetailModel = deviceSettingDetailModel;
            return this;
        }

        @Override
        public DeviceProfileBuilder setPrimaryEmailID(String primaryEmailId) {
            // No null check: passing null clears any email set earlier, and build() accepts it.
            this.primaryEmailId = primaryEmailId;
            return this;
        }

        @Override
        public DeviceProfileBuilder setNotificationsEnabled(Boolean notificationsEnabled) {
            // Setting false is allowed; only null is rejected.
            if (notificationsEnabled == null) {
                throw new NullPointerException("Null notificationsEnabled");
            }
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        @Override
        public DeviceProfile build() {
            // The email is not among the required properties, but all five others must have been
            // set.
            if (applicationDetailModel != null
                    && deviceDetailModel != null
                    && sdkDetailModel != null
                    && deviceSettingDetailModel != null
                    && notificationsEnabled != null) {
                return new PlatformInformationValue(
                        this.applicationDetailModel,
                        this.deviceDetailModel,
                        this.sdkDetailModel,
                        this.deviceSettingDetailModel,
                        this.primaryEmailId,
                        this.notificationsEnabled);
            }
            // Collects the name of every unset required property in field order. Example: a
            // builder with only the application and device models set throws "Missing required
            // properties: sdkDetailModel deviceSettingDetailModel notificationsEnabled".
            StringBuilder missing = new StringBuilder();
            if (applicationDetailModel == null) {
                missing.append(" applicationDetailModel");
            }
            if (deviceDetailModel == null) {
                missing.append(" deviceDetailModel");
            }
            if (sdkDetailModel == null) {
                missing.append(" sdkDetailModel");
            }
            if (deviceSettingDetailModel == null) {
                missing.append(" deviceSettingDetailModel");
            }
            if (notificationsEnabled == null) {
                missing.append(" notificationsEnabled");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
