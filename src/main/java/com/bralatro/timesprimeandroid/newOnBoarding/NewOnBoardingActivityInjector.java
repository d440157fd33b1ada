/*
 * Lets a component inject the members of a NewOnBoardingActivity.
 */
package com.bralatro.timesprimeandroid.newOnBoarding;

public interface NewOnBoardingActivityInjector {
  void injectNewOnBoardingActivity(NewOnBoardingActivity newOnBoardingActivity);
}
