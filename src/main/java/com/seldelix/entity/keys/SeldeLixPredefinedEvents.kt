package com.seldelix.entity.keys

/** Names of the events that the SDK sends by itself. */
enum class SeldeLixPredefinedEvents(val key: String) {
    APP_LAUNCH("appLaunch")
}
