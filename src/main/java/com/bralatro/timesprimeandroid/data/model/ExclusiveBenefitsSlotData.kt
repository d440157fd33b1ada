/*
 * Holds optional header and tag image, plus a lock-filter flag.
 */
package com.bralatro.timesprimeandroid.data.model

data class ExclusiveBenefitsSlotData(
    var headerTitle: String? = null,
    var welcomeTagImage: String? = null,
    var showLockFilter: Boolean = false,
)
