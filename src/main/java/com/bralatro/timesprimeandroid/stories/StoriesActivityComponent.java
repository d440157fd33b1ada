/*
 * Declares the method that injects dependencies into a StoriesActivity.
 */
package com.bralatro.timesprimeandroid.stories;

public interface StoriesActivityComponent {
  void injectStoriesActivity(StoriesActivity storiesActivity);
}
