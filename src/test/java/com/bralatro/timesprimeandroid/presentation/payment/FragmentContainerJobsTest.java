/*
 * Opens the early-renewal page for the seeded member, checks the plan title it shows, and checks
 * that its submit button starts the plans screen. The user details come from the extra on the feed
 * intent that the launched app started, and they are passed on together with the fragment type and
 * source extras.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The early-renewal offer page in the fragment container: the member's plan, renewed through the plans screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentContainerJobsTest {
  /**
   * Started fresh for each test by start and stopped by stop.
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
  public void memberRenewsEarlyFromTheOfferPage() throws Exception {
    // After the member's start, the page opens as startMelvoNiaScreen builds its intent
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    // The intent that the launched app started, which is the feed; only its user details extra is
    // used.
    Intent feed = AppRun.next(AppRun.launch());
    // The cast picks the putExtra(String, Parcelable) overload, because getParcelableExtra is
    // generic and on its own would not select one.
    FragmentContainerActivity page = AppRun.open(new Intent(BralaTroApplication.context, FragmentContainerActivity.class)
        .putExtra("FRAGMENT_TYPE", "ER_RENEWAL_FRAGMENT").putExtra("backPressedAllowed", true)
        .putExtra("SOURCE_ORIGIN", "home").putExtra("SOURCE_PAGE", "home")
        .putExtra("GET_USER_DETAILS_RESPONSE", (Parcelable) feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE")));
    // Requires text as well as the view, so the title is read only after it has been filled in.
    assertTrue(AppRun.await(() -> page.findViewById(R.id.tv_offer_title) != null
        && ((TextView) page.findViewById(R.id.tv_offer_title)).getText().length() > 0));
    assertEquals("12 Months membership", ((TextView) page.findViewById(R.id.tv_offer_title)).getText().toString());
    page.findViewById(R.id.tv_submit).performClick();
    // AppRun.next(page) is the intent the page started after the tap.
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(page).getComponent().getClassName());
  }
}
