package com.bralatro.timesprimeandroid.models;

/**
 * An app looked for on the device: its display name and package name.
 */
public class AppsOnDevice {
    private final String appName;
    private final String packageName;

    public AppsOnDevice(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
