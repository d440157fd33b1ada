/*
 * Models the grievance block of a credit report as three nested Parcelable data classes: the
 * details hold a title and a call-to-action, and the call-to-action holds a label, an action type
 * and email data. Gson fills the nullable backing fields from the JSON keys on them, and the
 * public getters turn missing values into empty strings or freshly built default objects, so
 * callers never handle null. Each class writes its fields to a Parcel in declaration order, and
 * its CREATOR reads them back in exactly that order.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GrievanceDetails(
    @field:SerializedName("title")
    protected var _title: String? = null,

    @field:SerializedName("cta")
    protected var _cta: GrievanceCta? = null

) : Parcelable {
    val title: String
        get() = _title.orEmpty()

    /**
     * Builds a new default GrievanceCta on each read while the field is null, so two reads do not
     * return the same instance.
     */
    val cta: GrievanceCta
        get() = _cta ?: GrievanceCta()

    /**
     * Delegates to GrievanceData.isEmpty, so a missing call-to-action or missing data also counts
     * as empty. For example, a subject and body with no recipient still returns true.
     */
    fun isEmpty(): Boolean {
        return cta.data.isEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_title)
        // The 0/1 marker lets createFromParcel tell a null call-to-action from a present one;
        // without it every later read would be shifted.
        if (_cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _cta!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion acts as the static CREATOR field that Parcel looks up. It reads the
     * title string, then the marker int, then the nested fields, mirroring writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<GrievanceDetails> {
        override fun createFromParcel(parcel: Parcel): GrievanceDetails {
            return GrievanceDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else GrievanceCta.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<GrievanceDetails?> {
            return arrayOfNulls(size)
        }
    }

    data class GrievanceCta(
        @field:SerializedName("label")
        protected var _label: String? = null,

        @field:SerializedName("actionType")
        protected var _action: String? = null,

        @field:SerializedName("data")
        protected var _data: GrievanceData? = null
    ) : Parcelable {
        val label: String
            get() = _label.orEmpty()

        val action: String
            get() = _action.orEmpty()

        val data: GrievanceData
            get() = _data ?: GrievanceData()

        /**
         * Writes label, then action, then the data marker; GrievanceCta.createFromParcel depends
         * on this exact sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(_label)
            dest.writeString(_action)
            if (_data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                _data!!.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GrievanceCta> {
            override fun createFromParcel(parcel: Parcel): GrievanceCta {
                return GrievanceCta(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GrievanceData.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<GrievanceCta?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds the three parts of a grievance email, each defaulting to an empty string through
         * its getter.
         */
        data class GrievanceData(
            @field:SerializedName("emailTo")
            protected var _emailTo: String? = null,

            @field:SerializedName("emailSubject")
            protected var _emailSubject: String? = null,

            @field:SerializedName("emailBody")
            protected var _emailBody: String? = null
        ) : Parcelable {
            val emailTo: String
                get() = _emailTo.orEmpty()

            val emailSubject: String
                get() = _emailSubject.orEmpty()

            val emailBody: String
                get() = _emailBody.orEmpty()

            /**
             * Returns true as soon as any one part is empty, not only when all are. For example,
             * the values ("a@b", "", "text") give true.
             */
            fun isEmpty(): Boolean {
                return emailTo.isEmpty() || emailSubject.isEmpty() || emailBody.isEmpty()
            }

            /**
             * No presence markers are needed here because writeString and readString carry null
             * strings themselves.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(_emailTo)
                dest.writeString(_emailSubject)
                dest.writeString(_emailBody)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<GrievanceData> {
                override fun createFromParcel(parcel: Parcel): GrievanceData {
                    return GrievanceData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GrievanceData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
