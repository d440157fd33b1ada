/*
 * ScoreHistoryDetails carries the graph bounds and the list of past scores from JSON, and turns
 * them into chart inputs. The two history getters return parallel lists in list order: createdDate
 * values for the x-axis and score values for the points. A bound defaults to -1 when it is absent.
 * The Parcel layout is a flag and value for min, then for max, then a flag, size and entries for
 * the history, and the private constructor must read back in exactly that order.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ScoreHistoryDetails(
    @SerializedName(value = "graphLowerBound") protected var _userMinScore: Int? = null,

    @SerializedName(value = "graphUpperBound") protected var _userMaxScore: Int? = null,

    @SerializedName(value = "scoreHistory") protected var _scoreHistory: ArrayList<CreditScoreHistory>? = null
) : Parcelable {

    private val scoreHistory: ArrayList<CreditScoreHistory>
        get() = _scoreHistory ?: ArrayList()

    /**
     * -1 is the value used when the bound was not in the data.
     */
    val userMaxScore: Int
        get() = _userMaxScore ?: -1
    val userMinScore: Int
        get() = _userMinScore ?: -1

    /**
     * Index i here matches index i of getScoresForScoreHistory, since both walk the same list; the
     * result is empty when the history is null.
     */
    fun getXAxisLabelForScoreHistory(): List<Long> {
        return mutableListOf<Long>().apply {
            scoreHistory.forEach {
                add(it.createdDate)
            }
        }
    }

    fun getScoresForScoreHistory(): List<Int> {
        return mutableListOf<Int>().apply {
            scoreHistory.forEach {
                add(it.score)
            }
        }
    }

    // Each nullable value is preceded by a presence flag (0 = null); the list also by its size
    private constructor(parcel: Parcel) : this(
        (if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }),
        (if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<CreditScoreHistory>(size).apply {
                var i = 0
                while (i != size) {
                    // parcelableCreator from kotlinx.parcelize supplies CreditScoreHistory's
                    // creator, which must read what history.writeToParcel writes.
                    add(parcelableCreator<CreditScoreHistory>().createFromParcel(parcel))
                    i++
                }
            }
        }
    )

    /**
     * A line needs at least two points, so a single entry gives false, as does an absent or empty
     * list.
     */
    fun isScoreHistoryAvailable(): Boolean {
        return scoreHistory.isNotEmpty() && scoreHistory.size >= 2
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (_userMinScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The var cannot be smart-cast, so !! is used after the null check.
            parcel.writeInt(_userMinScore!!)
        }
        if (_userMaxScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_userMaxScore!!)
        }
        val list = _scoreHistory
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (history in list) {
                history.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoreHistoryDetails> {
        override fun createFromParcel(parcel: Parcel): ScoreHistoryDetails {
            return ScoreHistoryDetails(parcel)
        }

        override fun newArray(size: Int): Array<ScoreHistoryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
