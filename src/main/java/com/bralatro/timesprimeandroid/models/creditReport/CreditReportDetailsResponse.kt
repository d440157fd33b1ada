/*
 * Holds a credit report response parsed by Gson and passed between Android components as a
 * Parcelable. Each nullable section is exposed through a getter that falls back to a
 * default-constructed object, and the CTA action is resolved from a raw string. writeToParcel
 * writes the action string first. For each of the five sections it then writes a presence int
 * followed by that section's own data, and CREATOR reads them back in the same order.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta.CreditScoreCtaAction
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CreditReportDetailsResponse (
    @SerializedName("action")
    protected var _action: String? = null,
    @SerializedName("userDetails")
    protected var _userData: CreditUserDetails? = null,
    @SerializedName("reportDetails")
    protected var _reportDetails: CreditReportDetails? = null,
    @SerializedName("consentDetails")
    protected var _consentDetails: ConsentDetails? = null,
    @SerializedName("panDetails")
    protected var _panDetails: PanDetails? = null,
    @SerializedName("errorScreenDetails")
    protected var _errorScreenDetails: ErrorScreenDetails? = null
) : Parcelable {

    val userDetails
        get() = _userData ?: CreditUserDetails()

    val reportDetails
        get() = _reportDetails ?: CreditReportDetails()

    val consentDetails
        get() = _consentDetails ?: ConsentDetails()

    val errorScreenDetails
        get() = _errorScreenDetails ?: ErrorScreenDetails()

    val panDetails
        get() = _panDetails ?: PanDetails()

    /**
     * The raw string is resolved through CreditScoreCtaAction.getAction, and a missing action
     * string falls back to DEFAULT.
     */
    val action: CreditScoreCtaAction
        get() {
            return _action?.let {
                CreditScoreCtaAction.getAction(it)
            } ?: CreditScoreCtaAction.DEFAULT
        }

    /**
     * Checks the raw field rather than errorScreenDetails, because that getter never returns null.
     * So this is true only when the response actually carried an errorScreenDetails object.
     */
    val isErrorCase
        get() = _errorScreenDetails != null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Before each nested section it writes 1 when the section is present and 0 when it is null, so
     * the reader knows whether to call that section's creator. Parcel data has no field names, so
     * this sequence must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_action)
        if (_userData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _userData!!.writeToParcel(parcel, flags)
        }
        if (_reportDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _reportDetails!!.writeToParcel(parcel, flags)
        }
        if (_consentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _consentDetails!!.writeToParcel(parcel, flags)
        }


        // panDetails is written fourth, between consentDetails and errorScreenDetails, to match
        // the positional argument order createFromParcel uses.
        if (_panDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _panDetails!!.writeToParcel(parcel, flags)
        }


        if (_errorScreenDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _errorScreenDetails!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditReportDetailsResponse> {
        /**
         * Constructor arguments are read positionally: the action string, then for each section a
         * flag and, when the flag is nonzero, that section's creator consuming its bytes. For
         * example, a response with only reportDetails yields flags 0,1,0,0,0, with the
         * reportDetails bytes right after the second flag.
         */
        override fun createFromParcel(parcel: Parcel): CreditReportDetailsResponse {
            return CreditReportDetailsResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CreditUserDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreditReportDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ConsentDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PanDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ErrorScreenDetails.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<CreditReportDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
