/*
 * Holds a credit user's profile, employment and credit-score-fetch details in a form that Gson can
 * map from JSON and Android can pass in a Parcel. Each of the three detail parts sits in a
 * nullable private field. A public accessor turns a missing part into an empty one and stores it,
 * so the isNull checks give a true answer only until that accessor is first read. In every Parcel,
 * each nullable part is preceded by an int flag (0 for absent, 1 for present), and each CREATOR
 * reads its values back in exactly the order writeToParcel wrote them.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails

/**
 * Gson fills the underscored fields through their SerializedName keys; callers are expected to use
 * the non-null accessors below.
 */
data class CreditUserProfile(
	@SerializedName("profileDetails") private var _userProfileDetails: ProfileDetails? = null,
	@SerializedName("employmentDetails") private var _userEmploymentDetails: EmploymentDetails? = null,
	@SerializedName("creditScoreFetchDetails") private var _creditScoreFetchDetails: CreditScoreFetchDetails? = null
) : Parcelable {

	@SerializedName("quickTipShown")
	var quickTipShown: Boolean? = null

	@SerializedName("consent")
	var consent: Boolean? = null

	// Missing details are created empty and stored before being returned
	var userProfileDetails: ProfileDetails
		get() {
			if (_userProfileDetails == null) {
				_userProfileDetails = ProfileDetails()
			}
			return _userProfileDetails!!
		}
		set(value) {
			_userProfileDetails = value
		}

	var userEmploymentDetails: EmploymentDetails
		get() {
			if (_userEmploymentDetails == null) {
				_userEmploymentDetails = EmploymentDetails()
			}
			return _userEmploymentDetails!!
		}
		set(value) {
			_userEmploymentDetails = value
		}

	var userCreditScoreDetails: com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile.CreditScoreFetchDetails
		get() {
			if (_creditScoreFetchDetails == null) {
				_creditScoreFetchDetails = CreditScoreFetchDetails()
			}
			return _creditScoreFetchDetails!!
		}
		set(value) {
			_creditScoreFetchDetails = value
		}

	/**
	 * Reports whether the profile details were actually supplied; calling userProfileDetails first
	 * would make this return false.
	 */
	fun isNullProfileFormDetails(): Boolean {
		return _userProfileDetails == null
	}

	fun isNullEmploymentFormDetails(): Boolean {
		return _userEmploymentDetails == null
	}

	fun isNullCreditScoreDetails(): Boolean {
		return _creditScoreFetchDetails == null
	}

	/**
	 * Writes each part as a presence flag followed by its body, so a null part costs a single int.
	 * This order must stay the same as the one read in the CREATOR at the bottom.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (_userProfileDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			_userProfileDetails!!.writeToParcel(parcel, flags)
		}
		if (_userEmploymentDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			_userEmploymentDetails!!.writeToParcel(parcel, flags)
		}
		if (_creditScoreFetchDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			_creditScoreFetchDetails!!.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	data class ProfileDetails(
		@SerializedName("gender") var gender: String? = null,
		@SerializedName("dob") var dob: Long? = null,
		@SerializedName("pinCode") var pinCode: String? = null,
		@SerializedName("pan") var panNumber: String? = null,
		@SerializedName("panRequired") var isPanRequired: Boolean? = false
	) : Parcelable {

		/**
		 * For a nullable Long or Boolean, a flag is written before the value, because Parcel has
		 * no null form for primitives. For example, dob = 5 writes the ints and long 1, 5;
		 * isPanRequired = true writes 1, 1; isPanRequired = null writes only 0.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(gender)
			if (dob == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				dob?.let { parcel.writeLong(it) }
			}
			parcel.writeString(pinCode)
			parcel.writeString(panNumber)
			if (isPanRequired == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				isPanRequired?.let { parcel.writeInt(if (it) 1 else 0) }
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<ProfileDetails> = object : Parcelable.Creator<ProfileDetails> {
				override fun createFromParcel(parcel: Parcel): ProfileDetails {
					// Kotlin evaluates arguments from left to right, so each flag is read just
					// before the value it guards, matching the write order.
					return ProfileDetails(
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readLong(),
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readInt() != 0
					)
				}

				override fun newArray(size: Int): Array<ProfileDetails?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	data class EmploymentDetails(
		@SerializedName("monthlyIncome") var monthlyIncome: String? = null,
		@SerializedName("employmentType") var employmentType: String? = null
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(monthlyIncome)
			parcel.writeString(employmentType)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<EmploymentDetails> = object : Parcelable.Creator<EmploymentDetails> {
				override fun createFromParcel(parcel: Parcel): EmploymentDetails {
					// The two strings are read in the order monthlyIncome, then employmentType, as
					// written above.
					return EmploymentDetails(parcel.readString(), parcel.readString())
				}

				override fun newArray(size: Int): Array<EmploymentDetails?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	data class CreditScoreFetchDetails(
		@SerializedName("firstName") private var _firstName: String? = null,
		@SerializedName("lastName") private var _lastName: String? = null,
		@SerializedName("identifier") private var _identifier: String? = null,
		@SerializedName("identifierType") private var _identifierType: String? = null,
	) : Parcelable {
		/**
		 * Each getter returns "" in place of null, while the backing field keeps the null for Gson
		 * and the Parcel.
		 */
		var userFirstName: String
			get() {
				return _firstName ?: ""
			}
			set(value) {
				_firstName = value
			}

		var userLastName: String
			get() {
				return _lastName ?: ""
			}
			set(value) {
				_lastName = value
			}

		var identifierData: String
			get() {
				return _identifier ?: ""
			}
			set(value) {
				_identifier = value
			}

		/**
		 * The stored string is mapped through CreditUserIdentifierType.getUserIdentifier, with a
		 * null field passed as "". The setter stores the enum's name, so the field holds that name
		 * as text.
		 */
		var identifierTypeData: CreditUserDetails.CreditUserIdentifierType
			get() {
				return CreditUserDetails.CreditUserIdentifierType.getUserIdentifier(_identifierType ?: "")
			}
			set(value) {
				_identifierType = value.name
			}

		/**
		 * Gson writes the underscored fields under their SerializedName keys, for example
		 * {"firstName":"A"}, and leaves null fields out by default.
		 */
		override fun toString(): String {
			return Gson().toJson(this).toString()
		}

		/**
		 * Writes the raw backing fields rather than the getters, so a null name stays null after a
		 * round trip instead of becoming "".
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(_firstName)
			parcel.writeString(_lastName)
			parcel.writeString(_identifier)
			parcel.writeString(_identifierType)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<CreditScoreFetchDetails> = object : Parcelable.Creator<CreditScoreFetchDetails> {
				override fun createFromParcel(parcel: Parcel): CreditScoreFetchDetails {
					return CreditScoreFetchDetails(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<CreditScoreFetchDetails?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CreditUserProfile> = object : Parcelable.Creator<CreditUserProfile> {
			override fun createFromParcel(parcel: Parcel): CreditUserProfile {
				// For each part, the flag is read first and that part's CREATOR is called only
				// when the flag is 1, in the same order that writeToParcel used.
				return CreditUserProfile(
					if (parcel.readInt() == 0) null else ProfileDetails.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else EmploymentDetails.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else CreditScoreFetchDetails.CREATOR.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<CreditUserProfile?> {
				return arrayOfNulls(size)
			}
		}
	}

}
