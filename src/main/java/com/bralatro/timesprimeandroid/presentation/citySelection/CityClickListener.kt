/*
 * Declares the callback rows use to report which city was tapped.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import com.bralatro.timesprimeandroid.data.model.CityDTO

interface CityClickListener {
    fun cityClicked(city: CityDTO?)
}
