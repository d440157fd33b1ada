/*
 * Describes a device profile as six nullable values (a primary email, a notification flag and four
 * nested detail models) read through abstract getters. Callers fill it by chaining the builder's
 * setters, each of which returns the builder, and then call build().
 */
package app.model;

import androidx.annotation.Nullable;

public abstract class DeviceProfile {
    public abstract @Nullable String getPrimaryEmailID();
    /**
     * A boxed Boolean lets a profile hold no notification setting at all, which is distinct from
     * false.
     */
    public abstract @Nullable Boolean getNotificationsEnabled();
    public abstract @Nullable DeviceSettingDetailModel getDeviceSettingDetailModel();
    public abstract @Nullable DeviceDetailModel getDeviceDetailModel();
    public abstract @Nullable SdkInfo getSdkDetailModel();
    public abstract @Nullable ApplicationDetailModel getApplicationDetailModel();

    public abstract static class DeviceProfileBuilder {
        public abstract DeviceProfile build();
        public abstract DeviceProfileBuilder setApplicationDetailModel(@Nullable ApplicationDetailModel value);
        public abstract DeviceProfileBuilder setDeviceDetailModel(@Nullable DeviceDetailModel value);
        public abstract DeviceProfileBuilder setDeviceSettingDetailModel(@Nullable DeviceSettingDetailModel value);
        public abstract DeviceProfileBuilder setNotificationsEnabled(@Nullable Boolean value);
        public abstract DeviceProfileBuilder setPrimaryEmailID(@Nullable String value);
        public abstract DeviceProfileBuilder setSdkDetailModel(@Nullable SdkInfo value);
    }

    /**
     * Each call returns a new PlatformInformationValue.Builder instance, which supplies the
     * concrete build().
     */
    public static DeviceProfileBuilder builder() {
        return new PlatformInformationValue.Builder();
    }
}
