/*
 * Gathers as static fields the base URLs the app calls and the relative endpoint paths that are
 * joined onto them. The base URLs are copies of ApiEndPoints fields, so initializing this class
 * first initializes ApiEndPoints and its DataUtils lookups. Everything else is a literal. Most
 * paths carry no leading slash, while the literal base URLs end with one, so a base and a path
 * join by plain concatenation. A few fields are suffixes, a query string or bare names rather than
 * paths.
 */
package com.bralatro.timesprimeandroid.constants;

public class UrlConstants {

    /**
     * These copies are computed at run time, so they are not constant expressions. Reading one, or
     * one of the non-final fields below, triggers this class's initialization. Reading a literal
     * final String field does not.
     */
    public static final String MIDDLE_WARE_BASE_URL = ApiEndPoints.MIDDLE_WARE_URL;
    public static final String GW_NC_BASE_URL = ApiEndPoints.GW_NC_URL;
    public static final String GW_NC_OMS_BASE_URL = ApiEndPoints.GW_NC_OMS_URL;
    public static final String GW_C_BASE_URL = ApiEndPoints.GW_C_URL;
    public static final String PAYMENT_BASE_URL = ApiEndPoints.PAYMENT_URL;
    public static final String SLOT_BASE_URL = ApiEndPoints.SLOT_BASE_URL;
    public static final String SLOT_BASE_URL_V2 = ApiEndPoints.SLOT_BASE_URL_V2;
    public static final String EVENT_LOGGER_BASE_URL = ApiEndPoints.EL_BASE_URL;
    public static final String SERVER_HEALTH_BASE_URL = ApiEndPoints.HEALTH_CHECK_BASE_URL;
    public static final String RATING_PUSH_SECRET = ApiEndPoints.RATING_SECRET;
    public static final boolean IS_SSO_STAGING = ApiEndPoints.ssoStagingEnv;
    public static final String POLL_BASE_URL = ApiEndPoints.POLL_BASE_URL;
    public static final String SLIKE_BASE_URL = ApiEndPoints.SLIKE_BASE_URL;
    public static final String TP_BASE_URL = ApiEndPoints.TP_BASE_URL;

    public static final String OMS_BASE_URL = ApiEndPoints.OMS_BASE_URL;

    /**
     * These two are not final, so any code can reassign them at run time.
     * IMAGE_LOAD_PRODUCTION_URL below is final and holds the same host without the android folder.
     */
    public static String APP_IMAGE_LOAD_URL = "https://static.membership.example/android/";
    public static String SUPPORT_BASE_URL = "https://support.membership.example/";

    public static final String IMAGE_LOAD_PRODUCTION_URL = "https://static.membership.example/";
    public static final String SUPPORT_EMAIL = "support@membership.example";
    public static final String WEBSITE_HOST_URL = "https://www.membership.example/";

    public static final String SERVER_STATUS_EP = "gw/platform/health";
    public static final String LOGIN_EP = "um/auth/v1/login";
    public static final String GEMS_HISTORY_EP = "primewallet/gems/ledger";
    public static final String RENEW_TOKEN_EP = "um/auth/v1/token/renew";
    public static final String GET_USER_DETAILS_EP = "subscription/concurrent/v2/getUserDetails";
    public static final String USER_FEED_V2_EP = "prime/prime/concurrent/v2/generateFeed";
    public static final String REDEEMED_REWARDS_EP = "prime/prime/user/redeemed/reward";
    /**
     * Same path as TRANSACTIONS_EP on the next line, so the two names reach one endpoint.
     */
    public static final String TRANSACTIONS_DETAIL_EP = "oms/order/transaction/history";
    public static final String TRANSACTIONS_EP = "oms/order/transaction/history";
    public static final String GET_CITIES_EP = "prime/prime/cities";
    public static final String GET_CITIES_LIST_EP = "prime/prime/city";
    public static final String GET_USER_CITIES_EP = "prime/prime/billing/city";
    public static final String CHECK_USER_EXIST_V2_EP = "um/user/v2/checkUserExist";
    /**
     * Version 1 of this path; GET_VALID_GCS_V2_EP below keeps the v2 path as a separate field.
     */
    public static final String GET_VALID_GCS_EP = "oms/gc/v1/getValidGC";
    public static final String GET_MYSTERY_OFFER = "prime/prime/mysteryOffer";
    public static final String GET_VALID_GCS_V2_EP = "oms/gc/v2/getValidGC";
    public static final String SAVING_LEDGER_EP = "prime/prime/savingLedger/V2";
    public static final String SAVING_LEDGER_USAGE_EP = "prime/prime/savingLedger/usage";
    /**
     * A bare identifier name, not a path.
     */
    public static final String VARIANT_ID = "variantId";

    public static final String GENERATE_COUPON_ODP2_EP = "prime/restaurant/generateCoupon";
    public static final String GENERATE_COUPON_V2_EP = "prime/prime/generateCoupon/v2";
    public static final String GENERATE_SUB_OFFER_EP = "prime/prime/v1/generateSubOfferToken";

