package com.bralatro.timesprimeandroid.presentation.coupons

/**
 * Two no-argument callbacks, one for a yes choice, one for no.
 */
interface YesNoListener {
    fun yesClick()
    fun noClick()
}
