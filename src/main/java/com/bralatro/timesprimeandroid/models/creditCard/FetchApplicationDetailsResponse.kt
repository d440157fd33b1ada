/*
 * Holds a credit-card application-details response that Gson fills from the SerializedName keys,
 * and copies its nested parts into an Android Parcel by hand. ApplicationDetails holds a list of
 * CreditCardApplication entries, and each entry may hold a list of CreditApplicationTimeline
 * steps. Each level writes its own fields and then calls the child's writeToParcel; the matching
 * CREATOR reads the fields back in the same order. A Parcel stores no field names, so any change
 * to the write order must be made to the read order too. Each nullable object, list or Boolean is
 * preceded by an int flag: 0 means null and 1 means a value follows.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The outer wrapper does not implement Parcelable, so only applicationView can be put into a
 * Parcel.
 */
data class FetchApplicationDetailsResponse(
        @SerializedName("actionType") val actionType: String,
        @SerializedName("applicationView") val applicationView: ApplicationDetails
) {
    data class ApplicationDetails(
        @SerializedName("heading") val heading: String?,
        @SerializedName("subHeading") val subHeading: String?,
        @SerializedName("application") val applications: ArrayList<CreditCardApplication>?,
        @SerializedName("allCardCta") val allCardsCta: CtaDetails?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(heading)
                writeString(subHeading)
                // A list is written as the flag, then the size, then each element. An empty list
                // writes 1 then 0 and reads back as an empty list rather than null.
                if (applications == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(applications.size)
                    applications.forEach {
                        it.writeToParcel(this, flags)
                    }
                }
                // The CTA is written after the whole list, so it is read only after every
                // application record has been read.
                if(allCardsCta == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    allCardsCta.writeToParcel(this,flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<ApplicationDetails> {
            override fun createFromParcel(parcel: Parcel): ApplicationDetails {
                return with(parcel) {
                    // The arguments are read in the order they were written. For the list, the
                    // first readInt is the null flag; the second, read only when the flag is
                    // nonzero, is the size. For example, a two-item list reads 1, then 2, then two
                    // CreditCardApplication records.
                    ApplicationDetails(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt().let { size ->
                            ArrayList<CreditCardApplication>(size).also {
                                for (i in 0 until size) {
                                    // Each element reads its own fields from the shared parcel
                                    // position. If CreditCardApplication's write and read orders
                                    // differ, every read after it shifts, including allCardsCta.
                                    it.add(CreditCardApplication.CREATOR.createFromParcel(this))
                                }
                            }
                        },
                        if(readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(this)
                    )
                }
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<ApplicationDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Serves both as an image item for ImageViewPagerHolder, through imageName, and as a
     * Parcelable application entry.
     */
    data class CreditCardApplication(
        @SerializedName("id") val id: String?,
        @SerializedName("productId") val productId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("footer") val footer: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("benefitCta") val benefitCta: CtaDetails?,
        @SerializedName("bottomCta") val bottomCta: CtaDetails?,
        @SerializedName("tpGemsDetail") val tpGemsDetail: GemsModel?,
        @SerializedName("timeline") val timeline: ArrayList<CreditApplicationTimeline>?
    ): ImageViewPagerHolder.ImageItem, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(productId)
                writeString(title)
                writeString(footer)
                writeString(image)
                // The three optional children are written in the order benefitCta, bottomCta,
                // tpGemsDetail, each after its own flag. This order must match the three flag
                // checks in createFromParcel.
                if (benefitCta == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    benefitCta.writeToParcel(this,flags)
                }
                if (bottomCta == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    bottomCta.writeToParcel(this,flags)
                }
                if (tpGemsDetail == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    tpGemsDetail.writeToParcel(this,flags)
                }

                // The timeline uses the same flag, size and elements layout as the applications
                // list in ApplicationDetails.
                if(timeline == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    parcel.writeInt(timeline.size)
                    timeline.forEach {
                        it.writeToParcel(this,flags)
                    }
                }
            }
        }

        /**
         * The pager shows the application's image field.
         */
        override val imageName: String? get() {
            return image
        }

        companion object CREATOR : Parcelable.Creator<CreditCardApplication> {
            override fun createFromParcel(parcel: Parcel): CreditCardApplication {
                return with(parcel) {
                    // GemsModel is read through kotlinx.parcelize's parcelableCreator, which
                    // resolves that class's CREATOR. It is written with
                    // tpGemsDetail.writeToParcel, so both sides must agree on its layout.
                    CreditCardApplication(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if(readInt()==0) null else CtaDetails.CREATOR.createFromParcel(this),
                        if(readInt()==0) null else CtaDetails.CREATOR.createFromParcel(this),
                        if(readInt()==0) null else parcelableCreator<GemsModel>().createFromParcel(this),
                        if(readInt() == 0) null else readInt().let { size ->
                            ArrayList<CreditApplicationTimeline>(size).also {
                                for(i in 0 until size) {
                                    it.add(CreditApplicationTimeline.CREATOR.createFromParcel(this))
                                }
                            }
                        }
                    )
                }
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<CreditCardApplication?> {
                return arrayOfNulls(size)
            }
        }

        data class CreditApplicationTimeline(
            @SerializedName("completed") val completed: Boolean?,
            @SerializedName("title") val title: String?,
            @SerializedName("icon") val icon: String?,
            @SerializedName("subTitle") val subTitle: String?
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    // A nullable Boolean takes up to two ints. Null writes only 0, true writes 1
                    // then 1, and false writes 1 then 0.
                    if (completed == null){
                        writeInt(0)
                    }else{
                        writeInt(1)
                        writeInt(if(completed) 1 else 0)
                    }
                    writeString(title)
                    writeString(icon)
                    writeString(subTitle)
                }
            }

            companion object CREATOR : Parcelable.Creator<CreditApplicationTimeline> {
                override fun createFromParcel(parcel: Parcel): CreditApplicationTimeline {
                    return with(parcel) {
                        // The second readInt runs only when the flag is nonzero, and any nonzero
                        // value becomes true. A null completed value therefore uses one int and is
                        // followed directly by title.
                        CreditApplicationTimeline(
                            if(readInt() == 0)  null else readInt() != 0,
                            readString(),
                            readString(),
                            readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<CreditApplicationTimeline?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