    /**
     * Same path as UPDATE_USER_V1_EP below.
     */
    public static final String UPDATE_USER_DETAILS_EP = "um/user/v1/update";
    public static final String INIT_JUSPAY_EP = "paymentsv2/external/v1/sdk/init/juspay";
    public static final String PROCESS_SAVED_PAYMENTS = "paymentsv2/external/v1/sdk/paymentManagement/juspay";
    /**
     * Ends with a slash, so something is appended after it to finish the path.
     */
    public static final String REDIRECT_TRANSACTION = "paymentsv2/external/v1/redirect/app/";
    public static final String CREATE_ORDER_EP = "oms/order/v1/createOrder";
    public static final String MICRO_CREATE_ORDER_EP = "oms/order";
    public static final String POLLING_CONFIG_EP = "mdm/payments/slot-data/pollConfig";
    public static final String UPDATE_USER_V1_EP = "um/user/v1/update";
    /**
     * Shares one path with FETCH_CREDIT_CARD_DETAILS_EP, so whatever tells the two calls apart is
     * not in the path.
     */
    public static final String APPLY_CREDIT_CARD_EP = "primeplus/credit/card";
    public static final String FETCH_CREDIT_CARD_DETAILS_EP = "primeplus/credit/card";
    public static final String FETCH_APPLICATION_DETAILS_EP = "primeplus/credit/application";

    public static final String SUBSCRIPTION_EP = "primeplus/user/subscription/external";
    public static final String SUBSCRIPTION_OFFER = "prime/prime/subscription/offer";
    public static final String ACTIVATE_MEMBERSHIP_EP = "prime/prime/membership/activate";
    public static final String FUTURE_ACTIVATION_EP = "oms/subscription/v1/futureActivation";
    public static final String BANNER_VIEWPORT_EP = "primeplus/viewport";

    public static final String PRE_ORDER_DETAIL_EP = "oms/order/v1/getPreOrderDetails";
    public static final String XCLUSIVE_EP = "mdm/payments/slot-data/tp_xclusive_categories";
    public static final String SUBSCRIPTION_LIST_EP = "primeplus/subscription/external";
    public static final String REWARD_CATALOG_EP = "prime/prime/user/reward/catalog";

    public static final String GET_USER_PREFERENCES_EP = "um/user/preference";
    public static final String CLAIM_MYSTERY_OFFER = "prime/prime/mysteryOffer/claim";
    public static final String COUPON_STATE_EP = "prime/prime/couponState/update";
    /**
     * The trailing slash leaves room for a value appended after it.
     */
    public static final String POLLING_EP = "poll/v1/orderStatus/";
    public static final String GET_PROFILE_REFERRAL_EP = "profile/referral";
    public static final String GET_PREFERENCES_EP = "prime/prime/preference";
    public static final String GET_CATEGORY_WISE_OFFERS_EP = "prime/search/categories/offer/v3";
    public static final String EXECUTE_DEACTIVATE_USER_EP = "um/user/account/delete";
    public static final String VALIDATE_CODE_EP = "subscription/concurrent/v1/codeDetails";
    public static final String GET_BENEFITS_EP = "prime/benefit";
    public static final String SEARCH_BENEFITS_EP = "prime/benefit/search";
    public static final String EVENT_DUMP_EP = "app-event-logger/v1/push";
    public static final String FEEDBACK_QUESTIONNAIRE_EP = "prime/prime/feedback";
    public static final String RECORD_RE_DIRECTION_EP = "offer-partner-redirection-event/v1/push";
    public static final String TICKETING_WEBFORM_EP = "ticketing";
    public static final String CLAIM_CASHBACK_EP = "prime/prime/cashback/claim";
    /**
     * Unlike the paths, these two start with a slash and act as suffixes. For example, "oms/order"
     * + DOWNLOAD gives "oms/order/download".
     */
    public static final String DELETE = "/delete";
    public static final String DOWNLOAD = "/download";
    public static final String PAYMENT_OFFERS_EP = "mdm/payments/pg-specific-gc-cache";
    public static final String PAYMENT_OFFER_DETAIL_EP = "prime/prime/offers/payment";
    public static final String SUPPORT_PAGE_EP = "support/home";
    public static final String GET_ADDRESS_CONFIG_EP = "prime/prime/address/config";
    public static final String GET_PIN_CODE_DETAIL_EP = "prime/prime/pincode";
    public static final String GET_SM_DETAILS_EP = "primeplus/subscriptionManagement";
    public static final String GET_SM_BUNDLE_PACK_EP = "prime/prime/user/intervention";

