/*
 * Plain city record with an image URL and a prime flag; it is not Parcelable.
 */
package com.bralatro.timesprimeandroid.data.model

data class CityDTO(
    val city: String? = null,
    val imageUrl: String? = null,
    val prime: Boolean? = false
)
