/*
 * Describes one credit card entry in the report. Gson fills nullable backing fields from JSON
 * keys, and the getters turn null into an empty string. The entry identifies itself as a
 * CREDIT_CARD item through BaseCreditReportItems.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditCardDetails(
    @SerializedName("bankName")
    protected var _bankName: String? = null,
    @SerializedName("label")
    protected var _label: String? = null,
    @SerializedName("type")
    protected var _productType: String? = null,
    @SerializedName("creditLimit")
    protected var _creditLimit: String? = null,
    @SerializedName("icon")
    protected var _icon: String? = null,
    @SerializedName("status")
    protected var _isActive: String? = null
) : BaseCreditReportItems, Parcelable {

    // Not part of the parcel; every instance starts as a credit card item
    override var viewType: CreditObjectUiType = CreditObjectUiType.CREDIT_CARD

    val bankName: String
        get() = _bankName ?: ""

    val label: String
        get() = _label ?: ""

    /**
     * Reads the JSON "type" key, which is stored in _productType.
     */
    val type: String
        get() = _productType ?: ""

    val icon: String
        get() = _icon ?: ""

    val creditLimit: String
        get() = _creditLimit ?: ""

    /**
     * Returns true only for the exact, case-sensitive status "ACTIVE". Null, "active" and every
     * other value give false.
     */
    fun isActive(): Boolean {
        return this._isActive == "ACTIVE"
    }
}
