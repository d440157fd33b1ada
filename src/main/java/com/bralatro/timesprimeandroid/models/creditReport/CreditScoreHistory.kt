/*
 * Records one dated point in a credit score history, read by Gson and parcelable, with non-null
 * accessors over nullable fields.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditScoreHistory(@SerializedName("score") protected var _score: Int? = null,
                              @SerializedName("created") protected var _created: Long? = null) : Parcelable {

    val createdDate: Long
            get() = _created ?: 0

    /**
     * A missing score reads as -1, while a missing timestamp reads as 0.
     */
    val score: Int
            get() = if (_score == null) -1 else _score ?: 0
}
