/*
 * Supplies the fully qualified name of the base view model class as a fixed string.
 */
package com.bralatro.timesprimeandroid.base;

public final class BaseViewModelClassName {

    private BaseViewModelClassName() {
    }

    public static String provide() {
        return "com.bralatro.timesprimeandroid.base.BaseViewModel";
    }
}
