package com.yayandroid.locationmanager.configuration;

/**
 * Stand-in for yayandroid LocationManager 2.x's ready-made configurations (the library is served
 * by no registry), written from the app's callers.
 */
public final class Configurations {
    private Configurations() {
    }

    public static LocationConfiguration defaultConfiguration(String rationalMessage, String gpsMessage) {
        return new LocationConfiguration(rationalMessage, gpsMessage);
    }
}
