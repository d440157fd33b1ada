package com.bralatro.timesprimeandroid.userfeed.home;

/**
 * Injects dependencies into UserFeedHomeFragment.
 */
public interface UserFeedHomeInjector {

  /**
   * Inject UserFeedHomeFragment instance
   */
  void injectUserFeedHomeFragment(UserFeedHomeFragment fragment);
}
