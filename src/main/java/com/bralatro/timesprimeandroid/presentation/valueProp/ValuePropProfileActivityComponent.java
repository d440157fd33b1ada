package com.bralatro.timesprimeandroid.presentation.valueProp;

/**
 * Injection entry point that ValuePropProfileActivity uses through its Hilt base.
 */
public interface ValuePropProfileActivityComponent {
    void injectValuePropProfileActivity(ValuePropProfileActivity valuePropProfileActivity);
}
