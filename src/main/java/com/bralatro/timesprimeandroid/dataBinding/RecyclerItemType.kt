/*
 * Pairs each recycler row kind with a fixed integer value.
 */
package com.bralatro.timesprimeandroid.dataBinding

enum class RecyclerItemType(val value: Int) {
    PRODUCT_DETAIL_ITEM(1),
    PRODUCT_SUMMARY_ITEM(2),
    TERMS_CONDITION_ITEM(3)
}
