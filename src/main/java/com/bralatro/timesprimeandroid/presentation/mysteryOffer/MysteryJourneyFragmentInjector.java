/*
 * Lets a component supply dependencies to a MysteryJourneyFragment instance.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

public interface MysteryJourneyFragmentInjector {
    void injectMysteryJourneyFragment(MysteryJourneyFragment fragment);
}
