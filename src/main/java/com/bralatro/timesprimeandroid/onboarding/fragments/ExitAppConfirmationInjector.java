/*
 * Contract the fragment's component implements, so that inject() can fill in an
 * ExitAppConfirmationFragment's dependencies.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface ExitAppConfirmationInjector {
    void injectExitAppConfirmationFragment(com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationFragment exitAppConfirmationFragment);
}
