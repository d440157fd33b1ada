/*
 * Names analytics events as enum constants, and each constant carries two strings, oldName and
 * newName. When an entry passes only one string, newName takes the same value. The two differ only
 * where a second spelling is given, most often in lower snake case. The enum declares no methods,
 * so code that uses a constant must choose which of the two properties to read.
 */
package com.bralatro.timesprimeandroid.analytics

/**
 * newName defaults to oldName, so a one-argument entry such as ODP2_SCREEN gets "odp2_screen" for
 * both properties. Both values are public read-only vals, and the constant's own Kotlin name is
 * separate from them.
 */
enum class Event constructor(val oldName : String, val newName : String = oldName) {

    /**
     * KEY_POINTS_VIEWED shows the two-spelling case: oldName "keypoints_viewed" has no underscore
     * between the words, while newName "key_points_viewed" splits them.
     */
    ODP2_SCREEN("odp2_screen"), KEY_POINTS_VIEWED(
        "keypoints_viewed",
        "key_points_viewed"
    ),
    ACTIVATION_STEPS_VIEWED("activationsteps_viewed","activation_steps_viewed"),

    /**
     * Passing the same string twice gives the same result as the one-argument form; both
     * properties end up equal.
     */
    NEW_ONBOARDING_SCREEN_VIEWED("new_onboarding_screen_viewed","new_onboarding_screen_viewed"),
    NEW_ONBOARDING_CTA_CLICKED("new_onboarding_cta_clicked","new_onboarding_cta_clicked"),
    LOGIN_BACK_BTN_CLICKED("login_back_btn_clicked","login_back_btn_clicked"),
    CITY_SELECTION_PAGE_VIEWED("city_selection_pageviewed","city_selection_page_viewed"),
    CITY_SELECTED("city_selected","city_selected"),
    PREFERENCE_PAGE_VIEWED("preference_page_viewed","preference_page_viewed"),
    PREFERENCE_SUBMITTED("preference_submitted","preference_submitted"),
    ONBOARDING_SKIPPED("onboarding_skipped","onboarding_skipped"),
    GC_REMOVED("gc_removed","gc_removed"),
    PLAN_CLICKED("plan_clicked","plan_clicked"),

    PLAN_SELECTED("plan_selected","plan_selected"),
    FNQ_VIEWED("fnq_viewed","fnq_viewed"),
    TNC_VIEWED("tnc_viewed","tnc_viewed"),
    ABOUT_VIEWED("about_viewed","about_viewed"),
    /**
     * Single-argument entry, so newName is also "similar_restaurants_viewed".
     */
    SIMILAR_RESTAURANTS_VIEWED("similar_restaurants_viewed"),
    /**
     * CDP_WIDGET_IMPRESSION below carries exactly these strings too. The two constants are unequal
     * as enum values, but matching on either string cannot tell them apart.
     */
    WIDGET_IMPRESSION("widget_impression", "widget_impression"),
    /**
     * The spellings differ only in the leading capital: "Cta_clicked" against "cta_clicked".
     */
    CTA_CLICKED("Cta_clicked", "cta_clicked"),
    BUTTON_CLICKED("button_clicked", "button_clicked"),
    /**
     * The constant name adds an EVENT_ prefix that the strings lack. Renaming a constant changes
     * valueOf and name() but leaves both strings as they are.
     */
    EVENT_WIDGET_CLICKED("widget_clicked", "widget_clicked"),
    SM_LANDING_PAGE_VIEWED("sm_landing_page_viewed"),
    REFERRAL_INFO_SCREEN_VIEWED("referral_info_screen_viewed"),
    CATALOG_VIEWED("catalog_viewed", "catalog_viewed"),
    REWARD_CLAIMED("reward_claimed","reward_claimed"),
    /**
     * In the Wallet and Available/Redeemed entries, oldName starts with a capital and newName is
     * the same text in lower case.
     */
    WALLET_VIEWED_GEMS("Wallet_viewed_gems","wallet_viewed_gems"),
    WALLET_CLICKED_GEMS("Wallet_clicked_gems","wallet_clicked_gems"),
    AVAILABLE_GEMS_CLICKED("Available_gems_clicked","available_gems_clicked"),
    REDEEMED_REWARDS_CLICKED("Redeemed_rewards_clicked","redeemed_rewards_clicked"),
    AVAILABLE_REWARDS_GEMS_CLICKED("Available_rewards_gems_clicked","available_rewards_gems_clicked"),
    AVAILABLE_REWARDS_REFERRAL_CLICKED("Available_rewards_referral_clicked","available_rewards_referral_clicked"),
    /**
     * With one argument, the mixed-case "Addsubscription_page_viewed" becomes newName as well,
     * unlike the Wallet entries above, which give a lower-case second spelling.
     */
    ADD_SUBSCRIPTION_PAGE_VIEWED("Addsubscription_page_viewed"),

