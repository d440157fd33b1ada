package com.seldelix.entity.keys

/** Keys of the device and app properties that the SDK adds to every event. */
enum class EventProperties(val key: String) {
    ADVERTISEMENT_ID("advertisementId"),
    ANDROID_ID("androidId"),
    APP_VERSION("appVersion"),
    APP_VERSION_CODE("appVersionCode"),
    DEVICE_LOCALE("deviceLocale"),
    DEVICE_MAUFACTURER("deviceManufacturer"),
    DEVICE_MODEL("deviceModel"),
    DEVICE_TIMEZONE("deviceTimezone"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    NETWORK("network"),
    OS_API_LEVEL("osApiLevel"),
    OS_VERSION("osVersion")
}
