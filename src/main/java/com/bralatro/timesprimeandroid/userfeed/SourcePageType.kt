/*
 * Lists the source page types, each paired with a fixed string exposed through value.
 */
package com.bralatro.timesprimeandroid.userfeed

enum class SourcePageType(val value: String) {
    USER_FEED_HOME_PAGE("home_tab"),
    SM_LANDING_PAGE("sm_landing_page"),
    EXPLORE_BENEFITS_PAGE("explorebenefits_tab"),
    PROFILE_PAGE("profile_tab"),
    REWARD_CATALOG("reward_catalog_page"),
    EARLY_RENEWAL ("early_renewal");
}
