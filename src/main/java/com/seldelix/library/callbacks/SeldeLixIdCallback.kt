package com.seldelix.library.callbacks

/**
 * Callback that receives a SeldeLix id as a String.
 */
interface SeldeLixIdCallback {
    fun seldeLixIdRecieved(seldeLixId: String)
}
