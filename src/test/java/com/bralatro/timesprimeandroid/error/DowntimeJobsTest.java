package com.bralatro.timesprimeandroid.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.managers.ForceUpgradeManager;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.presentation.downtime.TpDowntimeActivity;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** Downtime: server errors lead to the health check, a failed check to the downtime screen, and a passed one back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class DowntimeJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
  }

  @After
  public void stop() {
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
    server.stop();
  }

  private static void health(String state) throws Exception {
    AppRun.control("stub/health/" + state);
  }

  /** Waits for the activity to start a screen of the given class, skipping others it starts on the way. */
  private static Intent started(Activity from, Class<?> screen) {
    Intent[] found = new Intent[1];
    assertTrue(screen.getSimpleName() + " not started", AppRun.await(() -> {
      for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
        if (screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
      }
      return found[0] != null;
    }));
    return found[0];
  }

  @Test
  public void serverDownShowsDowntimeAndTheAppRestartsWhenItIsBack() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    health("down");
    started(AppRun.launch(), DownTimeActivity.class);
    assertTrue(PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING"));
    AppRun.open(new Intent(AppRun.launch(), DownTimeActivity.class));
    health("up");
    Intent restart = started(AppRun.launch(), SplashActivity.class);
    assertFalse(PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING"));
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(AppRun.open(restart)).getComponent().getClassName());
  }

  // the splash's own full-screen error under its picture; its Retry, tapped where it shows once the server is back, goes on
  @Test
  public void splashErrorRetryGoesOnOnceTheServerIsBack() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    health("down");
    SplashActivity splash = AppRun.launch();
    View retry = splash.findViewById(R.id.error_button), window = splash.getWindow().getDecorView();
    // laid out too, as a busy machine may show it after the frame that lays it out
    assertTrue(AppRun.await(() -> retry.isShown() && retry.getWidth() > 0 && ((ImageView) splash.findViewById(R.id.error_iv)).getDrawable() != null));
    assertEquals("Down for maintenance", ((TextView) splash.findViewById(R.id.error_tv)).getText().toString());
    health("up");
    int[] at = new int[2];
    retry.getLocationInWindow(at);
    float x = at[0] + retry.getWidth() / 2f, y = at[1] + retry.getHeight() / 2f;
    window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    started(splash, UserFeedActivity.class);
  }

  @Test
  public void healthyServerKeepsTheMemberOutOfDowntime() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
    assertFalse(PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING"));
  }

  // the slot lists this version as one that must update: the start asks the in-app-update library, which has no store here, and goes on
  @Test
  public void forcedUpdateWithNoUpdateAvailableGoesOnToTheFeed() throws Exception {
    AppRun.control("stub/slot/forceUpgrade?versions=2.9.5");
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Activity splash = AppRun.launch();
    assertTrue(AppRun.await(() -> ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("onError(-9)"))));
    assertEquals(Boolean.TRUE, ((io.reactivex.subjects.BehaviorSubject<Boolean>) ForceUpgradeManager.getInstance().listenForceUpgrade()).getValue());
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(splash).getComponent().getClassName());
  }

  // the home feed's call (through BaseRepository) answers 429: the feed opens the downtime screen and closes itself;
  // the screens are destroyed after, as they stay subscribed to the downtime events that the other tests send
  @Test
  public void tooManyRequestsOpensTheDowntimeScreen() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    Intent feedIntent = AppRun.next(splash.get());
    AppRun.control("stub/busy/on");
    ActivityController<UserFeedActivity> feed = Robolectric.buildActivity(UserFeedActivity.class, feedIntent).setup();
    Intent downtime = started(feed.get(), TpDowntimeActivity.class);
    // a late call of the splash may answer 429 first and open the downtime screen from there
    assertTrue(AppRun.await(() -> feed.get().isFinishing()));
    ActivityController<TpDowntimeActivity> shown = Robolectric.buildActivity(TpDowntimeActivity.class, downtime).setup();
    assertTrue(AppRun.show(shown.get()).findViewById(R.id.retry_b).isShown());
    for (ActivityController<?> screen : java.util.Arrays.asList(splash, feed, shown)) screen.pause().stop().destroy();
  }
}
