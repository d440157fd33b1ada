package com.bralatro.timesprimeandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; every field defaults to null, so an empty user can be
 * built.
 */
@Parcelize
data class BralaTroUser(
    var ssoId: String? = null,
    var ticketId: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var mobile: String? = null,
    var gender: String? = null,
    var primeId: String? = null,
    var city: String? = null,
    var preference: ArrayList<String>? = null
) : Parcelable {
    /** A member here: the user holds a membership id. */
    fun subOnBralaTro() = !primeId.isNullOrEmpty()

    /** The e-mail address, else the mobile number. */
    fun emailOrMobileNo() = email ?: mobile
}
