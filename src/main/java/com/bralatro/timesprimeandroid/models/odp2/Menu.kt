package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as JsonFieldName

data class Menu(
    @JsonFieldName("title")
    var title: String? = null,
    @JsonFieldName("content")
    var content: ArrayList<ContentMenu>? = arrayListOf()
)