    /**
     * Both strings are the same mixed-case "ER_Upgrade_PageViewed". The CTA entry below gives only
     * one, so its newName keeps the same casing.
     */
    ER_UPGRADE_PAGE_VIEWED("ER_Upgrade_PageViewed", "ER_Upgrade_PageViewed"),
    ER_UPGRADE_PAGE_CTA_CLICKED("ER_Upgrade_PageCTAClicked"),
    /**
     * The CC_ prefix appears only in the constant name here; both strings use
     * "card_landing_page_viewed".
     */
    CC_LANDING_PAGE_VIEWED("card_landing_page_viewed"),
    CC_RECOMMENDATION_POP_UP_VIEWED("Recommendation_popup_viewed","recommendation_popup_viewed"),
    CC_USER_DETAILS_VIEWED("User_details_viewed","user_details_viewed"),
    /**
     * CamelCase parts of oldName are split and lower-cased in newName, for example
     * "CC_ScoreDetails_added" becomes "cc_score_details_added".
     */
    CC_SCORE_DETAILS_ADDED("CC_ScoreDetails_added","cc_score_details_added"),
    CC_PERSONAL_DETAILS_VIEWED("CC_PersonalDetails_Viewed","cc_personal_details_viewed"),
    CC_PERSONAL_DETAILS_ADDED("CC_PersonalDetails_Added","cc_personal_details_added"),
    CC_EMPLOYMENT_DETAILS_VIEWED("CC_EmploymentDetails_Viewed","cc_employment_details_viewed"),
    CC_EMPLOYMENT_DETAILS_ADDED("CC_EmploymentDetails_Added","cc_employment_details_added"),
    /**
     * The strings for this and the next two entries carry no card or CC prefix, only
     * "form_submitted", "card_selected" and "card_applied".
     */
    CC_FORM_SUBMITTED("Form_Submitted","form_submitted"),
    CC_CARD_SELECTED("Card_Selected","card_selected"),
    CC_CARD_APPLIED("Card_Applied","card_applied"),
    CARDS_FILTER_CLICKED("Cards_Filter_Clicked", "cards_filter_clicked"),
    CARDS_FILTERED_LANDING_PAGE("Cards_Filtered_landingpage", "cards_filtered_landing_page"),
    CARDS_FILTERED_FILTER("Cards_Filtered_Filter", "cards_filtered_filter"),
    CARDS_SEARCH_CLICKED("Cards_Search_Clicked", "cards_search_clicked"),
    CARDS_SEARCH_SELECTED("Cards_Search_Selected", "cards_search_selected"),
    /**
     * The strings are much shorter than the constant name: "page_view" and, on the next line,
     * "offer_card".
     */
    CDP_PAGE_VIEWED("page_view", "page_view"),
    CDP_OFFER_IMPRESSION("offer_card", "offer_card"),
    CDP_WIDGET_IMPRESSION("widget_impression", "widget_impression"),
    EVENT_HERO_BANNER("hero_banner", "hero_banner"),
    EVENT_TOPICAL_SECTION("topical_section", "topical_section"),
    EVENT_STORY_BANNER("story_banner", "story_banner"),
    EVENT_FE_OFFER_REDEEMED("FE_OfferRedeemed", "fe_offer_redeemed"),
    EVENT_TAB_CLICKED("tab_clicked", "tab_clicked"),
    EVENT_TILE_CLICKED("Tile_Clicked", "tile_clicked"),
    EVENT_PAY_CTA_CLICKED("Pay_cta_clicked", "pay_cta_clicked"),
    EVENT_PAYMENT_MODE_BUTTON_CLICKED("choose_payment_mode_btn_clicked","choose_payment_mode_btn_clicked"),
    EVENT_PAYMENT_MODE_SELECTED("payment_mode_selected","payment_mode_selected"),
    EVENT_EXPLORE_BENEFIT_CLICKED("explore_benefit_btnClicked","explore_benefit_btnClicked"),
    EVENT_PAYMENT_SELECTION_PAGE_VIEWED("payment_selection_page_viewed","payment_selection_page_viewed"),
    /**
     * oldName contains spaces; newName replaces them with underscores and lower-cases the text,
     * giving "subscription_purchase_completed_new_event".
     */
    EVENT_SUBS_PURCHASE_COMPLETED_NEW("Subscription Purchase Completed New Event","subscription_purchase_completed_new_event"),
    EVENT_OTP_SUBMITTED("OTP Submitted","otp_submitted"),
    EVENT_SETTINGS_CLICKED("app_setting_clicked","app_setting_clicked"),
    EVENT_APPLY_PROMO_CLICKED("apply_promo_clicked","apply_promo_clicked"),
    EVENT_APPLY_PROMO_CODE_CLICKED("apply_promo_code_clicked","apply_promo_code_clicked"),
    EVENT_CANCEL_TXN_YES_CLICKED("cancel_txn_review_order_yes","cancel_txn_review_order_yes"),
    EVENT_CANCEL_TXN_NO_CLICKED("cancel_txn_review_order_no","cancel_txn_review_order_no"),
    EVENT_COUPON_COPY_CLICKED("coupon_copy_btn_clicked","coupon_copy_btn_clicked"),
    EVENT_SUBS_DATE_CHANGE_CLICKED("Subscription_date_change_clicked","subscription_date_change_clicked"),
    EVENT_OPEN_COUPON_DRAWER_CLICKED("coupon_drawer_opened","coupon_drawer_opened"),
    EVENT_SHARE_BTN_CLICKED("share_btn_clicked","share_btn_clicked"),
    EVENT_FUTURE_PARKED_SCREEN_VIEWED("future_parked_screen_viewed","future_parked_screen_viewed"),
    EVENT_FUTURE_PARKED_SUB_STARTED("future_parked_sub_started","future_parked_sub_started"),

