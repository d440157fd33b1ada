/*
 * Parcels a plan CTA response made of optional widget details, a payment flag, and optional gems
 * and cta objects. Each nullable object is written as an int presence flag followed by its own
 * parcel data, and the boolean is written as 1 or 0. The Parcel constructor reads these back in
 * the same order, so both sides must change together.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import kotlinx.parcelize.parcelableCreator

class GetPlanCTAResponse(
    var widgetDetails: WidgetDetailsModel?,
    var paymentRequired: Boolean,
    var tpGemsDetail: GemsModel?,
    var cta: CtaDetails?
) : Parcelable {
    /**
     * WidgetDetailsModel and GemsModel are rebuilt through parcelize's parcelableCreator, while
     * CtaDetails uses its own CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0)null else parcelableCreator<WidgetDetailsModel>().createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt()==0)null else parcelableCreator<GemsModel>().createFromParcel(parcel),
        if (parcel.readInt()==0)null else CtaDetails.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (widgetDetails==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The !! is needed because smart casts do not apply to a mutable var property after
            // its null check.
            widgetDetails!!.writeToParcel(parcel,flags)
        }
        // Any nonzero int reads back as true, so 1 and 0 round-trip to true and false.
        parcel.writeInt(if (paymentRequired)1 else 0)
        if (tpGemsDetail==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            tpGemsDetail!!.writeToParcel(parcel,flags)
        }
        if (cta==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cta!!.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetPlanCTAResponse> {
        override fun createFromParcel(parcel: Parcel): GetPlanCTAResponse {
            return GetPlanCTAResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetPlanCTAResponse?> {
            return arrayOfNulls(size)
        }
    }


}
