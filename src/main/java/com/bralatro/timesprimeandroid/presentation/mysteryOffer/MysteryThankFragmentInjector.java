/*
 * Lets a component supply dependencies to a MysteryThankFragment instance.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

public interface MysteryThankFragmentInjector {
    void injectMysteryThankFragment(MysteryThankFragment fragment);
}
