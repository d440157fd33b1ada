/*
 * Holds optional title, submit and dismiss strings, each null when not supplied.
 */
package com.bralatro.timesprimeandroid.data.model

data class RatingGenericData(
    var title: String? = null,
    var submit: String? = null,
    var dismiss: String? = null
)
