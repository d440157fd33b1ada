/*
 * Exercises the membership management flow against the stub server. openFlow signs a member in,
 * launches the app to get the feed's intent, and copies that intent's user-details extra into an
 * intent that opens the flow activity on a named fragment; openHub does this for the landing
 * fragment and waits for its header. Tests then tap the hub's call to action or a pack screen's
 * first card and check which activity the app starts next. startParked feeds the
 * future-subscription screen's result back into the hub by hand through Robolectric's shadow,
 * because the two activities are driven separately.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.presentation.futureSub.FutureSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivity;
import com.bralatro.timesprimeandroid.success.GratificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The membership hub: the member's membership and tracked services, with the ways on to renew or add a service. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagementJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The member starts the app; the hub opens as startSubscriptionManagementFlow builds its intent. */
  public static SubscriptionManagementFlowActivity openHub(String mobile) throws Exception {
    SubscriptionManagementFlowActivity hub = openFlow(mobile, "SM_LANDING_FRAGMENT");
    // Waits for the header to have text, not just to exist, since the landing data is filled in
    // after the activity is created.
    assertTrue(AppRun.await(() -> hub.findViewById(R.id.sMHeaderTv) != null && text(hub, R.id.sMHeaderTv).length() > 0));
    return hub;
  }

  /** The flow opens on the given fragment as openActivity builds its intent (a feed card's OPEN_COMBO or OPEN_TOPUP passes its data.type). */
  public static SubscriptionManagementFlowActivity openFlow(String mobile, String fragmentType) throws Exception {
    AppRun.signIn(mobile);
    Intent feed = AppRun.next(AppRun.launch());
    // The feed intent carries the member's user details, and the flow intent is built with the
    // same extras a feed card passes, including that parcel.
    Intent intent = new Intent(BralaTroApplication.context, SubscriptionManagementFlowActivity.class)
        .putExtra("FRAGMENT_TYPE", fragmentType).putExtra("SOURCE_ORIGIN", "home").putExtra("INTERVENTION_TYPE", "home")
        .putExtra("GET_USER_DETAILS_RESPONSE", (android.os.Parcelable) feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
    return AppRun.open(intent);
  }

  /** Waits for the first card of the list that the pack screen binds, then taps it. */
  static void tapFirstCard(SubscriptionManagementFlowActivity flow) {
    RecyclerView list = flow.findViewById(R.id.recycler_view);
    // Cards exist only after the pack data has loaded and bound, so the tap waits for a first
    // child.
    assertTrue(AppRun.await(() -> list.getChildCount() > 0));
    // Clicks the first attached child, which is the card laid out at the top of the list.
    list.getChildAt(0).performClick();
  }

  static String text(SubscriptionManagementFlowActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void memberSeesTheMembershipAndGoesOnToAddAService() throws Exception {
    SubscriptionManagementFlowActivity hub = openHub(AppRun.SEEDED_MOBILE);
    assertEquals("12 Months membership", text(hub, R.id.sMHeaderTv));
    // The validity line is matched by pattern (two-digit day, three-letter month, two-digit year)
    // because the test does not fix the exact date.
    assertTrue(text(hub, R.id.validityTv).matches("Valid till \\d\\d [A-Z][a-z]{2} \\d\\d"));
    RecyclerView services = hub.findViewById(R.id.externalOfferRv);
    assertTrue(AppRun.await(() -> services.findViewHolderForAdapterPosition(0) != null));
    // Position 0 of the services list is the prompt card for adding a service to track.
    assertEquals("Add to track renewals", ((TextView) services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plan_duration)).getText().toString());
    hub.findViewById(R.id.smCtaLayout).performClick();
    // Tapping the hub's bottom layout must start the add-subscription screen as the next activity.
    assertEquals(AddSubscriptionActivity.class.getName(), AppRun.next(hub).getComponent().getClassName());
  }

  @Test
  public void renewOpensThePlansScreen() throws Exception {
    SubscriptionManagementFlowActivity hub = openHub(AppRun.SEEDED_MOBILE);
    // For the seeded member the call to action opens the plans screen; for the parked member in
    // startParked the same button leads to the future screen instead.
    hub.findViewById(R.id.ctaBtn).performClick();
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(hub).getComponent().getClassName());
  }

  @Test
  public void bundlePackTapGoesOnToBuyThatPlan() throws Exception {
    SubscriptionManagementFlowActivity flow = openFlow(AppRun.SEEDED_MOBILE, "SM_BUNDLE_PACK_FRAGMENT");
    tapFirstCard(flow);
    // The bundle-pack fragment's title is checked after the tap, then the purchase screen it
    // started.
    assertEquals("Membership bundles", text(flow, R.id.tv_title));
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(flow).getComponent().getClassName());
  }

  @Test
  public void topUpTapOpensThatOffer() throws Exception {
    SubscriptionManagementFlowActivity flow = openFlow(AppRun.SEEDED_MOBILE, "SM_TOP_UP_PACK_FRAGMENT");
    tapFirstCard(flow);
    assertEquals("Top up your membership", text(flow, R.id.tv_title));
    // The top-up card starts the ticketing offer screen rather than the plans screen used by
    // bundles.
    Intent next = AppRun.next(flow);
    assertEquals(TicketingOfferActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void topUpWithoutMembershipShowsWhyNot() throws Exception {
    SubscriptionManagementFlowActivity flow = openFlow("9000000002", "SM_TOP_UP_PACK_FRAGMENT");
    // A member with no membership gets an error message instead of cards, and the poll waits for
    // its exact text.
    assertTrue(AppRun.await(() -> "Top-ups are for members".equals(text(flow, R.id.tv_error_message))));
  }

  /** A parked membership's Start now: the future screen's confirming choice comes back as the confirm sheet, whose yes starts it. */
  @Test
  public void parkedMembershipStartsAfterTheConfirmSheet() throws Exception {
    // This member's membership is parked, so the hub's button goes through the future screen and
    // the confirm sheet.
    SubscriptionManagementFlowActivity hub = openHub("9000000004");
    assertEquals(GratificationActivity.class.getName(), startParked(hub).getComponent().getClassName());
  }

  /** Backing out of the gratification screen that the start opened: the hub's loader is gone. */
  @Test
  public void backFromGratificationAfterAParkedStartHidesTheLoader() throws Exception {
    SubscriptionManagementFlowActivity hub = openHub("9000000004");
    // The loader is searched for inside the fragment container, so it is the hub fragment's own
    // loading view.
    View loader = hub.findViewById(R.id.fragmentFrameContainer).findViewById(R.id.loading);
    Intent toGratification = startParked(hub);
    // While the gratification screen is up, the hub's loader is still showing; this is the state
    // that the back press must clear.
    assertEquals(View.VISIBLE, loader.getVisibility());
    // Delivering a cancelled result for the gratification intent stands for backing out of that
    // screen.
    shadowOf(hub).receiveResult(toGratification, Activity.RESULT_CANCELED, null);
    assertTrue(AppRun.await(() -> loader.getVisibility() == View.GONE));
  }

  /** Start now, the future screen's confirming choice and the confirm sheet's yes: the screen that the start opens. */
  static Intent startParked(SubscriptionManagementFlowActivity hub) throws Exception {
    // For a parked membership this tap starts the future-subscription screen, which is opened
    // next.
    hub.findViewById(R.id.ctaBtn).performClick();
    Intent toFuture = AppRun.next(hub);
    FutureSubscriptionActivity future = AppRun.open(toFuture);
    future.findViewById(R.id.start_b).performClick();
    // The two activities run separately, so the future screen's result code and intent are
    // delivered to the hub by hand; this delivery is what makes the hub show the confirm sheet.
    shadowOf(hub).receiveResult(toFuture, shadowOf(future).getResultCode(), shadowOf(future).getResultIntent());
    // The sheet is a Dialog, found as the latest one shown; the poll waits until it is both
    // created and showing.
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals("Start your membership today?", ((TextView) sheet.findViewById(R.id.title_tv)).getText().toString());
    sheet.findViewById(R.id.yes_button).performClick();
    // Returns the intent started by the yes tap so that each caller can check or answer it.
    return AppRun.next(hub);
  }
}
