/*
 * Holds one label and value pair that Gson fills from the named JSON keys.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class TicketDetail(
        @field:SerializedName("label")
        var label: String?,
        @field:SerializedName("value")
        var value: String?
)
