/*
 * Mutable holder for a campaign response's display settings: colours, texts, position, click
 * actions, image, link and HTML sources. Strings default to null and both Booleans to false, which
 * missing JSON keys keep.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    var backgroundColor: String? = null,
    var buttonColor: String? = null,
    var position: String? = null,
    var buttonTextColor: String? = null,
    var showCloseIcon: Boolean = false,
    var title: String? = null,
    var message: String? = null,
    var textColor: String? = null,
    var onClickEvent: String? = null,
    var onClickInvokeJavascriptFunc: String? = null,
    var buttonText: String? = null,
    var roundedCorners: Boolean = false,
    var imageUrl: String? = null,
    var link: String? = null,
    var html: String? = null,
    var htmlView: String? = null,
    var htmlUrl: String? = null
)
