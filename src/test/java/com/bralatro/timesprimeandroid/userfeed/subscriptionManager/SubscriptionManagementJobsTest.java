package com.bralatro.timesprimeandroid.userfeed.subscriptionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
  static SubscriptionManagementFlowActivity openHub() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent feed = AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, SubscriptionManagementFlowActivity.class)
        .putExtra("FRAGMENT_TYPE", "SM_LANDING_FRAGMENT").putExtra("SOURCE_ORIGIN", "home").putExtra("INTERVENTION_TYPE", "")
        .putExtra("GET_USER_DETAILS_RESPONSE", (android.os.Parcelable) feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
    SubscriptionManagementFlowActivity hub = AppRun.open(intent);
    assertTrue(AppRun.await(() -> hub.findViewById(R.id.sMHeaderTv) != null && text(hub, R.id.sMHeaderTv).length() > 0));
    return hub;
  }

  static String text(SubscriptionManagementFlowActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void memberSeesTheMembershipAndGoesOnToAddAService() throws Exception {
    SubscriptionManagementFlowActivity hub = openHub();
    assertEquals("12 Months membership", text(hub, R.id.sMHeaderTv));
    hub.findViewById(R.id.smCtaLayout).performClick();
    assertEquals(AddSubscriptionActivity.class.getName(), AppRun.next(hub).getComponent().getClassName());
  }

  @Test
  public void renewOpensThePlansScreen() throws Exception {
    SubscriptionManagementFlowActivity hub = openHub();
    hub.findViewById(R.id.ctaBtn).performClick();
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(hub).getComponent().getClassName());
  }
}
