package com.bralatro.timesprimeandroid.success;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The success screen of a granted free trial: it fetches the member, plays its celebration and moves on along the login answer. */
@RunWith(RobolectricTestRunner.class)
public class GratificationJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() throws Exception {
    server.stop();
    SplashRouteJobsTest.forgetPreferences();
  }

  @Test
  public void newUsersFreeTrialIsCelebratedAndTheCityStepFollows() throws Exception {
    AppRun.signIn("9123400071"); // a new user whom the seed's free trial names
    Intent route = AppRun.next(AppRun.launch());
    assertEquals(GratificationActivity.class.getName(), route.getComponent().getClassName());
    GratificationActivity screen = AppRun.open(route);
    // Robolectric leaves the window's visibility GONE, so the celebration's drawable stays hidden and never plays:
    // the view gets the visibility that a shown window gives it
    screen.findViewById(R.id.congrats_lav).onVisibilityAggregated(true);
    Intent next = AppRun.next(screen);
    if (next.getComponent() == null) next = AppRun.next(screen); // the location step's permission prompt, left unanswered
    assertEquals(TPOnBoardingFlowActivity.class.getName(), next.getComponent().getClassName());
  }
}
