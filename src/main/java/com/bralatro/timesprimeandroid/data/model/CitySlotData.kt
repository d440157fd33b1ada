/*
 * Wraps one optional CityMetaData, null by default, in a mutable data class.
 */
package com.bralatro.timesprimeandroid.data.model

data class CitySlotData(
    var metaData: CityMetaData? = null
)
