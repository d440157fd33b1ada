package com.bralatro.timesprimeandroid.presentation.valueProp;

/**
 * Injection entry point that ValuePropWebview uses through its Hilt base.
 */
public interface ValuePropWebviewComponent {
    void injectValuePropWebview(ValuePropWebview valuePropWebview);
}
