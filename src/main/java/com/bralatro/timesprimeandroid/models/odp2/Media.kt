package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Lists default to empty, but the types stay nullable, so readers must still handle null; only
 * Gallery.images is non-null.
 */
data class Media(

    @JsonFieldName("gallery")
    var gallery: ArrayList<Gallery>? = arrayListOf(),

    @JsonFieldName("landingPage")
    var landingPage: LandingPage? = null,

    @JsonFieldName("menu")
    var menu: Menu? = null
) {
    data class Gallery(@JsonFieldName("label")
                       var label: String? = null,
                       @JsonFieldName("images")
                       var images: ArrayList<Images> = arrayListOf())

    data class LandingPage(
        @JsonFieldName("autoScroll")
        var autoScroll: Boolean = false,
        @JsonFieldName("autoScrollDurationInMs")
        var autoScrollDuration: Long? = null,
        @JsonFieldName("images")
        var images: ArrayList<Images>? = arrayListOf()
    )
}
