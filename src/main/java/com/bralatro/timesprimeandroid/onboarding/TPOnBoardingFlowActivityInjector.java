package com.bralatro.timesprimeandroid.onboarding;

/**
 * Component interface that injects {@link TPOnBoardingFlowActivity}s.
 */
public interface TPOnBoardingFlowActivityInjector {
  /**
   * Injects the dependencies of the given activity.
   */
  void injectTPOnBoardingFlowActivity(TPOnBoardingFlowActivity tpOnBoardingFlowActivity);
}
