package com.bralatro.timesprimeandroid.data.model

import json.JsonFieldName

/**
 * One label/value pair; TicketBookingDetailResponse holds a list of these.
 */
data class TicketDetail(
        @field:JsonFieldName("label")
        var label: String?,
        @field:JsonFieldName("value")
        var value: String?
)
