/*
 * Exposes the PaymentGratificationViewModel class name through Factory<String>; create() hands
 * back one shared instance and get() delegates to provide().
 */
package com.bralatro.timesprimeandroid.presentation.gratification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentGratificationViewModelClassNameFactory implements Factory<String> {
    /**
     * Loaded on the first create(), so the singleton is built lazily and only once.
     */
    private static final class InstanceHolder {
        private static final PaymentGratificationViewModelClassNameFactory INSTANCE = new PaymentGratificationViewModelClassNameFactory();
    }

    @Override
    public String get() {
        return provide();
    }

    public static PaymentGratificationViewModelClassNameFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PaymentGratificationViewModelClassName.provide());
    }
}
