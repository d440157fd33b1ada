/*
 * Lets a component supply dependencies to a MicroPaymentGratificationActivity instance.
 */
package com.bralatro.timesprimeandroid.presentation.gratification;

public interface MicroPaymentGratificationInjector {
    void injectMicroPaymentGratificationActivity(MicroPaymentGratificationActivity activity);
}
