/*
 * Request body that carries only a DeviceInfo. It is created along with the object, so its JSON
 * form always includes a deviceInfo entry.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class GenericRequest {

    private DeviceInfo deviceInfo = new DeviceInfo();

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
