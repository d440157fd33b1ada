/*
 * Holds a credit-card screen response that Gson fills from JSON through the SerializedName keys,
 * and that can be passed between Android components as a Parcelable. The outer type carries
 * optional sections (card list, empty state, user profile, form, application), loader text, filter
 * tags, filters and a search flag. Each nested section is its own Parcelable, with a hand-written
 * writeToParcel and a Creator that reads it back. A Parcel stores no field names, so every writer
 * and its reader must handle the same fields in the same order, with the same presence flags and
 * size prefixes. Adding or reordering a field means changing both sides together.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null or false, so a constructor call with no arguments yields a
 * response in which every section is absent and search is off.
 */
data class FetchCardsResponse(
    @SerializedName("actionType")private val _actionType: String? = null,
    @SerializedName("cardView") val cardView: CardView? = null,
    @SerializedName("noCardView") val noCardView: NoCardView? = null,
    @SerializedName("userProfile") val creditUserProfile: CreditUserProfile? = null,
    @SerializedName("formDetails") val formDetails: FormDetails? = null,
    @SerializedName("applicationView") val applicationView: FetchApplicationDetailsResponse.ApplicationDetails ? = null,
    @SerializedName("cardDetailsLoaderMessage") val cardDetailsLoaderMessage: String ? = null,
    @SerializedName("filterTags") val filterTagList: ArrayList<CreditCardCategory> ? = null,
    @SerializedName("filters") val filterList: ArrayList<CreditCardFilterType> ? = null,
    @SerializedName("searchEnabled") val searchEnabled: Boolean = false
) : Parcelable {

    /**
     * The raw string stays private, and each read maps it through
     * CreditCardActionType.getCreditCardActionType. A null raw value is passed as an empty string,
     * so this property is never null, and which type that empty string maps to is decided by that
     * function.
     */
    val actionType: CreditCardActionType
        get() = CreditCardActionType.getCreditCardActionType(_actionType?:"")

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The raw string is written, not the mapped type, so a round trip rebuilds exactly what
        // was parsed. writeString accepts null, and readString returns it.
        parcel.writeString(_actionType)
        if(cardView == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The section writes itself straight into this parcel after its flag, without storing
            // a class name, so the reader must call that section's own CREATOR at the same point.
            cardView.writeToParcel(parcel, flags)
        }
        if(noCardView == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            noCardView.writeToParcel(parcel, flags)
        }
        if(creditUserProfile == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            creditUserProfile.writeToParcel(parcel, flags)
        }
        if(formDetails == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            formDetails.writeToParcel(parcel, flags)
        }
        if(applicationView == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            applicationView.writeToParcel(parcel, flags)
        }
        // Plain strings need no presence flag, because writeString and readString handle null
        // themselves.
        parcel.writeString(cardDetailsLoaderMessage)
        if(filterTagList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A list writes flag 1, then its count, then each item; two tags write 1, 2, tag0,
            // tag1. An empty list writes 1 then 0, so it reads back as an empty list, not as null.
            parcel.writeInt(filterTagList.size)
            filterTagList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(filterList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(filterList.size)
            filterList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (searchEnabled) 1 else 0)
    }

    /**
     * No file descriptors are carried, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel field by field. One missed or extra readInt shifts every
     * later value and corrupts the rest of the object.
     */
    class Creator : Parcelable.Creator<FetchCardsResponse> {
        override fun createFromParcel(parcel: Parcel): FetchCardsResponse {
            val actionType = parcel.readString()
            // Each readInt here consumes the presence flag. A 0 means null, and nothing else is
            // read for that field before moving on.
            val cardView = if(parcel.readInt() == 0) null else CardView.CREATOR.createFromParcel(parcel)
            val noCardView = if(parcel.readInt() == 0) null else NoCardView.CREATOR.createFromParcel(parcel)
            val creditUserProfile = if(parcel.readInt() == 0) null else CreditUserProfile.CREATOR.createFromParcel(parcel)
            val formDetails = if(parcel.readInt() == 0) null else FormDetails.CREATOR.createFromParcel(parcel)
            val applicationView = if(parcel.readInt() == 0) null
                else FetchApplicationDetailsResponse.ApplicationDetails.CREATOR.createFromParcel(parcel)
            val cardDetailsLoaderMessage = parcel.readString()
            val filterTagList: ArrayList<CreditCardCategory>? = if(parcel.readInt() == 0) null
            else {
                // The count comes right after the flag and also sets the list's initial capacity.
                // The loop then reads exactly that many items, one CREATOR call each.
                val size = parcel.readInt()
                val list = ArrayList<CreditCardCategory>(size)
                for (i in 0 until size) {
                    list.add(CreditCardCategory.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val filterList: ArrayList<CreditCardFilterType>? = if(parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                val list = ArrayList<CreditCardFilterType>(size)
                for (i in 0 until size) {
                    list.add(CreditCardFilterType.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Read last because it was written last.
            val searchEnabled = parcel.readInt() != 0
            return FetchCardsResponse(actionType, cardView, noCardView, creditUserProfile, formDetails,
                applicationView, cardDetailsLoaderMessage, filterTagList, filterList, searchEnabled)
        }

        override fun newArray(size: Int): Array<FetchCardsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FetchCardsResponse> = Creator()
    }

    /**
     * Card-list section. Its cta is a var, so it can be swapped after parsing, and its value at
     * write time is what gets parcelled.
     */
    data class CardView(
        @SerializedName("heading") val heading: String ? = null,
        @SerializedName("subHeading") val subHeading: String ? = null,
        @SerializedName("cta") var ctaDetails: CtaDetails ? = null,
        @SerializedName("cards")private val _cardList: ArrayList<CreditCardModel> ? = null
    ) : Parcelable {

        /**
         * A missing list yields a new empty list on each read, so items added to that returned
         * list are not kept in this object.
         */
        val cardList: ArrayList<CreditCardModel>
            get() = _cardList ?: arrayListOf()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(heading)
            parcel.writeString(subHeading)
            // ctaDetails is a mutable property, so it is copied to a local before the null check;
            // Kotlin does not smart-cast a var property, and the copy keeps the checked value and
            // the written value the same.
            val ctaDetails = this.ctaDetails
            if(ctaDetails == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                ctaDetails.writeToParcel(parcel, flags)
            }
            // The private _cardList is written, not the cardList getter, so a null list stays null
            // after a round trip instead of becoming empty.
            if(_cardList == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(_cardList.size)
                _cardList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<CardView> {
            override fun createFromParcel(parcel: Parcel): CardView {
                val heading = parcel.readString()
                val subHeading = parcel.readString()
                val ctaDetails = if(parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel)
                var cardList: ArrayList<CreditCardModel>? = null
                // Any nonzero flag counts as present, which matches the 1 the writer stores.
                if(parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    cardList = ArrayList(size)
                    for (i in 0 until size) {
                        cardList.add(CreditCardModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return CardView(heading, subHeading, ctaDetails, cardList)
            }

            override fun newArray(size: Int): Array<CardView?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardView> = Creator()
        }
    }

    /**
     * Empty-state section. It has two independent CTA slots, each written with its own presence
     * flag.
     */
    data class NoCardView(
        @SerializedName("heading") val heading: String ? = null,
        @SerializedName("subHeading") val subHeading: String ? = null,
        @SerializedName("cta") val ctaDetails: CtaDetails ? = null,
        @SerializedName("footer") val footer: String ? = null,
        @SerializedName("image") val image: String ? = null,
        @SerializedName("bottomCTA") val bottomCTA: CtaDetails ? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(heading)
            parcel.writeString(subHeading)
            if(ctaDetails == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                ctaDetails.writeToParcel(parcel, flags)
            }
            parcel.writeString(footer)
            parcel.writeString(image)
            if(bottomCTA == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                bottomCTA.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<NoCardView> {
            override fun createFromParcel(parcel: Parcel): NoCardView {
                // Kotlin evaluates arguments left to right, so the reads happen in constructor
                // parameter order, which matches the write order above.
                return NoCardView(
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NoCardView?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoCardView> = Creator()
        }
    }

    /**
     * Form section. It holds the consent state, optional age and salary bounds, loader messages,
     * choice lists and an optional tip; consent is a var, so it can change before the form is
     * parcelled again.
     */
    data class FormDetails(
        @SerializedName("completed") val completed: Boolean = false,
        @SerializedName("consent") var consent: Boolean = false,
        @SerializedName("consentMessage") val consentMessage: String ? = null,
        @SerializedName("consentUrl") val consentUrl: String ? = null,
        @SerializedName("minAge") val minAge: Int ? = null,
        @SerializedName("maxAge") val maxAge: Int ? = null,
        @SerializedName("minSalary") val minSalary: Int ? = null,
        @SerializedName("creditScoreLoaderMessage") val creditScoreLoaderMessage: String ? = null,
        @SerializedName("formSubmissionLoaderMessage") val formSubmissionLoaderMessage: String ? = null,
        @SerializedName("gender") val genderList: ArrayList<FormSelecterItem> ? = null,
        @SerializedName("employmentType") val employmentTypeList: ArrayList<FormSelecterItem> ? = null,
        @SerializedName("quickTip") val quickTipDetails: QuickTip ? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both booleans go first, as 1 or 0, ahead of every optional field.
            parcel.writeInt(if(completed) 1 else 0)
            parcel.writeInt(if(consent) 1 else 0)
            parcel.writeString(consentMessage)
            parcel.writeString(consentUrl)
            // Optional ints need a flag because 0 is a valid value. A minAge of 21 writes 1 then
            // 21; a null writes only 0.
            if(minAge == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(minAge)
            }
            if(maxAge == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(maxAge)
            }
            if (minSalary == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(minSalary)
            }
            parcel.writeString(creditScoreLoaderMessage)
            parcel.writeString(formSubmissionLoaderMessage)
            // Gender and employment lists use the same flag, count and items layout as the outer
            // filter lists.
            if(genderList == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(genderList.size)
                genderList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if(employmentTypeList == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(employmentTypeList.size)
                employmentTypeList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if(quickTipDetails == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                quickTipDetails.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<FormDetails> {
            override fun createFromParcel(parcel: Parcel): FormDetails {
                val completed = parcel.readInt() != 0
                val consent = parcel.readInt() != 0
                val consentMessage = parcel.readString()
                val consentUrl = parcel.readString()
                // The first readInt is the flag. The second, read only when the flag is nonzero,
                // is the value itself.
                val minAge = if(parcel.readInt() == 0) null else parcel.readInt()
                val maxAge = if(parcel.readInt() == 0) null else parcel.readInt()
                val minSalary = if(parcel.readInt() == 0) null else parcel.readInt()
                val creditScoreLoaderMessage = parcel.readString()
                val formSubmissionLoaderMessage = parcel.readString()
                val genderList: ArrayList<FormSelecterItem>? = if(parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<FormSelecterItem>(size)
                    for (i in 0 until size) {
                        list.add(FormSelecterItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val employmentTypeList: ArrayList<FormSelecterItem>? = if(parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<FormSelecterItem>(size)
                    for (i in 0 until size) {
                        list.add(FormSelecterItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // The tip is read last, matching its position at the end of writeToParcel.
                val quickTipDetails = if(parcel.readInt() == 0) null else QuickTip.CREATOR.createFromParcel(parcel)
                return FormDetails(completed, consent, consentMessage, consentUrl, minAge, maxAge, minSalary,
                    creditScoreLoaderMessage, formSubmissionLoaderMessage, genderList, employmentTypeList,
                    quickTipDetails)
            }

            override fun newArray(size: Int): Array<FormDetails?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FormDetails> = Creator()
        }

        /**
         * A label and value pair used for both the gender and the employment-type choices.
         */
        data class FormSelecterItem(
            @SerializedName("label") val label: String ? = null,
            @SerializedName("value") val value: String ? = null
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(label)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<FormSelecterItem> {
                override fun createFromParcel(parcel: Parcel): FormSelecterItem {
                    // The label is read before the value, in the same order the writer used.
                    return FormSelecterItem(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<FormSelecterItem?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FormSelecterItem> = Creator()
            }
        }
    }

    /**
     * Tip block with header, help text, image and an optional CTA; it is parcelled inside
     * FormDetails.
     */
    data class QuickTip(
        @SerializedName("header") val header: String ? = null,
        @SerializedName("helpText") val helpText: String ? = null,
        @SerializedName("image") val image: String ? = null,
        @SerializedName("cta") val ctaDetails: CtaDetails ? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(header)
            parcel.writeString(helpText)
            parcel.writeString(image)
            if(ctaDetails == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                ctaDetails.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<QuickTip> {
            override fun createFromParcel(parcel: Parcel): QuickTip {
                // The three strings come first, then the CTA flag, read in argument order to match
                // the writer.
                return QuickTip(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else CtaDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<QuickTip?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuickTip> = Creator()
        }
    }
}
