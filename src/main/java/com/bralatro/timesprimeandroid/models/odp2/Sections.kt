/*
 * Gson-mapped model of a JSON sections object, where each key holds an optional labelled block
 * with a type tag and text content. Every property is nullable and defaults to null, so an absent
 * key leaves its property null and callers must null-check each block.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

/**
 * For keyHighlight and highlight, the SerializedName annotations, not the Kotlin property names,
 * decide which JSON key fills the field.
 */
data class Sections(
    @SerializedName("redeem")
    var redeem: Redeem? = null,
    @SerializedName("faqs")
    var faqs: Faqs? = null,
    @SerializedName("tncs")
    var tncs: Tncs? = null,
    @SerializedName("about")
    var about: About? = null,
    @SerializedName("keyHighlight")
    var keyHighlightContent: KeyHighlightContent? = null,
    @SerializedName("highlight")
    var restaurantHighlight: RestaurantHighlight? = null,
    @SerializedName("facilities")
    var facilities: Facilities? = null,
    @SerializedName("mustTry")
    var mustTry: MustTry? = null

) {
    data class Redeem(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("content")
        var content: ArrayList<String>? = null,
        @SerializedName("type")
        var type: String? = null
    )

    /**
     * Tncs and About carry a position number that Redeem and KeyHighlightContent lack.
     */
    data class Tncs(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("content")
        var content: ArrayList<String>? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("position")
        var position: Int? = null
    )

    /**
     * Unlike the other shown blocks, content here is one string rather than a list.
     */
    data class About(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("position")
        var position: Int? = null
    )

    data class KeyHighlightContent(
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("content")
        var content: ArrayList<String>? = null,
        @SerializedName("type")
        var type: String? = null
    )
}
