/*
 * Robolectric tests cover FutureSubscriptionActivity, the screen that offers to start a parked
 * membership now. open signs the seeded member in, lets the launch run, then passes a
 * FutureActivationData with two FutureActions as FUTURE_SUB_DETAILS: one carrying confirmation
 * texts and one without. Tapping start_b finishes the screen with RESULT_OK and returns the
 * confirming action, while no_b finishes it with RESULT_CANCELED. A separate test reaches the
 * screen from the membership hub instead and checks the plan sections the screen loads itself.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureAction;
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** Starting a parked membership now: the screen that a feed card's ACTIVATE_NOW opens answers its caller. */
@RunWith(RobolectricTestRunner.class)
public class FutureSubscriptionJobsTest {
  /**
   * Replaced by start before every test and stopped by stop after it.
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

  /** Opened as TpBaseFragment.launchFutureSubscriptionActivity builds the intent, after the member's start. */
  static FutureSubscriptionActivity open() throws Exception {
    // The launch's started intent is discarded; running it only makes the member's start happen
    // before the screen opens.
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.next(AppRun.launch());
    // The first action has a true flag plus a confirmation title and message; the second has a
    // false flag and null texts, which gives the no-result path below.
    FutureActivationData data = new FutureActivationData("Your membership starts on 1 Mar", "Start it today instead?", null,
        new ArrayList<>(Arrays.asList(new FutureAction("Start now", true, "Start today?", "Your current days are lost"),
            new FutureAction("Later", false, null, null))));
    return AppRun.open(new Intent(BralaTroApplication.context, FutureSubscriptionActivity.class).putExtra("FUTURE_SUB_DETAILS", data));
  }

  @Test
  public void memberChoosesToStartNowAndTheCallerGetsTheConfirmingAction() throws Exception {
    FutureSubscriptionActivity future = open();
    assertEquals("Your membership starts on 1 Mar", ((TextView) future.findViewById(R.id.end_date_tv)).getText().toString());
    future.findViewById(R.id.start_b).performClick();
    // Choosing the confirming action finishes the screen and hands that same FutureAction back
    // under FUTURE_SUB_ACTION.
    assertTrue(future.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(future).getResultCode());
    FutureAction action = shadowOf(future).getResultIntent().getParcelableExtra("FUTURE_SUB_ACTION");
    assertEquals("Start today?", action.getConfirmationTitle());
  }

  /** Opened from the membership hub's Start now of a parked membership: the screen lists what the parked plan holds. */
  @Test
  public void theParkedPlanShowsWhatItHolds() throws Exception {
    // This member's hub shows a parked membership, so its ctaBtn starts the future subscription
    // screen.
    SubscriptionManagementFlowActivity hub = SubscriptionManagementJobsTest.openHub("9000000004");
    hub.findViewById(R.id.ctaBtn).performClick();
    FutureSubscriptionActivity future = AppRun.open(AppRun.next(hub));
    RecyclerView sections = future.findViewById(R.id.future_sub_details_rv);
    // Waits for both sections, plan and offers, to be bound before reading them.
    assertTrue(AppRun.await(() -> sections.getChildCount() == 2));
    assertEquals("12 Months membership", ((TextView) sections.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
    // The second section holds its own nested list of offers.
    RecyclerView offers = sections.getChildAt(1).findViewById(R.id.subtitle_rv);
    assertEquals("Pizza Point", ((TextView) offers.getChildAt(0).findViewById(R.id.description_tv)).getText().toString());
  }

  @Test
  public void anActionWithoutConfirmationClosesWithNoResult() throws Exception {
    FutureSubscriptionActivity future = open();
    // The action without confirmation texts finishes the screen without setting a result, so the
    // code stays RESULT_CANCELED.
    future.findViewById(R.id.no_b).performClick();
    assertTrue(future.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(future).getResultCode());
  }
}
