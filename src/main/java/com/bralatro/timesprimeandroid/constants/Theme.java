/*
 * Lists the two visual themes; toString returns each constant's name unchanged.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum Theme {
    TIMES_PRIME("TIMES_PRIME"),
    TOI("TOI");

    private final String text;

    Theme(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
