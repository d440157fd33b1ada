/*
 * Names where an offer screen was entered from; getOfferEntryPoint matches a string against
 * constant names exactly and falls back to DEFAULT for any unknown value.
 */
package com.bralatro.timesprimeandroid.offerDetails.util

enum class OfferEntryPoint(val entryPointValue: String?) {
    REWARD_CATALOG("REWARD_CATALOG"),
    DEFAULT(null);


    companion object {
        fun getOfferEntryPoint(offerEntryPointStr: String): OfferEntryPoint {
           return  try {
                OfferEntryPoint.valueOf(offerEntryPointStr)
            } catch (e: Exception) {
                OfferEntryPoint.DEFAULT
            }
        }
    }

}
