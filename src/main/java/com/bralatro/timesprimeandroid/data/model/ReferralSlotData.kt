/*
 * Wraps an optional ReferralMetaData, which stays null unless passed in or assigned later.
 */
package com.bralatro.timesprimeandroid.data.model

data class ReferralSlotData (
    var metaData: ReferralMetaData? = null
)
