/*
 * Captures device details once, at construction: a fixed app version string, the Android SDK
 * level, the device model and the device id read from BralaTroConstants.
 */
package com.bralatro.timesprimeandroid.models;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    /**
     * The annotated names become the JSON keys, so the output uses hyphenated keys such as
     * "OS-Version".
     */
    @SerializedName(value = "App-Version")
    private String appVersion;
    @SerializedName(value = "OS-Version")
    private String osVersion;
    @SerializedName(value = "Device-Model")
    private String deviceModel;
    @SerializedName(value = "Device-id")
    private String deviceId;

    public DeviceInfo() {
        this.appVersion = "2.9.5";
        // SDK_INT is an int, so a level of 30 is stored as the text "30".
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.deviceModel = Build.MODEL;
        this.deviceId = BralaTroConstants.DEVICE_ID;
    }

    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
