package com.bralatro.timesprimeandroid;

/**
 * Entry point for injecting fields into BralaTroApplication.
 */
public interface BralaTroApplication_GeneratedInjector {
  void injectBralaTroApplication(BralaTroApplication application);
}
