package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Sections are untyped maps, so callers must cast each value themselves.
 */
data class TicketSlotFormDetailsResponse(
        @field:JsonFieldName("slotDetailsSection")
        var slotDetailsSection: HashMap<String, Any>?,
        @field:JsonFieldName("formDetailSection")
        var formDetailSection: HashMap<String, Any>?
)
