package com.bralatro.timesprimeandroid;

/**
 * Entry point for injecting fields into ParentBaseActivity.
 */
public interface ParentBaseActivityComponent {
  void injectParentBaseActivity(ParentBaseActivity parentBaseActivity);
}
