/*
 * Callbacks for taps on the Google and Facebook login cards.
 */
package com.bralatro.timesprimeandroid.login

interface SocialLoginClickListener {
    fun googleClicked()
    fun facebookClicked()
}
