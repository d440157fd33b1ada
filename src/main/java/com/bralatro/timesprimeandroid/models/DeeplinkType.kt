/*
 * Lists the known deep link types with their lowercase string values and decides whether a
 * logged-out user may follow a given type without signing in first.
 */
package com.bralatro.timesprimeandroid.models

import logging.Logger

enum class DeeplinkType(val value: String) {
    SUBSCRIPTION_MANAGEMENT("subscriptionmanagement"),
    CREDIT_SCORE("creditscorecheck"),
    PAYMENT_OFFER("paymentoffer"),
    REWARD_CATALOG("rewardscatalogue"),
    REFERRAL_CAMPAIGN("referrercampaign"),
    REFERRER_INFO("referrerinfo"),
    PURCHASE("purchase"),
    PAYMENT("payment"),
    CREDIT_CARD("creditcard"),
    TIMES_PRIME("times_prime"),
    EXTERNAL_SUBSCRIPTION_MANAGEMENT("externalsubscriptionmanagement");

    companion object {
        /**
         * Nine of the eleven types are listed; only SUBSCRIPTION_MANAGEMENT and PAYMENT_OFFER are
         * absent, and the list is rebuilt on each call.
         */
        private fun getListOfDeepLinksRequireLoginBeforeRedirectionForLoggedOutUser() =
            arrayListOf(
                PURCHASE.value,
                PAYMENT.value,
                TIMES_PRIME.value,
                REFERRAL_CAMPAIGN.value,
                REFERRER_INFO.value,
                CREDIT_SCORE.value,
                CREDIT_CARD.value,
                REWARD_CATALOG.value,
                EXTERNAL_SUBSCRIPTION_MANAGEMENT.value
            )

        fun isDeepLinkTypeValidForLoggedOutUser(type: String): Boolean {
            Logger.debug(
                "DeeplinkType",
                "isDeepLinkTypeValidForLoggedOutUser() called type : $type"
            )
            // The input is lowercased before lookup, so "Purchase" gives false, while
            // "paymentoffer" or any unknown string gives true.
            return !getListOfDeepLinksRequireLoginBeforeRedirectionForLoggedOutUser().contains(
                type.lowercase()
            )
        }
    }
}
