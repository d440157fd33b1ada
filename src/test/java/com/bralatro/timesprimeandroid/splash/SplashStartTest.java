/*
 * Checks the start from the launcher. Robolectric runs the app's own Application, and the splash
 * gets its ViewModel through Hilt's factory rather than a plain one. Without a sign-in the splash
 * routes to the new onboarding; with the seeded member signed in, it routes to the feed.
 */
package com.bralatro.timesprimeandroid.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The start from the launcher: the application builds its graph, the splash gets its ViewModel from it and routes the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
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
  public void newUserIsRoutedFromTheSplash() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof BralaTroApplication);
    SplashActivity splash = AppRun.launch();
    // The factory is matched by class name, so the check fails if the activity is not injected and
    // falls back to the default factory.
    assertTrue(splash.getDefaultViewModelProviderFactory().getClass().getName().contains("HiltViewModelFactory"));
    assertNotNull(new ViewModelProvider(splash).get(SplashViewModel.class));
    // Without a sign-in, the route must be the new-user onboarding.
    Intent next = AppRun.next(splash);
    assertEquals(NewOnBoardingActivity.class.getName(), next.getComponent().getClassName());
    // Opening the routed intent checks that the target screen can start with the extras the splash
    // put in it.
    AppRun.open(next);
  }

  @Test
  public void signedInMemberGoesToTheFeed() throws Exception {
    // The sign-in has to come before the launch so that the splash sees a member when it routes.
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent next = AppRun.next(AppRun.launch());
    assertEquals(UserFeedActivity.class.getName(), next.getComponent().getClassName());
    AppRun.open(next);
  }
}
