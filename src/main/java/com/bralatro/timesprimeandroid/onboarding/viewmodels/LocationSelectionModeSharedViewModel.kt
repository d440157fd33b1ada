/*
 * Passes the location selection mode the user picks to observers through LiveData. Every component
 * sharing this ViewModel therefore sees the latest choice.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment

import logging.Logger

class LocationSelectionModeSharedViewModel(
    app: Application
) : AndroidViewModel(app){

    private val _locationModelSelectionLiveData = MutableLiveData<LocationModeSelectionFragment.LocationSelectionMode>()
    val locationModelSelectionLiveData : LiveData<LocationModeSelectionFragment.LocationSelectionMode> = _locationModelSelectionLiveData

    //Sets the desired location mode selected by user
    fun setLocationMode(locationMode: LocationModeSelectionFragment.LocationSelectionMode){
        Logger.debug("LocationSelectionModeSharedViewModel","setLocationMode() locationMode : "+locationMode)
        // postValue lets this be called off the main thread, and observers receive the mode on the
        // main thread. If several modes are posted in quick succession, observers may only see the
        // final one.
        _locationModelSelectionLiveData.postValue(locationMode)
    }
}
