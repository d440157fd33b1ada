/*
 * Pairs a nullable header string with a nullable playlist string.
 */
package com.bralatro.timesprimeandroid.data.model

data class TPXArchiveSlot(
        var header: String?,
        var playlist: String?
)
