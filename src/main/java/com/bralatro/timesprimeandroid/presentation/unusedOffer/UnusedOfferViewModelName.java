package com.bralatro.timesprimeandroid.presentation.unusedOffer;

/**
 * Holds the unused-offer view model's fully qualified class name, returned by provide.
 */
public final class UnusedOfferViewModelName {
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel";
    }

    private UnusedOfferViewModelName() {
    }
}
