/*
 * Holds a single login origin, LOGIN, whose toString returns the same word.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum LoginOrigins {
    LOGIN("LOGIN");

    private final String text;

    LoginOrigins(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
