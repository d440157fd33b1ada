package com.bralatro.timesprimeandroid.userfeed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralatro.timesprimeandroid.AppRun;

import com.facebook.internal.FacebookInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home screen and its tabs, from the launcher with a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
    // Android starts the Facebook SDK through the manifest's provider; Robolectric creates no providers
    Robolectric.setupContentProvider(FacebookInitProvider.class);
  }

  @After
  public void stop() {
    server.stop();
  }

  private static UserFeedActivity feed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    return AppRun.open(AppRun.next(AppRun.launch()));
  }

  @Test
  public void homeFeedShowsTheMembersWidgets() throws Exception {
    UserFeedActivity feed = feed();
    assertTrue(AppRun.await(() -> feed.getSupportFragmentManager().findFragmentByTag("TAB_0") != null));
    AppRun.await(() -> false);
  }
}
