/*
 * Models a delayed-payments section that Gson reads from "title", "label" and "data", exposing
 * non-null values and copying the section label onto each detail entry when the list is read.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditReportDelayedPayments (
    @SerializedName("title") protected var _header:String ?= null,
    @SerializedName("label") protected var _label:String? = null,
    @SerializedName("data") protected var _data:ArrayList<DelayedPaymentDetails> ?= null
): Parcelable
{
    val header:String  get() = _header ?: ""

    // Each entry gets the shared label before it is handed out
    val data:ArrayList<DelayedPaymentDetails>
        get()
        {
            // A null list returns a new empty list that is not stored.
            val data = _data ?: return arrayListOf()
            // Changes the stored entries in place on every read, so each entry keeps the label
            // afterwards.
            data.forEach {
                it.itemLabel = this.itemLabel
            }
            return data
        }
    private val itemLabel: String get() = _label ?: ""
}
