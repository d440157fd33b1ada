/*
 * Declares the call that injects the members of a UserFeedActivity.
 */
package com.bralatro.timesprimeandroid.userfeed;

public interface UserFeedInjector {
  void injectUserFeedActivity(UserFeedActivity userFeedActivity);
}
