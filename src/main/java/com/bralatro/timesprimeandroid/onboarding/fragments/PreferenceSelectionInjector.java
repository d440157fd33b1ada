/*
 * Contract through which inject() fills a PreferenceSelectionFragment's dependencies from the
 * component.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface PreferenceSelectionInjector {
    void injectPreferenceSelectionFragment(com.bralatro.timesprimeandroid.onboarding.fragments.PreferenceSelectionFragment preferenceSelectionFragment);
}
