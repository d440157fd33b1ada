/*
 * Copies a BralaTroUser's profile fields into flat form fields, joining first and last names into
 * one userName, while primeProfile is supplied separately.
 */
package com.bralatro.timesprimeandroid.models

data class UserDetailsForWebForm(
    var email: String? = null,
    var userName: String? = null,
    var mobile: String? = null,
    var gender: String? = null,
    var primeId: String? = null,
    var city: String? = null,
    var primeProfile: Int? = 0
) {

    fun setUserDetails(bralaTroUser: BralaTroUser?, primeProfile: Int?){
        bralaTroUser?.let {
            this.email = it.email
            // Missing parts become empty, so firstName "Ana" with a null lastName gives "Ana ".
            this.userName = "${it.firstName ?: ""} ${it.lastName ?: ""}"
            this.mobile = it.mobile
            this.gender = it.gender
            this.primeId = it.primeId
            this.city = it.city
        }

        // Runs even for a null user; a null argument overwrites the default 0.
        this.primeProfile = primeProfile
    }
}
