package com.bralatro.timesprimeandroid.models.creditCard

/**
 * This enum would contain all types of Action Types that we can have
 */
enum class CreditCardActionType(private val type: String) {

    CREDIT_CARD_PAGE("CREDIT_CARD_PAGE"),
    ALL_CARDS("ALL_CARDS"),
    SELECTED_CARDS("SELECTED_CARDS"),
    SHOW_APPLICATIONS("SHOW_APPLICATIONS"),
    /**
     * Its type string is "CARD_APPLICATION", so lookup by that text resolves here, not by enum
     * name.
     */
    CARD_APPLICATIONS("CARD_APPLICATION"),
    OPEN_CC_FORM("OPEN_CC_FORM"),
    CARD_DETAIL("CARD_DETAIL"),
    URL_REDIRECTION("URL_REDIRECTION"),
    APPLY_CARD("APPLY_CARD"),
    NO_CARDS("NO_CARDS"),
    HOME_PAGE("HOME_PAGE"),
    SEARCH_CARD("SEARCH_CARD"),
    CREDIT_CARD_FILTER("CREDIT_CARD_FILTER"),
    NA("");

    companion object {
        /**
         * Return Credit Card Action Type from the string
         */
        fun getCreditCardActionType(typeStr: String): CreditCardActionType {
            return try {
                // Matches on the type string rather than the enum name; first throws when no
                // constant matches.
                values().first { it.getType() == typeStr }
            } catch (e: Exception) {
                // Any unmatched input falls back to NA instead of throwing.
                NA
            }
        }
    }

    /**
     * Return CreditCard Action Type Getter
     */
    fun getType(): String {
        return type
    }
}
