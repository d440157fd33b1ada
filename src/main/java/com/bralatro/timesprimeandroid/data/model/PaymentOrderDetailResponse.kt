/*
 * Holds a payment order's fields as Gson parses them from JSON. Six of the fields are stored in
 * underscore-prefixed nullable properties and read through getters that replace a missing value
 * with a non-null default.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class PaymentOrderDetailResponse(
    val action: String?,
    val customerEmail: String?,
    val customerId: String?,
    val customerMobile: String?,
    val environment: String?,
    val merchantId: String?,
    val merchantKeyId: String?,
    val orderDetails: String?,
    val requestId: String?,
    val signature: String?,
    @SerializedName("transactionId")
    protected var _transactionId: String?,
    @SerializedName("productId")
    protected var _productId: String?,
    @SerializedName("obfuscatedAccountId")
    protected var _obfuscatedAccountId: String?,
    @SerializedName("amount")
    protected var _amount: String?,
    @SerializedName("offerToken")
    protected var _offerToken: String?,
    @SerializedName("productType")
    protected var _productType: String?
)
{
    /**
     * A missing transactionId reads as an empty string, so callers never need a null check.
     */
    val transactionId: String
    get() {
        return _transactionId ?: ""
    }

    val productId: String
        get() {
            // When productId is absent, a fixed product id is returned rather than an empty
            // string, unlike the other getters.
            return _productId ?:"test_product_bralatro_1"
        }

    val productType: String
        get() {
            // A missing productType defaults to "inapp".
            return _productType ?:"inapp"
        }

    val offerToken: String
        get() {
            return _offerToken ?:""
        }

    val obfuscatedAccountId: String
    get() {
        return _obfuscatedAccountId ?: ""
    }
    val amount: String
        get() {
            return _amount ?: ""
        }
}
