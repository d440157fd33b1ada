package com.bralatro.timesprimeandroid.utils

import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

/**
 * Each getter returns an empty string or 0 when any link in the chain is null. The variant getter
 * returns Any, so a missing value gives Int 0 and a present value keeps its own type.
 */
object UserDetailsUtil {
    /** To get current user location from the given user model */
    fun getUserLocation(userDetailsResponse: GetUserDetailsResponse?): String =
            userDetailsResponse?.userDetailsResponse?.parsedUser?.city?.toString()?:""

    /** To get current user prime profile from the given user model */
    fun getUserPrimeProfile(userDetailsResponse: GetUserDetailsResponse?): Int = userDetailsResponse?.userDetailsResponse?.primeProfile?.toInt()?: 0

    /** To get current user subscription variant id from the given user model */
    fun getUserSubscriptionVariant(userDetailsResponse: GetUserDetailsResponse?): Any = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId ?: 0

}
