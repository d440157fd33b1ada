/*
 * Maps action strings to offer action kinds, with NO_OPERATION as the fallback for keys that match
 * nothing.
 */
package com.bralatro.timesprimeandroid.constants

enum class OfferActionType(val type:String) {
    REVIEW_ORDER("REVIEW_ORDER"),
    HOME_PAGE("HOME_PAGE"),
    URL_REDIRECTION("URL_REDIRECTION"),
    ACTIVATE_NOW("ACTIVATE_NOW"),
    OFFER("OFFER"),
    VIEW_OFFER_DETAILS("VIEW_OFFER_DETAILS"),
    TRACK_NOW("TRACK_NOW"),
    EXTERNAL_SUBSCRIPTION("EXTERNAL_SUBSCRIPTION"),
    TRACK_EXTERNAL_SUSBCRIPTION("TRACK_EXTERNAL_SUSBCRIPTION"),
    ALL_EXTERNAL_SUBCRIPTIONS("ALL_EXTERNAL_SUBCRIPTIONS"),
    REFERRAL_PAGE("REFERRAL_PAGE"),
    SAVING_PAGE("SAVING_PAGE"),
    TPX_ARCHIVE_PAGE("TPX_ARCHIVE_PAGE"),
    RATING_PAGE("RATING_PAGE"),
    PROFILE_PAGE("PROFILE_PAGE"),
    SUBSCRIPTION_MANAGEMENT("SUBSCRIPTION_MANAGEMENT"),
    LOGIN("LOGIN"),
    YOUR_OFFER("YOUR_OFFER"),
    /**
     * Its type differs from the constant name, so lookups must pass EARLY_RENEWAL.
     */
    EARLY_RENEWAL_WIDGET("EARLY_RENEWAL"),
    OPEN_COMBO("OPEN_COMBO"),
    OPEN_TOPUP("OPEN_TOPUP"),
    CLAIM_NOW("CLAIM_NOW"),
    REWARDS_CATALOG("REWARDS_CATALOG"),
    REFER_NOW("REFER_NOW"),
    EARN_GEMS("EARN_GEMS"),
    REDEEM_REWARD("REDEEM_REWARD"),
    CLAIM_CASHBACK("CLAIM_CASHBACK"),
    VIEW_CODE("VIEW_CODE"),
    VIEW_CODE_PARTIAL("VIEW_CODE_PARTIAL"),
    GENERATE_CODE("GENERATE_CODE"),
    OUT_OF_STOCK("OUT_OF_STOCK"),
    GENERATE_CODE_GREYED_OUT("GENERATE_CODE_GREYED_OUT"),
    ACTIVATION_IN_PROCESS("ACTIVATION_IN_PROCESS"),
    ACTIVATE_OFFER("ACTIVATE_OFFER"),
    NO_COUPON_AVAILABLE("NO_COUPON_AVAILABLE"),
    DISTRIBUTION_PAUSED("DISTRIBUTION_PAUSED"),
    CONSTANT_CODE("CONSTANT_CODE"),
    /**
     * Looked up by OPEN_WEB_VIEW, not by its own name.
     */
    WEB_VIEW("OPEN_WEB_VIEW"),
    NO_OPERATION("NO_OPERATION");
    companion object {
        /**
         * Scans values() in declaration order and compares type, not name, with case-sensitive
         * matching. first throws when nothing matches, and the catch returns NO_OPERATION. Because
         * EARLY_RENEWAL_WIDGET and WEB_VIEW carry strings that differ from their names, key
         * EARLY_RENEWAL gives EARLY_RENEWAL_WIDGET while key WEB_VIEW gives NO_OPERATION.
         */
        fun getOfferActionType(key: String) : OfferActionType {
            return try {
                values().first { it.type == key }
            } catch (e: Exception) {
                NO_OPERATION
            }
        }
    }
}
