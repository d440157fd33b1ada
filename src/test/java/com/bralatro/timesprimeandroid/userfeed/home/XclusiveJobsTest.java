/*
 * Checks the exclusive-categories screen against the stub server. Setup signs the seeded member
 * in, launches the splash and takes the intent it starts, so the app is past start-up before each
 * test opens the screen directly with an intent shaped like the feed's. showsCategories is the
 * shared readiness check: the header text plus at least two list rows. Teardown sets the
 * DOWN_TIME_GOING preference back to false before stopping the server, so the next test starts
 * with it off.
 */
package com.bralatro.timesprimeandroid.userfeed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The exclusive categories screen: the categories from the server, and the retry after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class XclusiveJobsTest {
  private StubServer server;
  private Activity splash;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    splash = AppRun.launch();
    // The splash's next intent is taken and not used; this advances the app past start-up.
    AppRun.next(splash);
  }

  @After
  public void stop() {
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
    server.stop();
  }

  /** Opened as the feed's exclusive widget opens it (TPXclusiveActivity.openActivity). */
  private TPXclusiveActivity open() throws Exception {
    // The cast selects the Parcelable overload of putExtra, so the user-details key is present
    // with a null value.
    return AppRun.open(new Intent(splash, TPXclusiveActivity.class).putExtra("GET_USER_DETAILS_RESPONSE", (android.os.Parcelable) null));
  }

  private static boolean showsCategories(TPXclusiveActivity screen) {
    RecyclerView rv = screen.findViewById(R.id.tp_xclusive_rv);
    // At least two rows are required because the first test reads the row at position 1.
    return "Members only".equals(((TextView) screen.findViewById(R.id.header_tv)).getText().toString())
        && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2;
  }

  @Test
  public void memberSeesTheExclusiveCategories() throws Exception {
    TPXclusiveActivity screen = open();
    assertTrue(AppRun.await(() -> showsCategories(screen)));
    assertEquals("Categories picked for members", ((TextView) screen.findViewById(R.id.sub_header_tv)).getText().toString());
    // the screen laid out at a phone's size (the look tool's), as Android draws it: the list shows its rows
    View window = screen.getWindow().getDecorView();
    // EXACTLY specs force the decor view to 1080 by 2160 pixels, after which the RecyclerView
    // binds and positions the rows that the next assertions read.
    window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
    window.layout(0, 0, 1080, 2160);
    RecyclerView rv = screen.findViewById(R.id.tp_xclusive_rv);
    View travel = rv.findViewHolderForAdapterPosition(1).itemView;
    // Row 1 must have height and end inside the list's bounds, which shows that it is actually on
    // screen, not merely bound.
    assertTrue(travel.getHeight() > 0 && travel.getBottom() <= rv.getHeight());
    assertEquals("Travel", ((TextView) travel.findViewById(R.id.heading_tv)).getText().toString());
    assertEquals("Stays and trips", ((TextView) travel.findViewById(R.id.sub_heading)).getText().toString());
  }

  @Test
  public void failedLoadShowsErrorAndRetryLoads() throws Exception {
    // The stub is switched to failing before the screen opens, so its first load lands in the
    // error layout.
    AppRun.control("stub/health/down");
    TPXclusiveActivity screen = open();
    assertTrue(AppRun.await(() -> screen.findViewById(R.id.error_l).getVisibility() == View.VISIBLE));
    // Health is restored before retry is tapped, so the retry's load must succeed and show the
    // categories.
    AppRun.control("stub/health/up");
    screen.findViewById(R.id.retry_b).performClick();
    assertTrue(AppRun.await(() -> showsCategories(screen)));
  }
}
