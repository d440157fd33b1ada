/*
 * Holds a header, background image and two nullable visibility flags for an exclusive-offers slot.
 */
package com.bralatro.timesprimeandroid.data.model

data class XclsuiveOffersSlot(
    val header:String?,
    val xclusiveBGImage:String?,
    val showXclusiveOfferInDB: Boolean?,
    val showXclusiveEventInDB: Boolean?,
    val odpHeader: String?
)
