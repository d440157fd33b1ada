package com.bralatro.timesprimeandroid.presentation.unusedOffer;

/**
 * Injection entry point that UnusedOfferActivity uses through its Hilt base.
 */
public interface UnusedOfferActivityComponent {
    void injectUnusedOfferActivity(UnusedOfferActivity unusedOfferActivity);
}
