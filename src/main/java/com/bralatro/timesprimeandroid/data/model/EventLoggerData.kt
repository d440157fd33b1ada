/*
 * Holds the details of one logged app event, with every field optional.
 */
package com.bralatro.timesprimeandroid.data.model

/**
 * All fields default to null, and only mobile can be reassigned later.
 */
data class EventLoggerData(
        var mobile: String? = null,
        val deviceID: String? = null,
        val eventName: String? = null,
        val screenname: String? = null,
        val appversion: String? = null,
        val osversion: String? = null,
        val event_data: MutableMap<String, String>? = null,
        val orderId: String? = null,
        val subOfferName: String? = null
)
