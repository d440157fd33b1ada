package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.ArrayList

/**
 * The JSON key "content" fills restaurantHighLight, and every field defaults to null, so a missing
 * key stays null rather than empty.
 */
data class RestaurantHighlight(
    @field:JsonFieldName("label") var label: String? = null,
    @field:JsonFieldName("content") var restaurantHighLight: ArrayList<HighLightContent>? = null,
    @field:JsonFieldName("type") var type: String? = null
) {
    data class HighLightContent(
        @field:JsonFieldName("label")var label: String?=null,
        @field:JsonFieldName("content")var content: String? = null,
        @field:JsonFieldName("alignment") var alignment: String?=null,
        @field:JsonFieldName("hyperlink") var hyperlink: ArrayList<Hyperlink>?=null
    )
}
