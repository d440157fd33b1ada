/*
 * Lists analytics property keys, each constant holding its exact key string in keyName; that
 * string differs from the constant name in case and sometimes in wording.
 */
package com.bralatro.timesprimeandroid.analytics

/**
 * Use keyName for the key string: name or toString() give the constant name, so USER_ID yields
 * "USER_ID" while its keyName is "userId".
 */
enum class EventPropertyKeys(val keyName: String) {

    PAGE_TEMPLATE("page_template"),
    EVENT_TYPE("event_type"),
    EVENT_ACTION("event_action"),
    EVENT_NATURE("event_nature"),
    EVENT_CATEGORY("event_category"),
    PROPERTY_NAME("property_name"),
    TRANSFORMATION("transformation"),
    /**
     * "widget_name" is also the value of EventKeys.WIDGET_NAME, and the same holds for
     * source_origin, offer_name, city and type, so both sets write the same property.
     */
    WIDGET_NAME("widget_name"),
    OFFER_CARD_NAME("offer_card_name"),
    OFFER_CARD_TYPE("offer_card_type"),
    OFFER_POSITION("offer_position"),
    WIDGET_ID("widget_id"),
    BUSINESS("business"),
    USER_ID("userId"),
    PRIME_ID("prime_id"),
    SUBSCRIPTION_ID("subscription_id"),
    PLAN_ID("plan_id"),
    CHANNEL("channel"),
    DEVICE_ID("device_id"),
    SOURCE_ORIGIN("source_origin"),
    OFFER_NAME("offer_name"),
    PLAN_NAME("plan_name"),
    /**
     * The key string has no underscore: "loggedin".
     */
    LOGGED_IN("loggedin"),
    EMAIL("email"),
    PHONE("phone"),
    LOGIN_METHOD("login_method"),
    PAYMENT_REQD("payment_reqd"),
    PRIME_PROFILE("prime_profile"),
    SUBSCRIPTION_STATUS("subscription_status"),
    SUBSCRIPTION_TYPE("subscription_type"),
    DARK_MODE("dark_mode"),
    LONGITUDE("longitude"),
    LATITUDE("latitude"),
    SUBSCRIPTION_SAVINGS("subscription_savings"),
    URL("url"),
    TIMESTAMP("timestamp"),
    MONTH_IN_CURRENT_SUBSCRIPTION("month_in_current_subscription"),
    CLIENT_SOURCE("client_source"),
    CITY("city"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    REFERRAL_URL("referral_url"),
    LAST_CLICK_SOURCE("last_click_source"),
    PLATFORM("platform"),
    MOBILE("mobile"),
    TYPE("type"),
    NAME("name"),
    REDIRECTION_URL("redirection_url"),
	/**
	 * The credit card constants map to the shorter "card_id" and "card_name"; the second matches
	 * EventKeys.CARD_NAME.
	 */
	CREDIT_CARD_ID("card_id"),
	CREDIT_CARD_NAME("card_name"),
    SESSION_ID("session_id"),
    OS_VERSION("os_version"),
    APP_VERSION("app_version")
}
