package com.bralatro.timesprimeandroid.models.accountDeactivation

import com.bralatro.timesprimeandroid.data.model.CtaModel

/**
 * The acknowledgement shown once the account is deleted.
 */
data class AccountDeactivationResponse(
    val icon: String?,
    val header: String?,
    val subHeader: String?,
    val ctaList: ArrayList<CtaModel>?
)
