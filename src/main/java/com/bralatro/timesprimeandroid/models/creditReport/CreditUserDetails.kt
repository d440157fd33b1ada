/*
 * Carries a user's name and identifier for a credit report request, with Gson-mapped nullable
 * fields behind non-null accessors that default to empty text or DEFAULT. The companion builds a
 * request model that takes each explicit argument first and otherwise copies the matching value
 * from existing details, so a caller can change one field. The nested enum turns the raw
 * identifier-type string into a constant.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditUserDetails(
    @SerializedName("firstName") protected var _firstName: String? = null,
    @SerializedName("lastName") protected var _lastName: String? = null,
    @SerializedName("identifier") protected var _identifier: String? = null,
    @SerializedName("identifierType") protected var _identifierType: String? = null
) : Parcelable {

    val firstName: String
        get() = if (_firstName == null) "" else _firstName ?: ""

    val identifierData: String
        get() = if (_identifier == null) "" else _identifier ?: ""

    val identifierTypeData: CreditUserIdentifierType
        get() = if (_identifierType == null) CreditUserIdentifierType.DEFAULT
        else CreditUserIdentifierType.getUserIdentifier(_identifierType ?: "")

    val lastName: String
        get() = if (_lastName == null) "" else _lastName ?: ""

    /**
     * The identifier type is not checked, so details that have only a type set still count as
     * empty.
     */
    fun isUserDetailsEmpty():Boolean{
        return firstName.isEmpty() && lastName.isEmpty() && identifierData.isEmpty()
    }

    companion object {

        fun getUserDetailsModelForRequest(
            userDetails: CreditUserDetails? = null,
            firstName: String? = null,
            lastName: String? = null,
            identifier: String? = null,
            identifierType: CreditUserIdentifierType? = null
        ) = CreditUserDetails(
            _firstName = firstName ?: userDetails?.firstName,
            _lastName = lastName ?: userDetails?.lastName,
            _identifier = identifier ?: userDetails?.identifierData,
            _identifierType = identifierType?.name ?: userDetails?.identifierTypeData?.name
        )
    }

    enum class CreditUserIdentifierType{
        MOBILE, PAN,DEFAULT;

        companion object {
            fun getUserIdentifier(type: String): CreditUserIdentifierType {
                // Names are matched ignoring case, so "pan" gives PAN. An unknown or empty string
                // makes first throw, and the catch returns DEFAULT.
                return try {
                    values().first { it.name.equals(type, ignoreCase = true) }
                } catch (e: Exception) {
                    DEFAULT
                }
            }
        }
    }
}
