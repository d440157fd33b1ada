/*
 * Holds two label strings, minLabel and maxLabel, either of which may be null.
 */
package com.bralatro.timesprimeandroid.data.model

data class RatingDetails(
    var minLabel: String?,
    var maxLabel: String?
)
