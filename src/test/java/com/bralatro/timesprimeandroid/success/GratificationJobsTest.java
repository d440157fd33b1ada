package com.bralatro.timesprimeandroid.success;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The success screen after a login: it fetches the member, plays its celebration and moves on along the login answer. */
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
  public void memberMovesOnToTheFeedAfterTheCelebration() throws Exception {
    // opened with the intent that the splash builds for a granted trial (the stand-in grants none)
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, GratificationActivity.class);
    intent.putExtra("LOGIN_SOURCE", "");
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    GratificationActivity screen = AppRun.open(intent);
    // Robolectric leaves the window's visibility GONE, so the celebration's drawable stays hidden and never plays:
    // the view gets the visibility that a shown window gives it
    screen.findViewById(R.id.congrats_lav).onVisibilityAggregated(true);
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(screen).getComponent().getClassName());
  }
}
