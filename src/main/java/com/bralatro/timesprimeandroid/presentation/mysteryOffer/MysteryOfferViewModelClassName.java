/*
 * Returns the MysteryOfferViewModel class name as a fixed string; cannot be instantiated.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

public final class MysteryOfferViewModelClassName {
    private MysteryOfferViewModelClassName() {}
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferViewModel";
    }
}
