/*
 * Holds the fixed lowercase strings used in analytics events: platform and client tags, source
 * pages, yes and no flags, interaction types, event categories and widget names. Code reads each
 * constant's value to get the string.
 */
package com.bralatro.timesprimeandroid.analytics

/**
 * Renaming a constant leaves the emitted string unchanged, but editing a value changes what every
 * caller writes into its events.
 */
enum class AnalyticsEventConstants(val value: String) {
    APP("app"),
    MOBILE("mobile"),
    CLIENT_SOURCE_CDP("cdp"),
    ANDROID("android"),
    SOURCE_REVIEW_ORDER("review_order"),
    SOURCE_PROFILE_PAGE("profile_page"),
    /**
     * The flags are the single letters "y" and "n", not full words.
     */
    YES("y"),
    NO("n"),
    IMPRESSION("impression"),
    CLICK("click"),
    EVENT("event"),
    OFFER_CATEGORY("offer"),
    WIDGET_CATEGORY("widget"),
    OFFER_REDEMPTION_CATEGORY("offer_redemption"),
    SUBSCRIPTION_CATEGORY("subscription"),
    CREDIT_CARD_CATEGORY("credit_card"),
    LOGIN_CATEGORY("login"),
    /**
     * This is the only value that holds spaces instead of underscores.
     */
    REFERRAL_INFO_SCREEN("referral info screen"),
    SHARE("share"),
    PLAY("play"),
    WIDGET_NAME_TP_EXCLUSIVE("tp_xclusives"),
    WIDGET_NAME_TP_ARCHIVES("tp_xclusive_archives"),
    WIDGET_NAME_RECOMMENDED_OFFERS("recommended_offer_widget"),
    WIDGET_NAME_SAVINGS("savings_widget"),
    WIDGET_NAME_REFERRAL("referral_widget"),
    WIDGET_NAME_FUTURE_WIDGET("future_subscription_widget"),
    WIDGET_NAME_MISSING_OFFERS("missing_out_offers_widget"),
    WIDGET_NAME_PROMOTIONS("promotions_widget"),
    WIDGET_NAME_DISCOVER_BENEFITS("discover_benefits_widget"),
    WIDGET_NAME_PAYMENT_OFFER("payment_offer_widget"),
    WIDGET_NAME_RECENT_VIEWED_OFFERS("recent_viewed_offers_widget"),
    WIDGET_NAME_EXCLUSIVE_REWARDS("exclusive_rewards_widget")
}
