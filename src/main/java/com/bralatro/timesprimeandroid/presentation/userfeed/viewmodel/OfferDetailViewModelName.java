package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

/**
 * Holds the offer-detail view model's fully qualified class name, returned by provide.
 */
public final class OfferDetailViewModelName {
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel";
    }

    private OfferDetailViewModelName() {
    }
}
