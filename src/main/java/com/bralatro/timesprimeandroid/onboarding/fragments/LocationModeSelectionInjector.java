/*
 * Interface the fragment's component implements, letting inject() populate a
 * LocationModeSelectionFragment's dependencies.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface LocationModeSelectionInjector {
    void injectLocationModeSelectionFragment(com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment locationModeSelectionFragment);
}
