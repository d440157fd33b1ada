/*
 * Holds a JSON payload mapped by Gson onto nullable backing fields, exposes non-null read views
 * over them, and flattens the whole object to and from an Android Parcel by hand. Each public
 * getter substitutes a default when its backing field is absent. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order, with every nested object
 * preceded by an int presence flag. Adding or reordering a field therefore means changing the
 * constructor, the writer and the reader together.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor's parameter order is also the order in which createFromParcel passes values
 * positionally, so it must stay aligned with the write sequence.
 */
data class CreditReportDetails(
    @SerializedName("header")
    protected var _header: String? = null,
    @SerializedName("summaryHeader")
    protected var _summaryHeader: String? = null,
    @SerializedName("scoreDetails")
    protected var _creditScoreDetails: CreditScoreDetails? = null,
    @SerializedName("scoreHistoryDetails")
    protected var _scoreHistoryDetails: ScoreHistoryDetails? = null,
    @SerializedName("refreshCta")
    protected var _refreshCta: CreditReportCta? = null,
    @SerializedName("loans")
    protected var _loanDetails: CreditReportLoans? = null,
    @SerializedName("creditCards")
    protected var _creditCards: CreditReportCards? = null,
    @SerializedName("reportSummary")
    protected var _reportSummary: ReportSummary? = null,
    @SerializedName("grievanceDetails")
    protected var _grievanceDetails: GrievanceDetails? = null,
    @SerializedName("cardSection")
    var cardSection: EligibleCardSectionModel? = null,
    @SerializedName("delayedPaymentDetails")
    protected var _delayedPayments: CreditReportDelayedPayments? = null,
) : Parcelable {

    /**
     * When the JSON omits "header", this fixed text is shown instead.
     */
    val header: String
        get() = _header ?: "Your Credit Score"
    val summaryHeader: String
        get() = _summaryHeader ?: ""
    /**
     * While a backing field is null, each of these getters builds a fresh default object on every
     * call, so changes made to a returned default are not kept in this instance.
     */
    val scoreDetails: CreditScoreDetails
        get() = _creditScoreDetails ?: CreditScoreDetails()
    val scoreHistoryDetails: ScoreHistoryDetails
        get() = _scoreHistoryDetails ?: ScoreHistoryDetails()
    val refreshCta: CreditReportCta
        get() = _refreshCta ?: CreditReportCta()
    val loanDetails: CreditReportLoans
        get() = _loanDetails ?: CreditReportLoans()
    val creditCards: CreditReportCards
        get() = _creditCards ?: CreditReportCards()
    val reportSummary: ReportSummary
        get() = _reportSummary ?: ReportSummary()
    val grievanceDetails: GrievanceDetails
        get() = _grievanceDetails ?: GrievanceDetails()
    val delayedPaymentDetails : CreditReportDelayedPayments
        get() = _delayedPayments ?: CreditReportDelayedPayments()


    /**
     * Returns 0, meaning the flattened contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because Parcel.writeString accepts null. Each nested object is
     * written as an int flag, 0 when null, or 1 followed by that object's own parcel data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_header)
        parcel.writeString(_summaryHeader)
        if (_creditScoreDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _creditScoreDetails?.writeToParcel(parcel, flags)
        }
        if (_scoreHistoryDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _scoreHistoryDetails?.writeToParcel(parcel, flags)
        }
        if (_refreshCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _refreshCta?.writeToParcel(parcel, flags)
        }
        if (_loanDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _loanDetails?.writeToParcel(parcel, flags)
        }
        if (_creditCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _creditCards?.writeToParcel(parcel, flags)
        }
        if (_reportSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _reportSummary?.writeToParcel(parcel, flags)
        }
        if (_grievanceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _grievanceDetails?.writeToParcel(parcel, flags)
        }
        // cardSection has no defaulting getter and may be null to callers, but it is flagged like
        // the rest and sits in its constructor slot, between grievance details and delayed
        // payments.
        if (cardSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardSection?.writeToParcel(parcel, flags)
        }
        if (_delayedPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _delayedPayments?.writeToParcel(parcel, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<CreditReportDetails> {
        override fun createFromParcel(parcel: Parcel): CreditReportDetails {
            // Arguments are read in write order. A flag of 0 yields null without reading further,
            // and any other value means an object body follows. For example, a null _refreshCta is
            // written as a lone 0, so the third flag read here returns null and the next read
            // lands on the loans flag.
            return CreditReportDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CreditScoreDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ScoreHistoryDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CreditReportCta>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreditReportLoans.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CreditReportCards>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ReportSummary.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GrievanceDetails.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else EligibleCardSectionModel.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<CreditReportDelayedPayments>().createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<CreditReportDetails?> {
            return arrayOfNulls(size)
        }
    }

}
