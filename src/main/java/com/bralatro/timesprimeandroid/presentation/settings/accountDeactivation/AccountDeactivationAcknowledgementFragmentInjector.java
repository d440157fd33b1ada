/*
 * Declares the one call through which an AccountDeactivationAcknowledgementFragment receives its
 * injected dependencies.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation;

// Injection entry-point
public interface AccountDeactivationAcknowledgementFragmentInjector {
    void injectAccountDeactivationAcknowledgementFragment(AccountDeactivationAcknowledgementFragment fragment);
}
