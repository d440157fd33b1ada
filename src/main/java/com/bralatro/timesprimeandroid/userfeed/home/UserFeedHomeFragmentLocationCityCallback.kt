/*
 * Receives the result of a reverse-geocode lookup: a failure is only logged, while a success
 * compares the found city with the one stored on the user and, when they differ, asks the view
 * model to add the new city and then calls clearLocationManager on the fragment.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.lifecycleScope
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.utils.DataCallback
import com.bralatro.timesprimeandroid.utils.LocationDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class UserFeedHomeFragmentLocationCityCallback(private val fragment: UserFeedHomeFragment) :
    DataCallback<LocationDetailsModel> {
    override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
        super.onDataNotAvailable(errorCode, reasonMsg)
        Logger.debug(
            UserFeedHomeFragment.TAG,
            "onLocationChanged() errorCode : $errorCode reasonMsg: $reasonMsg "
        )
    }

    override fun onDataLoaded(locationDetailItem: LocationDetailsModel) {
        Logger.debug(
            UserFeedHomeFragment.TAG,
            "onLocationChanged() locationDetailItem : $locationDetailItem"
        )
        // Runs on the main thread within the fragment's lifecycleScope, so the work is cancelled
        // once that lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val city =
                fragment.activityViewModel.lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.city
            // Null or empty names and case-insensitive matches are skipped, e.g. found "pune"
            // against stored "Pune" triggers nothing, while a found name against a null stored
            // city does update.
            if (locationDetailItem.locationCityName?.isNotEmpty() == true && !locationDetailItem.locationCityName.equals(
                    city,
                    true
                )
            ) {
                fragment.activityViewModel.updateUserV1API(
                    UserUpdateAction.ADD_CITY,
                    CityAndPrefDataModel(cityName = locationDetailItem.locationCityName),
                    true
                )

                // Reached only after an update request, so a matching or empty city leaves the
                // location manager as is.
                fragment.clearLocationManager()
            }
        }
    }
}
