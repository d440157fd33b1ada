/*
 * Declares the single call that injects a UserSettingsActivity's members.
 */
package com.bralatro.timesprimeandroid.presentation.settings;

// Injection entry-point
public interface UserSettingsActivityInjector {
    void injectUserSettingsActivity(UserSettingsActivity activity);
}
