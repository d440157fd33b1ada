/*
 * Models a restaurant highlight read from JSON by Gson: a label, a type and a list of content
 * entries carrying text, alignment and hyperlinks.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RestaurantHighlight(
    @field:SerializedName("label") var label: String? = null,
    @field:SerializedName("content") var restaurantHighLight: ArrayList<HighLightContent>? = null,
    @field:SerializedName("type") var type: String? = null
) {
    /**
     * Here the "content" key holds a string, while the outer class uses the same key for the list
     * of entries.
     */
    data class HighLightContent(
        @field:SerializedName("label")var label: String?=null,
        @field:SerializedName("content")var content: String? = null,
        @field:SerializedName("alignment") var alignment: String?=null,
        @field:SerializedName("hyperlink") var hyperlink: ArrayList<Hyperlink>?=null
    )
}
