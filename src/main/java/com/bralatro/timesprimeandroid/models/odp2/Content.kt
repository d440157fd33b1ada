/*
 * Maps a JSON content card by key through Gson, nesting the Images and Rating objects for its card
 * image and rating.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; a key missing from the JSON
 * keeps its default, which leaves displayTag an empty list, while an explicit JSON null makes it
 * null.
 */
data class Content(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subTitle") var subTitle: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("cardImage") var cardImage: Images? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("rating") var rating: Rating? = null,
    @SerializedName("displayTag") var displayTag: ArrayList<String>? = arrayListOf(),
    @SerializedName("caption") var caption: String? = null

)
