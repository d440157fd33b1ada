package com.bralatro.timesprimeandroid.success;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
  public void stop() {
    server.stop();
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
    Intent[] next = new Intent[1];
    // the celebration waits on the screen's own timers, so the clock moves on while the answers come
    AppRun.await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
    });
    assertEquals(UserFeedActivity.class.getName(), next[0].getComponent().getClassName());
  }
}
