/*
 * Robolectric tests cover PaymentGratificationActivity, the screen shown after a payment. open
 * signs the seeded member in, launches the app and copies GET_USER_DETAILS_RESPONSE from the
 * started intent into an intent carrying the payment status, the display message, IS_LOGIN_FLOW
 * false and the ANNUAL variant id. With PAYMENT_SUCCESS the success layout shows and its explore
 * button starts another screen; with PAYMENT_PENDING the pending layout shows and its continue
 * button finishes the screen with a custom result code.
 */
package com.bralatro.timesprimeandroid.presentation.gratification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.UserDisplayMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The screen after a payment: success goes on into the app, pending sends the buyer back to retry. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGratificationJobsTest {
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

  /** After the member's start, the screen opens as the plans screen's openPaymentGratificationFlow builds its intent. */
  static PaymentGratificationActivity open(String status, UserDisplayMessage message) throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent feed = AppRun.next(AppRun.launch());
    // The Parcelable cast makes the call resolve to the putExtra(String, Parcelable) overload for
    // the copied user details.
    return AppRun.open(new Intent(BralaTroApplication.context, PaymentGratificationActivity.class)
        .putExtra("PAYMENT_STATUS", status).putExtra("USER_DISPLAY_INFO", message).putExtra("IS_LOGIN_FLOW", false)
        .putExtra("GET_USER_DETAILS_RESPONSE", (Parcelable) feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"))
        .putExtra("SUBS_VARIANT_ID", "ANNUAL"));
  }

  @Test
  public void successShowsTheMessageAndGoesOnIntoTheApp() throws Exception {
    PaymentGratificationActivity done = open("PAYMENT_SUCCESS", new UserDisplayMessage("Payment successful", "Your membership is active", "Order ORD1", null));
    assertEquals(View.VISIBLE, done.findViewById(R.id.success_cl).getVisibility());
    assertEquals("Your membership is active", ((TextView) done.findViewById(R.id.success_sub_tv)).getText().toString());
    done.findViewById(R.id.success_explore_b).performClick();
    // Only checks that an explicit screen was started, not which one.
    assertNotNull(AppRun.next(done).getComponent());
  }

  @Test
  public void pendingRetrySendsTheBuyerBackToThePlans() throws Exception {
    PaymentGratificationActivity pending = open("PAYMENT_PENDING", new UserDisplayMessage("Waiting for payment", "We have not received the payment yet", "Order ORD1", null));
    assertEquals(View.VISIBLE, pending.findViewById(R.id.pending_cl).getVisibility());
    pending.findViewById(R.id.pending_continue_b).performClick();
    assertTrue(pending.isFinishing());
    // Asserts the exact result code this screen sets on the pending path.
    assertEquals(156, shadowOf(pending).getResultCode());
  }
}
