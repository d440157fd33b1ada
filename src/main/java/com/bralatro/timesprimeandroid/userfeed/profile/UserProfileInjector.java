package com.bralatro.timesprimeandroid.userfeed.profile;

/**
 * Injects dependencies into UserProfileFragment.
 */
public interface UserProfileInjector {

  /**
   * Inject UserProfileFragment instance
   */
  void injectUserProfileFragment(UserProfileFragment fragment);
}
