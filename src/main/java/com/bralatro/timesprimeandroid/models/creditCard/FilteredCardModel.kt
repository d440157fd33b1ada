/*
 * Holds a credit card list together with two filter-state flags.
 */
package com.bralatro.timesprimeandroid.models.creditCard

data class FilteredCardModel(
    val isFilterOptionsSelected: Boolean,
    val isFilterApplied: Boolean,
    val cardList: ArrayList<CreditCardModel>
)
