/*
 * Holds the thresholds and optional content blocks for a rating slot, with numeric defaults that
 * apply when a value is not supplied.
 */
package com.bralatro.timesprimeandroid.data.model

data class RatingSlotMetaData(
    var lastShownThreshold: Long = 14,
    var appInstallThreshold: Long = 3,
    var subscriptionThreshold: Long = 14,
    var savingsThreshold: Long = 1000,
    var timerThreshold: Long= 20,
    var prompt: RatingExperienceData? = null,
    var feedback: RatingGenericData? = null,
    var thanks: RatingGenericData? = null,
    var rating: RatingGenericData? = null
)
