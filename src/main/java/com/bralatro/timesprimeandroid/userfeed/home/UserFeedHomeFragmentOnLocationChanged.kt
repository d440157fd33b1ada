package com.bralatro.timesprimeandroid.userfeed.home

import android.location.Location
import com.bralatro.timesprimeandroid.analytics.AnalyticsUtil
import com.bralatro.timesprimeandroid.utils.GeoCoderUtil

/**
 * Stores the coordinates for analytics, then reverse-geocodes them. The city goes to a
 * UserFeedHomeFragmentLocationCityCallback.
 */
fun onLocationChanged(
    fragment: UserFeedHomeFragment,
    location: Location,
) {
    AnalyticsUtil.updateLatLongValues(location.latitude, location.longitude)
    // requireContext throws if the fragment is detached.
    GeoCoderUtil.execute(
        fragment.requireContext(),
        location.latitude.toString(),
        location.longitude.toString(),
        UserFeedHomeFragmentLocationCityCallback(fragment)
    )
}
