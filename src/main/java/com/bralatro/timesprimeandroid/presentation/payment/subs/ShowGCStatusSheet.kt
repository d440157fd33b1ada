package com.bralatro.timesprimeandroid.presentation.payment.subs

/**
 * Shows the referral success sheet when only a referral code is applied,
 * otherwise the promo code status sheet for the selected variant's discount.
 */
internal fun TPSubscriptionActivity.showGCStatusSheet() {
    // Nothing opens if the response, variant breakup or discount is null; the referral sheet
    // requires no GC applied.
    viewModel.getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(viewModel.selectedVariantId)?.discountApplicationDto?.let { gcVal ->
        if (viewModel.appliedGC == null && viewModel.isReferralCodeApplied
            .value == true
        ) openReferralSuccessBottomSheet(gcVal)
        else openPromoCodeStatusBottomSheet(gcVal)
    }
}
