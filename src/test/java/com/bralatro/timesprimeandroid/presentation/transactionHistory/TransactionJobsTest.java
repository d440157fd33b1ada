package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Transactions: the member's history tabs, the order detail sheet and the invoice download. */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  public static GetUserDetailsResponse member() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    return AppRun.next(AppRun.launch()).getParcelableExtra("GET_USER_DETAILS_RESPONSE");
  }

  public static View find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = find(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** Opened as the profile's transactionHistoryClick opens it (TransactionActivity.openActivity). */
  private TransactionActivity open() throws Exception {
    GetUserDetailsResponse details = member();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    TransactionActivity.Navigator.openActivity(host, details);
    return AppRun.open(AppRun.next(host));
  }

  @Test
  public void noPurchasesShowTheEmptyMessage() throws Exception {
    TransactionActivity screen = open();
    screen.findViewById(R.id.purchaseTab).performClick();
    assertTrue(AppRun.await(() -> find(screen.getWindow().getDecorView(), "Your orders will show here") != null));
  }
}
