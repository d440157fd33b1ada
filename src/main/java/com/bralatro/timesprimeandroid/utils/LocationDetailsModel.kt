/*
 * Mutable location address, city and area, each defaulting to empty.
 */
package com.bralatro.timesprimeandroid.utils

data class LocationDetailsModel(
    var locationAddress: String = "",
    var locationCityName: String = "",
    var locationAreaName: String = ""
)
