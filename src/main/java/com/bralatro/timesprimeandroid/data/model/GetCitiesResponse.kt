/*
 * Carries a city reply: a success flag, a message and two nullable lists of CityDTO.
 */
package com.bralatro.timesprimeandroid.data.model

data class GetCitiesResponse(
    var success: Boolean? = false,
    var responseMessage: String? = null,
    var primeCities: ArrayList<CityDTO>? = null,
    var cities: ArrayList<CityDTO>? = null
)
