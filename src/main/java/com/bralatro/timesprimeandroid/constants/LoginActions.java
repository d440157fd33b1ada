/*
 * Enumerates the next step a login flow can ask for. Steps include confirming or collecting mobile
 * or email, signing up, granting a trial, collecting city, preferences or address, and showing
 * home, payment or the value proposition. Each constant's toString returns text identical to its
 * name.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum LoginActions {
    SHOW_VALUE_PROP("SHOW_VALUE_PROP"),
    SHOW_HOME("SHOW_HOME"),
    SHOW_PAYMENT("SHOW_PAYMENT"),
    PROVIDE_TRIAL_SUBSCRIPTION_TO_USER("PROVIDE_TRIAL_SUBSCRIPTION_TO_USER"),
    CONFIRM_MOBILE_FROM_USER("CONFIRM_MOBILE_FROM_USER"),
    CONFIRM_EMAIL_FROM_USER("CONFIRM_EMAIL_FROM_USER"),
    GET_AND_CONFIRM_MOBILE_FROM_USER("GET_AND_CONFIRM_MOBILE_FROM_USER"),
    GET_CONFIRMED_MOBILE_FROM_PARENT_APP("GET_CONFIRMED_MOBILE_FROM_PARENT_APP"),
    GET_AND_CONFIRM_EMAIL_FROM_USER("GET_AND_CONFIRM_EMAIL_FROM_USER"),
    SIGNUP("SIGNUP"),
    /**
     * A separate constant from SHOW_VALUE_PROP with different text, so a lookup by text treats the
     * two as different actions.
     */
    DISPLAY_VALUE_PROP("DISPLAY_VALUE_PROP"),
    GET_CITY_FROM_USER("GET_CITY_FROM_USER"),
    GET_PREFERENCE_FROM_USER("GET_PREFERENCE_FROM_USER"),
    GET_USER_ADDRESS("GET_USER_ADDRESS");

    private final String text;

    LoginActions(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
