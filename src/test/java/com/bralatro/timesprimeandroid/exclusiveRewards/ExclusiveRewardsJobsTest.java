/*
 * Drives the exclusive rewards screen end to end in Robolectric against a stub server that is
 * started before each test and stopped after it. A member signed in by mobile launches the app and
 * reaches the feed. The test waits for the rewards tag to become visible, taps it, and checks that
 * the started intent targets ExclusiveRewardsActivity. It then opens that screen, waits for the
 * list's adapter to hold two items, and lays the window out at phone size so the rows are actually
 * created and the first row's name can be read.
 */
package com.bralatro.timesprimeandroid.exclusiveRewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The exclusive rewards screen, from the home feed's rewards tag for a member yet to pay. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveRewardsJobsTest {
  /**
   * Created fresh in start and stopped in stop, so each test talks to a server that no earlier
   * test has used.
   */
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
  public void rewardsTagOpensTheLockedRewards() throws Exception {
    AppRun.signIn("9000000002");
    Activity feed = AppRun.open(AppRun.next(AppRun.launch()));
    // The tag is awaited rather than clicked at once, because the feed can show it only after its
    // own data arrives.
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.er_tag_cl).getVisibility() == View.VISIBLE));
    feed.findViewById(R.id.er_tag_cl).performClick();
    Intent intent = AppRun.next(feed);
    assertEquals(ExclusiveRewardsActivity.class.getName(), intent.getComponent().getClassName());
    ExclusiveRewardsActivity screen = AppRun.open(intent);
    RecyclerView list = screen.findViewById(R.id.er_rv);
    assertTrue(AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    // the screen laid out at a phone's size (the look tool's), as Android draws it: the list shows its rows
    View window = screen.getWindow().getDecorView();
    // An adapter count of 2 does not mean two views exist. Until the window is measured and laid
    // out, the list has no size to place rows in. The exact 1080 by 2160 specs give it room for
    // both rows, so getChildCount can reach 2.
    window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
    window.layout(0, 0, 1080, 2160);
    assertEquals(2, list.getChildCount());
    // Position 0 must hold the Cafe Brew row, which checks the order of the items as well as their
    // number.
    assertEquals("Cafe Brew", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.er_name_tv)).getText().toString());
  }
}
