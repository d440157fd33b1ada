/*
 * Hook a generated component implements to inject a CompleteUserProfileActivity's members.
 */
package com.bralatro.timesprimeandroid.login;

public interface CompleteUserProfileActivityInjector {
    void injectCompleteUserProfileActivity(CompleteUserProfileActivity completeUserProfileActivity);
}
