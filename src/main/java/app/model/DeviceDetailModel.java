/*
 * Public abstract type describing the device: manufacturer, model, OS version string, OS API level
 * and an Android ID. builder() returns DeviceDetailValue.Builder, whose build() checks that every
 * property except the Android ID was set before creating the immutable value.
 */
package app.model;

public abstract class DeviceDetailModel {

    public abstract String getDeviceManufacturer();
    public abstract String getDeviceModel();
    public abstract String getOSVersion();
    public abstract int getOSAPILevel();
    public abstract String getAndroidID(); // May be null

    public static Builder builder() {
        return new DeviceDetailValue.Builder();
    }


    public abstract static class Builder {
        public abstract Builder setDeviceManufacturer(String deviceManufacturer);
        public abstract Builder setDeviceModel(String deviceModel);
        public abstract Builder setOSVersion(String OSVersion);
        public abstract Builder setOSAPILevel(int OSAPILevel);
        public abstract Builder setAndroidID(String androidID);
        public abstract DeviceDetailModel build();
    }
}
