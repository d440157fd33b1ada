/*
 * Gson models for a media block: gallery sections that each hold a label and a list of images, a
 * landing page with optional auto-scroll settings, and a Menu.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Media(

    @SerializedName("gallery")
    var gallery: ArrayList<Gallery>? = arrayListOf(),

    @SerializedName("landingPage")
    var landingPage: LandingPage? = null,

    @SerializedName("menu")
    var menu: Menu? = null
) {
    data class Gallery(@SerializedName("label")
                       var label: String? = null,
                       @SerializedName("images")
                       var images: ArrayList<Images> = arrayListOf())

    data class LandingPage(
        @SerializedName("autoScroll")
        var autoScroll: Boolean = false,
        @SerializedName("autoScrollDurationInMs")
        var autoScrollDuration: Long? = null,
        @SerializedName("images")
        var images: ArrayList<Images>? = arrayListOf()
    )
}
