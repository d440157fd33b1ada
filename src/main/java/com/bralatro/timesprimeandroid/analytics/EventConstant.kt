/*
 * Groups fixed string values on one singleton object: page and widget names, source labels and a
 * platform tag. The object has no behavior beyond exposing them.
 */
package com.bralatro.timesprimeandroid.analytics

/**
 * The properties are plain val, not const val, so Kotlin reads them through getters instead of
 * inlining them. From Java they are reached as EventConstant.INSTANCE.getX().
 */
object EventConstant {

    val ODP2 = "ODP2"
    val GENERATED = "GENERATED"
    val PLATFORM = "android"
    val MANUAL = "manual"

    val GPS = "gps"
    val LOCATION = "location"
    val PREFERENCE = "preference"
    val USER_FEED = "userfeed"
    val BANNER = "banner"
    val DEEPLINK = "deeplink"
    /**
     * The property name AUTO_SOURCE_ORIGIN does not match its value, "auto".
     */
    val AUTO_SOURCE_ORIGIN = "auto"
    val CC_LANDING_PAGE = "credit_card_landing"
    val CC_DETAILS_PAGE = "credit_card_page"
    val CC_FORM_PAGE = "User_Form_Screen"
    val CC_CREDIT_SCORE_SOURCE = "credit_score_section"
    val REFERRAL_WIDGET = "referral_widget"
    val GEMS_WIDGET = "gems_widget"
    val PROFILE_SCREEN = "profile_screen"
    val REDEEMED_REWARD = "redeemed_reward_list"
    val REDEEM_REWARD_ERROR_POPUP = "redeem_reward_error_popup"
    val ER_UPGRADE_PAGE = "ER_Upgrade_Page"
    val CREDIT_SEARCH_SCREEN = "credit_card_search_page"
    val HOMETAB_SAVINGS_WIDGET = "homeTab_savings_widget"
    val HOMETAB_REFERRAL_WIDGET = "homeTab_referral_widget"
    val TPXCLUSIVE_WIDGET = "TPXclusive_widget"
}
