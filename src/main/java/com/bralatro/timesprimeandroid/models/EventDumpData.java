/*
 * Flat set of fields for one analytics event: app and OS version, device id, event name, mobile,
 * order id, screen name, sub-offer name and a free-form string map of event data. Every field
 * starts null and is set through setters. toString converts it to JSON with Gson, using the field
 * names exactly as written, such as "event_data" and "deviceID".
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Map;

public class EventDumpData {
    private String appversion;
    private String deviceID;
    private String eventName;
    /**
     * Held by reference, so edits the caller makes to the map after setting it still appear when
     * the object is serialized.
     */
    private Map<String, String> event_data;
    private String mobile;
    private String orderId;
    private String osversion;
    private String screenname;
    private String subOfferName;

    public String getAppversion() {
        return appversion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEvent_data() {
        return event_data;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getSubOfferName() {
        return subOfferName;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEvent_data(Map<String, String> event_data) {
        this.event_data = event_data;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public void setSubOfferName(String subOfferName) {
        this.subOfferName = subOfferName;
    }

    @NonNull
    @Override
    public String toString() {
        // With Gson's default settings, null fields are left out, so fields that were never set
        // simply do not appear in the JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
