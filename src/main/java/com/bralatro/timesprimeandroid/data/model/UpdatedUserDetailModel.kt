/*
 * Pairs user details with a postPayment flag; only the details are reassignable.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

data class UpdatedUserDetailModel(
    val postPayment: Boolean,
    var getUserDetailsResponse: GetUserDetailsResponse
)
