package com.bralatro.timesprimeandroid.presentation.valueProp;

/**
 * Holds the value-prop profile view model's fully qualified class name, returned by provide.
 */
public final class ValuePropProfileViewModelName {
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileViewModel";
    }

    private ValuePropProfileViewModelName() {
    }
}
