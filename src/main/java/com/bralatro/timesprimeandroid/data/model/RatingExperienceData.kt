/*
 * Holds four optional strings: a title plus bad, neutral and awesome, all defaulting to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class RatingExperienceData(
    var title: String? = null,
    var bad: String? = null,
    var neutral: String? = null,
    var awesome: String? = null
)
