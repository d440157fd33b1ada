package com.bralatro.timesprimeandroid.offerDetails;

/**
 * Component interface that injects {@link OdpLiteActivity}s.
 */
public interface OdpLiteActivityInjector {
  /**
   * Injects the dependencies of the given activity.
   */
  void injectOdpLiteActivity(OdpLiteActivity odpLiteActivity);
}
