package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the JSON key for its property; all are nullable, so callers must handle
 * absent sections.
 */
data class TicketBookingDetailResponse(
        @field:SerializedName("header")
        var header: String?,
        @field:SerializedName("logo")
        var logo: String?,
        @field:SerializedName("subHeader")
        var subHeader: String?,
        @field:SerializedName("ticketDetails")
        var ticketDetails: List<TicketDetail>?,
        @field:SerializedName("title")
        var title: String?,
        @field:SerializedName("tncSection")
        var tncSection: TncSection?
)
