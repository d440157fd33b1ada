/*
 * Component contract used by inject() to fill a LocationSearchFragment's dependencies.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface LocationSearchInjector {
    void injectLocationSearchFragment(com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment locationSearchFragment);
}
