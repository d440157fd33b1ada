package com.bralatro.timesprimeandroid.models.creditCard

import com.bralatro.timesprimeandroid.data.model.CtaDetails

/**
 * This class holds info about Action clicked and Object of [CtaDetails]
 */
data class CreditActionDataModel(
    var ctaDetails: CtaDetails? = null,
    var updateCreditUserRequestAction: CreditCardActionType = CreditCardActionType.CREDIT_CARD_PAGE,
    var cardId: String? = null,
    var showLongLoaderDataModel: LoaderDataModel? = null,
    var sourceOriginEvent: String? = null,
    var isAfterFormComplete: Boolean = false
)
