package com.bralatro.timesprimeandroid.splash;

import static org.junit.Assert.assertEquals;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The splash routes by the action of the login answer. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void freshAccountIsAskedForItsCity() throws Exception {
    AppRun.signIn("9123400011");
    assertEquals(TPOnBoardingFlowActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
  }
}
