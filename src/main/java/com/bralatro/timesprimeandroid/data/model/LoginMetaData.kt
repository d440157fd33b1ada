/*
 * Nullable login settings: Google and Facebook visibility and images, email and mobile regex
 * patterns, blocked names, default name.
 */
package com.bralatro.timesprimeandroid.data.model

data class LoginMetaData(
    var showGoogle: Boolean? = null,
    var showFacebook: Boolean? = null,
    var googleImage: String? = null,
    var fbImage: String? = null,
    var emailRegex: String? = null,
    var mobileRegex: String? = null,
    var blackListedNames: ArrayList<String>? = null,
    var defaultName : String? = null
)
