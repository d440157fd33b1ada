/*
 * Declares the call that fills a TPXArchiveListingActivity's injected members, invoked from
 * Hilt_TPXArchiveListingActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives;

public interface TPXArchiveListingActivityInjector {
  public void injectTPXArchiveListingActivity(TPXArchiveListingActivity tPXArchiveListingActivity);
}
