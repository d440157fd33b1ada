package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every section defaults to null, so any of them can be absent and callers must null-check each
 * one. Because every parameter has a default, the class also gets a no-argument constructor.
 */
data class Sections(
    @c_2("redeem")
    var redeem: Redeem? = null,
    @c_2("faqs")
    var faqs: Faqs? = null,
    @c_2("tncs")
    var tncs: Tncs? = null,
    @c_2("about")
    var about: About? = null,
    @c_2("keyHighlight")
    var keyHighlightContent: KeyHighlightContent? = null,
    @c_2("highlight")
    var restaurantHighlight: RestaurantHighlight? = null,
    @c_2("facilities")
    var facilities: Facilities? = null,
    @c_2("mustTry")
    var mustTry: MustTry? = null

) {
    data class Redeem(
        @c_2("label")
        var label: String? = null,
        @c_2("content")
        var content: ArrayList<String>? = null,
        @c_2("type")
        var type: String? = null
    )

    data class Tncs(
        @c_2("label")
        var label: String? = null,
        @c_2("content")
        var content: ArrayList<String>? = null,
        @c_2("type")
        var type: String? = null,
        @c_2("position")
        var position: Int? = null
    )

    /**
     * Unlike the other sections, content here is a single String rather than a list.
     */
    data class About(
        @c_2("label")
        var label: String? = null,
        @c_2("content")
        var content: String? = null,
        @c_2("type")
        var type: String? = null,
        @c_2("position")
        var position: Int? = null
    )

    data class KeyHighlightContent(
        @c_2("label")
        var label: String? = null,
        @c_2("content")
        var content: ArrayList<String>? = null,
        @c_2("type")
        var type: String? = null
    )
}
