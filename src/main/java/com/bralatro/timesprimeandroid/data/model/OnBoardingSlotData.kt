/*
 * Wraps optional onboarding metadata, null when absent.
 */
package com.bralatro.timesprimeandroid.data.model

data class OnBoardingSlotData(
    var metaData: OnBoardingMetaData? = null
)
