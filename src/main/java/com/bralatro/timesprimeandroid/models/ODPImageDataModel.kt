/*
 * Wraps the JSON "name" field and exposes it as imageName to satisfy
 * ImageViewPagerHolder.ImageItem.
 */
package com.bralatro.timesprimeandroid.models

import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import com.google.gson.annotations.SerializedName

data class ODPImageDataModel(
    @SerializedName("name")
    val name: String?
) : ImageViewPagerHolder.ImageItem {
    override val imageName: String?
        get() = name
}
