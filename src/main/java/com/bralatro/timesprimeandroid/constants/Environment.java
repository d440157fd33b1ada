/*
 * Lists deployment environments; each constant's toString returns text identical to its name, and
 * ApiEndPoints passes that text to DataUtils when picking URLs.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum Environment {
    PRODUCTION("PRODUCTION"),
    STAGING("STAGING"),
    QA1("QA1"),
    QA2("QA2"),
    DEV("DEV"),
    PRE_PROD("PRE_PROD"),
    DEV2("DEV2"),
    DEV3("DEV3");

    private final String text;

    Environment(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
