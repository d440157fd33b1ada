/*
 * Gathers analytics event names and property keys as string constants in one object, read as
 * EventKeys.NAME.
 */
package com.bralatro.timesprimeandroid.analytics

object EventKeys {
    val SCREEN_NAME = "Screen_Name"
    val ODP2_TAB_VIEWED = "odp2_tab_viewed"
    val OFFER_TYPE = "offertype"
    val SHARE_BTN_CLICKED = "share_btn_clicked"
    val SOURCE_ORIGIN = "source_origin"
    val CITY = "city"
    val SELECTION = "selection"
    val IS_ALL = "is_all"
    val SELECTED_COUNT = "selected_count"
    val PREFERENCE_NAME = "preference_name"
    val TYPE = "type"
    val WIDGET_NAME = "widget_name"
    val SOURCE_PAGE = "source_page"
    val ACTION = "action"

    val OFFER_NAME = "offer_name"
    val TILE_NAME = "tile_name"
    /**
     * Keys are case-sensitive, so "card_ID" here and the "card_id" of
     * EventPropertyKeys.CREDIT_CARD_ID are different keys.
     */
    val CARD_ID = "card_ID"
    val CARD_NAME = "card_name"
	/**
	 * Each CC_ key uses the "Details_" prefix, one key per detail such as PAN, date of birth or
	 * earnings.
	 */
	val CC_FIRST_NAME = "Details_FirstName"
    val CC_LAST_NAME = "Details_LastName"
    val CC_MOB_NO = "Details_MobNo"
    val CC_PIN_CODE = "Details_pincode"
    val CC_PAN_NO = "Details_pan"
    val CC_DOB = "Details_dob"
    val CC_GENDER = "Details_gender"
    val CC_EMP_TYPE = "Details_employment_type"
    val CC_SALARY = "Details_earnings"

    /**
     * These five are var, unlike the val keys above, so their values can be reassigned at runtime.
     */
    var TP_GEMS_EARNED = "TP_Gems_Earned"
    var TP_GEMS_PROMPT_VIEWED = "TP_Gems_Prompt_Viewed"
    var TP_GEMS_PROMPT_VALUE = "TP_Gems_Prompt_Value"
    var TP_VARIANT_ID = "variant_id"
    var FILTER_TYPE: String = "filter_type"

}
