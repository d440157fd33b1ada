package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import app.telrivio.LocationPair
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

fun HomeFeedViewModel.setUpdatedUserDetailsLiveDataForRefreshPage(getUserDetailsResponse: GetUserDetailsResponse?, statePageRefresh: HomeFeedViewModel.StatePageRefresh) {
    getUserDetailsResponse?.let {
        lvUserDetailsResponse = getUserDetailsResponse
    }
    // The pair is set even when the response is null, so observers still receive the refresh
    // state.
    val updatedUserDetailsDataModel =
        LocationPair(statePageRefresh, getUserDetailsResponse)
    _updatedUserDetailsDataForPageRefresh.value = updatedUserDetailsDataModel
}
