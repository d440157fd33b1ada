/*
 * A mutable holder for two nullable Boolean flags, each null until set.
 */
package com.bralatro.timesprimeandroid.data.model

data class CityMetaData(
    var showSkip: Boolean? = null,
    var showScreen: Boolean? = null
)
