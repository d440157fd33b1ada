/*
 * Declares the one call through which an AccountDeactivationDisclaimerFragment receives its
 * injected dependencies.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation;

// Injection entry-point
public interface AccountDeactivationDisclaimerFragmentInjector {
    void injectAccountDeactivationDisclaimerFragment(AccountDeactivationDisclaimerFragment fragment);
}
