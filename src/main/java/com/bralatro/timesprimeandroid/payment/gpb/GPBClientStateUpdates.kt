/*
 * Lists the billing client's connection, lifecycle, purchase and failure updates, each paired with
 * a distinct lowercase key string that names the update.
 */
package com.bralatro.timesprimeandroid.payment.gpb

/**
 * Code that matches updates by string must compare against key, not the constant name, because
 * they differ in places: ON_START_BILLING has key on_start_gpb_billing, and ON_FAILED_GPB_ERROR
 * has key on_failed_gpb_billing_error.
 */
internal enum class GPBClientStateUpdates(val key:String) {
    ON_GPB_BILLING_CLIENT_CONNECTED("on_gpb_billing_client_connected"),
    ON_GPB_BILLING_CLIENT_DISCONNECTED("on_gpb_billing_client_disconnected"),

    /**
     * Billing start and stop, purchase updates and product detail fetch results follow; the
     * purchase update has separate synchronous and async keys.
     */
    ON_START_BILLING("on_start_gpb_billing"),
    ON_STOP_BILLING("on_stop_gpb_billing"),
    ON_GPB_PURCHASE_UPDATED("on_gpb_purchase_updated"),
    ON_GPB_PURCHASE_UPDATED_ASYNC("on_gpb_purchase_updated_async"),
    ON_GPB_PRODUCT_DETAILS_FETCHED("on_gpb_product_details_fetched"),
    ON_FAILED_GPB_PRODUCT_RETRIEVAL("on_failed_gpb_product_retrieval"),

    /**
     * Every constant from here on is a failure outcome, and each key begins with on_failed_gpb.
     */
    ON_FAILED_GPB_TRANSACTION_PENDING("on_failed_gpb_transaction_pending"),
    ON_FAILED_GPB_BILLING_UNAVAILABLE("on_failed_gpb_billing_unavailable"),
    ON_FAILED_GPB_ERROR("on_failed_gpb_billing_error"),
    ON_FAILED_GPB_DEVELOPER_ERROR("on_failed_gpb_billing_developer_error"),
    ON_FAILED_GPB_FEATURE_NOT_SUPPORTED("on_failed_gpb_feature_not_supported"),
    ON_FAILED_GPB_ITEM_ALREADY_OWNED("on_failed_gpb_item_already_owned"),
    ON_FAILED_GPB_ITEM_NOT_OWNED("on_failed_gpb_item_not_owned"),
    ON_FAILED_GPB_ITEM_UNAVAILABLE("on_failed_gpb_item_unavailable"),
    ON_FAILED_GPB_SERVICE_DISCONNECTED("on_failed_gpb_service_disconnected"),
    ON_FAILED_GPB_SERVICE_TIMEOUT("on_failed_gpb_service_timeout"),
    ON_FAILED_GPB_SERVICE_UNAVAILABLE("on_failed_gpb_service_unavailable"),
    ON_FAILED_GPB_USER_CANCELLED("on_failed_gpb_user_cancelled"),
    ON_FAILED_GPB_CLIENT_NOT_READY("on_failed_gpb_client_not_ready")
}
