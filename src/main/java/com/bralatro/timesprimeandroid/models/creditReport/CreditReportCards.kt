/*
 * Groups a titled list of credit card entries from the "title" and "data" JSON keys. A missing key
 * gives an empty title or an empty list.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditReportCards(
    @SerializedName("title")
    protected var _title: String? = null,
    @SerializedName("data")
    protected var _creditCardsData: ArrayList<CreditCardDetails>? = null
) : Parcelable {
    val title: String
        get() = _title ?: ""
    /**
     * When _creditCardsData is null, each read returns a new empty list, so items added to it are
     * lost.
     */
    val creditCardsData: ArrayList<CreditCardDetails>
        get() = _creditCardsData ?: ArrayList()
}
