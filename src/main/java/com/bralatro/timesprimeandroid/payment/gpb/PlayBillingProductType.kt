/*
 * Maps a Play Billing product type string to an enum value, matching case-insensitively and
 * falling back to IN_APP when nothing matches.
 */
package com.bralatro.timesprimeandroid.payment.gpb

enum class PlayBillingProductType(val type:String) {
    IN_APP("inapp"),SUBS("subs");

    companion object {
        fun getBillingMethodEnum(type:String): PlayBillingProductType =
            try { PlayBillingProductType.values().first { it.type.equals(type, ignoreCase = true) } }
            catch (e: Exception) { PlayBillingProductType.IN_APP }
    }
}