    /**
     * Declared as Object though each holds a string literal. String concatenation still works, but
     * passing one where a String is required needs a cast or toString.
     */
    public static final Object GET_CREDIT_SCORE = "primeplus/creditScore/detail";
    public static final Object GET_NON_LOGGED_IN_FEED = "primeplus/app/v1/loggedout/homepage";
    public static final Object GET_OTP_FOR_CREDIT_SCORE_EP = "primeplus/otp/send/creditScore";
    public static final Object RESEND_OTP_FOR_CREDIT_SCORE_EP = "primeplus/otp/resend/creditScore";
    public static final Object VERIFY_OTP_FOR_CREDIT_SCORE_EP = "primeplus/otp/verify/creditScore";
    public static final Object FETCH_CREDIT_CARDS_EP = "primeplus/credit/card/home";
    public static final Object UPDATE_CREDIT_USER_EP = "primeplus/credit/user";
    public static final Object GET_EARLY_RENEWAL_API_EP = "primeplus/melvoNia";
    public static final Object FETCH_PLAN_DETAILS_EP = "oms/order/v1/getPlanDetails";
    public static final Object FETCH_PRE_ORDER_DETAILS_V2_EP = "oms/order/v2/getPreOrderDetails";
    /**
     * A query string starting with "?", not a path; it is appended to a page address to set its
     * parameters.
     */
    public static final String VALUE_PROP_EP = "?theme=valueProps&hideHeader=true&hideFooter=true&hideSEO=true";
    public static final String FETCH_ACCOUNT_DEACTIVATION_DISCLAIMER_EP = "um/user/account/disclaimer";

    public static final String MISSING_OUT_OFFERS_EP = "primeplus/homepage";
    public static final String ODP_2_OFFER_DETAILS = "prime/prime/offer";
    public static final String ODP_2_CTA_DETAILS = "prime/prime/user/offer";
    public static final String ACTIVATE_OFFER_EP = "uf/user/offer/activate";
    public static final String FETCH_NEXT_BILLING_DATE = "primeplus/subscription/external/billingDate";
    public static final String OFFER_DETAIL_2_DYNAMIC_DATA_EP = "prime/offers/restaurant/dynamic";

    public static final String OFFER_DETAIL_2_STATIC_DATA_EP = "prime/offers/restaurant/static";

    public static final String LINK_REFERRAL_EP = "referral/v1/linkReferreToReferrar";
    public static final String GET_REFERRAL_CAMPAIGN_EP = "referral/v1/referralCampaigns";
    public static final String INIT_SUBSCRIBE_EP = "subscription/til/subscription/subscribe";
    public static final String TURN_OFF_AUTO_DEBIT_EP = "subscription/til/subscription/server/turnOffAutoDebit";
    public static final String RESTORE_TRANSACTION = "paymentsv2/external/v1/app/GPB/restore/purchase";
    /**
     * Trailing slash: an order value follows to complete the path.
     */
    public static final String TRANSACTION_ORDER_DETAILS_EP = "paymentsv2/external/v1/order-details/";
    public static final String PUSH_RATING_EP = "nps/v1/push";
    /**
     * Same text as MICRO_CREATE_ORDER_EP. It is a base that the DELETE or DOWNLOAD suffixes can
     * extend.
     */
    public static final String TRANSACTIONS_DOWNLOAD_INVOICE_EP = "oms/order";
    public static final String OFFER_DETAIL_EP = "search/offerDetail";


    /**
     * TPX ARCHIVE EP
     */
    public static final String TPX_ARCHIVE_EP = "feed/playlist";
    public static final String OFFER_LITE_EP = "OfferLite";

    /**
     * SSO profile image addresses. Entries 5 to 8 repeat the paths of 1 to 4 over http instead of
     * https, so both forms of each address are listed.
     */
    public static final String SSO_DEFAULT_IMAGE_1_URL = "https://avatars.sso.example/image/profile/0/default";
    public static final String SSO_DEFAULT_IMAGE_2_URL = "https://avatars.sso.example/image/profile/4/226403";
    public static final String SSO_DEFAULT_IMAGE_3_URL = "https://avatars.sso.example/image/profile/20/227345";
    public static final String SSO_DEFAULT_IMAGE_4_URL = "https://avatars.sso.example/image/profile/20/227770";
    public static final String SSO_DEFAULT_IMAGE_5_URL = "http://avatars.sso.example/image/profile/0/default";
    public static final String SSO_DEFAULT_IMAGE_6_URL = "http://avatars.sso.example/image/profile/4/226403";
    public static final String SSO_DEFAULT_IMAGE_7_URL = "http://avatars.sso.example/image/profile/20/227345";
    public static final String SSO_DEFAULT_IMAGE_8_URL = "http://avatars.sso.example/image/profile/20/227770";
    public static final String SSO_DEFAULT_IMAGE_9_URL = "https://avatars.sso.example/image/profile/4/224627";

    public static final String GET_ALL_STORIES_DATA = "primeplus/story/all";
    public static final String GET_USER_READ_STORIES = "primeplus/story/user/read";
    public static final String DO_MARK_READ_STORIES = "primeplus/story/read";

    public static final String SUBSCRIPTION_HISTORY_EP = "subscription/til/subscription/getSubscriptionPurchaseHistory";
}
