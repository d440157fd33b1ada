/*
 * Maps a Gson response's raw action string to a CreditScoreCtaAction and carries two optional
 * CtaDetails, the second read from the "cta" key. It parcels itself field by field, putting a
 * presence flag before each CTA that the CREATOR reads before deciding whether to rebuild that
 * CTA.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta

data class UpdateCreditUserResponse(
    @SerializedName("success") private val success: Boolean = false,
    @SerializedName("action") private val _action: String? = null,
    @SerializedName("formCompletionCta") val formCompletionCta: CtaDetails? = null,
    @SerializedName("cta") val landingPageFormCta: CtaDetails? = null

) : Parcelable {

    val action: CreditReportCta.CreditScoreCtaAction
        get() {
            // A null action string yields DEFAULT without calling getAction.
            return _action?.let { CreditReportCta.CreditScoreCtaAction.getAction(it) }
                ?: CreditReportCta.CreditScoreCtaAction.DEFAULT
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(_action)
        // Each CTA is written as 1 followed by its own parcel data, or as just 0; for example,
        // success true, action "X" and no CTAs writes 1, "X", 0, 0.
        formCompletionCta.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } else parcel.writeInt(0)
        }
        landingPageFormCta.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } else parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<UpdateCreditUserResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateCreditUserResponse {
            return UpdateCreditUserResponse(
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) CtaDetails.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) CtaDetails.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UpdateCreditUserResponse?> = arrayOfNulls(size)
    }
}
