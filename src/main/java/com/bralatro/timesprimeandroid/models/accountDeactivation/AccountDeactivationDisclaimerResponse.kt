package com.bralatro.timesprimeandroid.models.accountDeactivation

import com.bralatro.timesprimeandroid.data.model.CtaModel

/**
 * The disclaimer shown before the account is deleted: a title, its sections, and the confirm and
 * cancel buttons in that order.
 */
data class AccountDeactivationDisclaimerResponse(
    val title: String?,
    val sections: ArrayList<DisclaimerSections>?,
    val ctaList: ArrayList<CtaModel>?
) {
    data class DisclaimerSections(
        val icon: String?,
        val header: String?,
        val subHeader: String?
    )
}
