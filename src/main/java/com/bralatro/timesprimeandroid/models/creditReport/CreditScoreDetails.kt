/*
 * Holds a credit score that Gson fills from JSON and that is passed between Android components as
 * a Parcelable. Nullable backing fields sit behind non-null read-only accessors. Each accessor
 * replaces a missing value with a fixed default: -1 for the numbers, empty text for strings and
 * white for the colour.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import app.util2.isNotEmptyAndNotBlank

@Parcelize
data class CreditScoreDetails(
    @SerializedName("score") protected var _score: Int? = null,
    @SerializedName("unit") protected var _unit: String? = null,
    @SerializedName("minScore") protected var _minScore: Int? = null,
    @SerializedName("maxScore") protected var _maxScore: Int? = null,
    @SerializedName("impact") protected var _impact: String? = null,
    @SerializedName("label") protected var _label: String? = null,
    @SerializedName("colorCode") protected var _colorCode: String? = null
) : Parcelable {

    // Falls back to white when no usable colour code is set
    val colorCode: String
        get() = if (_colorCode?.isNotEmptyAndNotBlank() == true) (_colorCode ?: "#FFFFFF") else "#FFFFFF"

    val impact: String
        get() = _impact ?: ""

    val label: String
        get() = _label ?: ""

    val maxScore: Int
        get() = if (_maxScore == null) -1 else _maxScore ?: -1

    val minScore: Int
        get() = if (_minScore == null) -1 else _minScore ?: -1

    /**
     * Score, minScore and maxScore all read -1 when absent, so a missing score can be told apart
     * from a real score of 0.
     */
    val score: Int
        get() = if (_score == null) -1 else _score ?: -1

    val unit: String
        get() = _unit ?: ""
}
