package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment

import app.usecase.OnboardingDataUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

class LocationSearchViewModel(
    private val app : Application,
    private val onBoardingFlowUseCase: OnboardingDataUseCase
) : AndroidViewModel(app){

    var locationType: LocationSearchFragment.LocationType = LocationSearchFragment.LocationType.CITY

    internal val _filteredLocationsLiveData = MutableLiveData<ArrayList<LocationItemModel>>()
    val filteredLocationsLiveData : LiveData<ArrayList<LocationItemModel>> = _filteredLocationsLiveData

    internal val totalLocationItemList = ArrayList<LocationItemModel>()

    private var filterJob: Job? = null

    //Sets the total location list which will be used for performing the search operation
    //and for displaying the entire list after user clears the search text
    fun setLocationItemListData(
        locationItemListForSearch: ArrayList<LocationItemModel>?=null,
    ){
        // Passing null leaves the search source empty, so every later filter posts an empty list.
        totalLocationItemList.clear()
        locationItemListForSearch?.let {  list ->
            totalLocationItemList.addAll(list)
        }
        Logger.debug("LocationSearchViewModel","setLocationItemListData() totalCities size : "+totalLocationItemList.size)
    }

    //Does the search of the locations based on user entered text
    fun filterLocations(text: String): Job {
        filterJob?.cancel()
        return viewModelScope.launch(Dispatchers.IO) {
        Logger.debug("LocationSearchViewModel","filterCities() text : "+text)
        val locationItemList = ArrayList<LocationItemModel>()
        totalLocationItemList.forEach { model ->
            val cityName = model.name
            //The user entered text should be part of the city name, then only list display is preferred
            if (cityName != null && cityName.contains(text ,true)) {
                locationItemList.add(model)
            }
        }
        withContext(Dispatchers.Main) {
            ensureActive()
            _filteredLocationsLiveData.value = locationItemList
        }
        }.also { filterJob = it }
    }

    //Display the entire locations when user resets the search text
    fun showTotalLocations(){
        filterJob?.cancel()
        // Posts the backing list itself rather than a copy, so a later setLocationItemListData
        // call also changes the list observers already hold.
        _filteredLocationsLiveData.postValue(totalLocationItemList)
    }

}
