/*
 * Holds optional onboarding settings, a skip flag and four text slots, all defaulting to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class OnBoardingMetaData(
    var showSkip: Boolean? = null,
    var onboardingText1: String? = null,
    var onboardingText2: String? = null,
    var onboardingText3: String? = null,
    var onboardingText4: String? = null
)
