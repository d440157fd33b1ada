/*
 * Gson model for a menu that has a title and a list of ContentMenu entries.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: ArrayList<ContentMenu>? = arrayListOf()
)
