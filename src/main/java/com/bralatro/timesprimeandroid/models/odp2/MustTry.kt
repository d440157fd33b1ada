/*
 * Gson model for a "must try" block with a label, a background image URL, and content groups that
 * each pair an icon with a list of item strings.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class MustTry(
    @SerializedName("label") var label: String? = null,
    @SerializedName("content") var contentList: ArrayList<MustTryContent>? = null,
    @SerializedName("bgImage") var bgImageUrl: String? = null
) {
    data class MustTryContent(
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("items") var items: ArrayList<String>? = null
    )
}
