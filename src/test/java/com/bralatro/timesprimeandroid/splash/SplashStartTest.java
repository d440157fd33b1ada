package com.bralatro.timesprimeandroid.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The start from the launcher: the application builds its graph, the splash gets its ViewModel from it and routes a new user. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = StubServer.start(8080);
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void newUserIsRoutedFromTheSplash() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof BralaTroApplication);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertTrue(splash.getDefaultViewModelProviderFactory().getClass().getName().contains("HiltViewModelFactory"));
    assertNotNull(new ViewModelProvider(splash).get(SplashViewModel.class));
    Intent next = null;
    for (int i = 0; i < 300 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(splash).getNextStartedActivity();
    }
    assertNotNull("the splash started no screen", next);
    assertEquals(NewOnBoardingActivity.class.getName(), next.getComponent().getClassName());
  }
}
