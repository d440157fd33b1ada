/*
 * Public abstract type for the device's default locale and time zone as strings. builder() returns
 * DeviceSettingDetailValue.Builder, which requires both before build() succeeds.
 */
package app.model;

public abstract class DeviceSettingDetailModel {

    public abstract String getDeviceDefaultLocale();
    public abstract String getTimeZone();

    public static Builder builder() {
        return new DeviceSettingDetailValue.Builder();
    }


    public abstract static class Builder {
        public abstract Builder setDeviceDefaultLocale(String deviceDefaultLocale);
        public abstract Builder setTimeZone(String timeZone);
        public abstract DeviceSettingDetailModel build();
    }
}
