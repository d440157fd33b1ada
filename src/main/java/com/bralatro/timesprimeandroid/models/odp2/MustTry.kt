package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as JsonFieldName

data class MustTry(
    @JsonFieldName("label") var label: String? = null,
    @JsonFieldName("content") var contentList: ArrayList<MustTryContent>? = null,
    @JsonFieldName("bgImage") var bgImageUrl: String? = null
) {
    data class MustTryContent(
        @JsonFieldName("icon") var icon: String? = null,
        @JsonFieldName("items") var items: ArrayList<String>? = null
    )
}
