/*
 * Bundles an event's data with an id, key and device details.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.DeviceInfo

/**
 * eventId defaults to 0; every other field defaults to null.
 */
data class EventLoggerRequest(var eventId: Int = 0,
                              var secretKey: String? = null,
                              var data: EventLoggerData? = null,
                              var deviceInfo: DeviceInfo? = null)
