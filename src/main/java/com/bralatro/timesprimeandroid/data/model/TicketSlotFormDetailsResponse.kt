/*
 * Keeps both sections as untyped string-keyed maps, so callers must cast each value themselves.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class TicketSlotFormDetailsResponse(
        @field:SerializedName("slotDetailsSection")
        var slotDetailsSection: HashMap<String, Any>?,
        @field:SerializedName("formDetailSection")
        var formDetailSection: HashMap<String, Any>?
)
