/*
 * Holds one shared-preference key string, userGaid.
 */
package com.bralatro.timesprimeandroid.constants

object Constants {
    const val SHARED_PREF_KEY_USER_GAID = "userGaid"
}
