/*
 * Wraps one optional RatingSlotMetaData, which stays null unless a value is passed.
 */
package com.bralatro.timesprimeandroid.data.model

data class RatingSlotData(
    var metaData: RatingSlotMetaData? = null
)
