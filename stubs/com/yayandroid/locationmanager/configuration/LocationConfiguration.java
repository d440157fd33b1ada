package com.yayandroid.locationmanager.configuration;

/**
 * Stand-in for yayandroid LocationManager 2.x's configuration (the library is served by no
 * registry): the texts shown before the permission request and when location is switched off.
 */
public class LocationConfiguration {
    public final String rationaleMessage;
    public final String gpsMessage;

    LocationConfiguration(String rationaleMessage, String gpsMessage) {
        this.rationaleMessage = rationaleMessage;
        this.gpsMessage = gpsMessage;
    }
}
