/*
 * Holds one nullable String that every caller must pass, with no default.
 */
package com.bralatro.timesprimeandroid.data.model

data class ClaimRequest (
    var offerName : String?
)
