package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class CreditReportCards(
    @c_2("title")
    protected var _title: String? = null,
    @c_2("data")
    protected var _creditCardsData: ArrayList<CreditCardDetails>? = null
) : Parcelable {
    val title: String
        get() = _title ?: ""
    /**
     * With no data, each read returns a new empty list, so items added to it are lost.
     */
    val creditCardsData: ArrayList<CreditCardDetails>
        get() = _creditCardsData ?: ArrayList()
}
