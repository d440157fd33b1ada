package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One label/value pair; TicketBookingDetailResponse holds a list of these.
 */
data class TicketDetail(
        @field:JsonFieldName("label")
        var label: String?,
        @field:JsonFieldName("value")
        var value: String?
)
