/*
 * Holds two header texts, an Int image value and a highlight flag, and only subHeader is mutable.
 */
package com.bralatro.timesprimeandroid.data.model

data class ProfileData(
    val header: String,
    var subHeader: String,
    val image: Int,
    val highlightText: Boolean
)
