/*
 * Maps a billing mode string to a gateway type, falling back to DEFAULT.
 */
package com.bralatro.timesprimeandroid.payment

enum class PaymentGatewayType(val type: String) {
    PLAY_BILLING("gpb"),
    JUS_PAY("juspay"),
    DEFAULT("null");

    companion object {
        fun getPaymentGatewayEnum(billingMode: String): PaymentGatewayType {
            return try {
                // Matching ignores case, so "GPB" yields PLAY_BILLING; first throws when nothing
                // matches, and the catch returns DEFAULT.
                values().first {
                    it.type.equals(
                        billingMode,
                        true
                    )
                }
            } catch (e: Exception) {
                DEFAULT
            }
        }
    }
}