    /**
     * The logout and login-completed entries follow the same pattern, turning "Log Out Completed"
     * into "log_out_completed".
     */
    EVENT_LOG_OUT_COMPLETED("Log Out Completed","log_out_completed"),
    EVENT_LOGIN_COMPLETED("Login Completed","login_completed"),
    EVENT_LOGIN_SIGNUP_INITIATED("Login_signup_initiated","login_signup_initiated"),
    EVENT_LOGIN_SIGNUP_SUCCESSFUL("login_signup_successful","login_signup_successful"),
    EVENT_LOGOUT_YES_CLICKED("logout_yes_btn_clicked","logout_yes_btn_clicked"),
    EVENT_MY_TRANSACTION_CLICKED("my_transaction_clicked","my_transaction_clicked"),
    EVENT_COUPON_APPLIED_SUCCESSFUL("promo_code_applied_successfully","promo_code_applied_successfully"),
    EVENT_REFERRAL_APPLIED_SUCCESSFUL("promo_successfully_applied","promo_successfully_applied"),
    EVENT_REFERRAL_APPLIED_UNSUCCESSFUL("promo_unsuccessful_applied" , "promo_unsuccessful_applied"),
    EVENT_REFERRAL_SHARE_DISMISS_CLICKED("referral_code_share_dismiss" ,"referral_code_share_dismiss"),
    EVENT_REFERRAL_SHARE_SUCCESSFUL("referral_code_share_successful" , "referral_code_share_successful"),
    EVENT_REFERRAL_LINKING_SUCCESSFUL("referral_linking_successful" , "referral_linking_successful"),
    EVENT_REFERRAL_LINKING_UNSUCCESSFUL("referral_linking_unsuccessful" , "referral_linking_unsuccessful"),
    EVENT_REFERRAL_LINK_CLICKED("referral_link_clicked" , "referral_link_clicked"),
    EVENT_REFERRAL_LINKING_ATTEMPTED("referral_linking_attempted" , "referral_linking_attempted"),
    EVENT_GC_APPLIED("GC_applied" , "gc_applied"),
    EVENT_REFERRAL_SHARE_CLICKED("referral_share_clicked" , "referral_share_clicked"),
    EVENT_REFERRAL_SUCCESS_POPUP_ACTION("referral_success_pop_up_action" , "referral_success_pop_up_action"),

