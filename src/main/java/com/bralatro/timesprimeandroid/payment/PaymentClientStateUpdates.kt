/*
 * Lists the payment client's lifecycle and payment outcome states, each paired with a lowercase
 * string event key.
 */
package com.bralatro.timesprimeandroid.payment

enum class PaymentClientStateUpdates(val eventKey: String) {
    INIT_PAYMENT_CLIENT("init_payment_client"),
    ON_PAYMENT_CLIENT_CONNECTED("on_payment_client_connected"),
    ON_PAYMENT_CLIENT_DISCONNECTED("on_payment_client_disconnected"),
    ON_START_PAYMENT("on_start_payment"),
    ON_STOP_PAYMENT("on_stop_payment"),
    ON_FAILED_PAYMENT("on_failed_payment"),
    ON_PAYMENT_METHOD_SELECTED_BY_USER("on_payment_method_selected_by_user"),
    ON_REDIRECT_PAYMENT("on_redirect_payment"),
    /**
     * This key starts with on_failed, unlike the constant's own name.
     */
    ON_USER_CANCELLED("on_failed_user_cancelled")
}
