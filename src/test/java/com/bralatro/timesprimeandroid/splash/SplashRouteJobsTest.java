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
  public void stop() throws Exception {
    server.stop();
    forgetPreferences();
  }

  /** The app's preferences singleton outlives the test's application; the next test's application starts a fresh one. */
  public static void forgetPreferences() throws Exception {
    java.lang.reflect.Field only = com.bralatro.timesprimeandroid.managers.PreferencesManager.class.getDeclaredField("sInstance");
    only.setAccessible(true);
    only.set(null, null);
  }

  @Test
  public void freshAccountIsAskedForItsCity() throws Exception {
    AppRun.signIn("9123400011");
    assertEquals(TPOnBoardingFlowActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
  }
}
