/*
 * Records which signup step a user has just finished, from adding mobile or email to confirming
 * them or adding city, preferences or address.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum LoginActionCompleted {
    ADD_MOBILE("ADD_MOBILE"),
    ADD_EMAIL("ADD_EMAIL"),
    EMAIL_CONFIRMED("EMAIL_CONFIRMED"),
    MOBILE_CONFIRMED("MOBILE_CONFIRMED"),
    ADD_CITY("ADD_CITY"),
    ADD_PREFERENCE("ADD_PREFERENCE"),
    ADD_ADDRESS("ADD_ADDRESS"),
    /**
     * Its text is empty, so toString gives an empty string rather than a null reference.
     */
    NULL("");

    private final String text;

    LoginActionCompleted(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
