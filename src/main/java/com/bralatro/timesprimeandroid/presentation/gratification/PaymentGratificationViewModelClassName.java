/*
 * Returns the PaymentGratificationViewModel class name as a fixed string; instances are not
 * allowed.
 */
package com.bralatro.timesprimeandroid.presentation.gratification;

public final class PaymentGratificationViewModelClassName {
    private PaymentGratificationViewModelClassName() {}
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationViewModel";
    }
}