    EVENT_SEARCH_OFFER_SCREEN_VIEWED("search_offer_screen_viewed" , "search_offer_screen_viewed"),

    /**
     * "Userfeed shown" becomes "user_feed_shown": the space becomes an underscore and "Userfeed"
     * is split into two words.
     */
    EVENT_USER_FEED_SHOWN("Userfeed shown", "user_feed_shown"),
    EVENT_DETAILS_ADDED("Details_added","details_added"),
    EVENT_ACTIVE_COUPONS_CLICKED("active_coupon_clicked" , "active_coupon_clicked"),
    EVENT_DOWNLOAD_INVOICE_CLICKED("download_invoice_clicked" , "download_invoice_clicked"),
    EVENT_CREDIT_NOTE_CLICKED("credit_note_clicked" , "credit_note_clicked"),
    EVENT_GENERATE_REPORT_CTA_CLICKED("Generate_report_CTA_Clicked","generate_report_cta_Clicked"),
    /**
     * "promo_applybtn_clicked" gains an underscore in newName, giving "promo_apply_btn_clicked".
     */
    EVENT_PROMO_APPLY_BUTTON_CLICKED("promo_applybtn_clicked","promo_apply_btn_clicked"),

    EVENT_LIGHT_ODP_CTA_CLICKED("light_odp_cta_clicked", "light_odp_cta_clicked"),
    EVENT_LIGHT_ODP_VIEWED("light_odp_viewed", "light_odp_viewed"),
    EVENT_RECOMMENDED_BENEFIT("recommended_benefit", "recommended_benefit"),
    EVENT_SUBSCRIPTION_MANAGEMENT_WIDGET("subscription_management" , "subscription_management"),
    EVENT_REFERRAL_WIDGET("referral_widget" , "referral_widget"),
    /**
     * TP_EXCLUSIVES and TP_ARCHIVES use differently spelled stems, "tpxclusives" and
     * "tpexclusive_archives", in both properties.
     */
    EVENT_TP_EXCLUSIVES("tpxclusives" , "tpxclusives"),
    EVENT_TP_ARCHIVES("tpexclusive_archives" , "tpexclusive_archives"),
    EVENT_FEEDBACK("feedback" , "feedback"),
    EVENT_SAVINGS("savings" , "savings"),
    EVENT_EARLY_RENEWAL("early_renewal", "early_renewal"),

    EVENT_OFFER_CLICKED("offer_clicked" , "offer_clicked"),
    EVENT_YOUR_OFFER_SUPER_PICKS("your_offers_super_picks" , "your_offers_super_picks"),
    EVENT_CATEGORY_CLICKED("category_clicked", "category_clicked"),
    /**
     * Declaration order sets each constant's ordinal and its place in values(), so inserting
     * entries above shifts both. A new entry after this one needs a comma here, and adding members
     * to the enum body would need a semicolon after the last entry.
     */
    EVENT_OFFER_CARD_CLICKED("offercard_clicked","offer_card_clicked")

}
