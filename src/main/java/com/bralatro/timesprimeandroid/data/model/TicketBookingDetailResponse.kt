package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each JsonFieldName gives the JSON key for its property; all are nullable, so callers must handle
 * absent sections.
 */
data class TicketBookingDetailResponse(
        @field:JsonFieldName("header")
        var header: String?,
        @field:JsonFieldName("logo")
        var logo: String?,
        @field:JsonFieldName("subHeader")
        var subHeader: String?,
        @field:JsonFieldName("ticketDetails")
        var ticketDetails: List<TicketDetail>?,
        @field:JsonFieldName("title")
        var title: String?,
        @field:JsonFieldName("tncSection")
        var tncSection: TncSection?
)
