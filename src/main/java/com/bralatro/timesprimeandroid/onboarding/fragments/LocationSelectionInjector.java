/*
 * Interface the component implements, so inject() can supply a LocationSelectionFragment's
 * dependencies.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface LocationSelectionInjector {
    void injectLocationSelectionFragment(com.bralatro.timesprimeandroid.onboarding.fragments.LocationSelectionFragment locationSelectionFragment);
}
