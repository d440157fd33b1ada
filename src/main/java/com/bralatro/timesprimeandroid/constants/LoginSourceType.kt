/*
 * Lists the login source kinds and turns an optional string into one, with LOGIN as the default.
 */
package com.bralatro.timesprimeandroid.constants

enum class LoginSourceType(val type:String) {
    LOGIN("LOGIN"),
    POST_SUBSCRIPTION_PURCHASE("POST_SUBSCRIPTION_PURCHASE"),
    REFRESH_SESSION("REFRESH_SESSION"),
    LOGOUT_SMART_CTA("LOGOUT_SMART_CTA"),
    TIME_ASSIST("TIME_ASSIST");
    companion object {
        /**
         * valueOf matches constant names exactly, so null or an unknown name such as login yields
         * LOGIN.
         */
        fun getLoginSourceForApi(loginSourceForApiStr: String?): LoginSourceType {
            return try {
                loginSourceForApiStr?.let {
                    valueOf(loginSourceForApiStr)
                } ?: LOGIN
            } catch(e:IllegalArgumentException) {
                LOGIN
            }
        }

        fun getLoginSourceTypeAfterTerminal(): LoginSourceType = LOGIN
    }

}
