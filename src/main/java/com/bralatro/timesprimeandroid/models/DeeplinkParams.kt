/*
 * Deep link attributes and UTM values, all optional except dlUtmTime, which defaults to 0;
 * equality compares every field.
 */
package com.bralatro.timesprimeandroid.models

data class DeeplinkParams(
    var afDLType: String? = null,
    var afDlName: String? = null,
    var afDLPromo: String? = null,
    var afDLTag: String? = null,
    var afDLWebRedirect: String? = null,
    var dlUtmSource: String? = null,
    var dlUtmMedium: String? = null,
    var dlUtmCampaign: String? = null,
    var dlUtmContent: String? = null,
    var journeyType: String? = null,
    var dlUtmTime: Long = 0L,
    var afDLSubType : String? = null
)
