/*
 * Wraps that fixed class name as a Dagger Factory; get and the static provide both return
 * BaseViewModelClassName.provide, which checkNotNullFromProvides rejects if null.
 */
package com.bralatro.timesprimeandroid.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseViewModelClassNameFactory implements Factory<String> {

    public static BaseViewModelClassNameFactory create() {
        return InstanceHolder.instance;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BaseViewModelClassName.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * Lazy holder: the JVM creates the single instance the first time create runs.
     */
    private static final class InstanceHolder {
        private static final BaseViewModelClassNameFactory instance = new BaseViewModelClassNameFactory();
    }
}
