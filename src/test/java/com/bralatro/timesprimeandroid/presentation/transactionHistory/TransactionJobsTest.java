/*
 * Tests the transaction history screen against the stub server. member signs in the seeded member
 * and returns the user details from the launch's next intent; find searches a view tree for shown
 * text. Both are public and static, so other tests reuse them. open starts the screen through its
 * Navigator from a plain host activity. downloadTheOrdersInvoice clicks the seeded order's row and
 * the sheet's invoice button, and checks that the DownloadManager got one request. The rotation
 * test rebuilds the screen from saved state and runs the same download.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

  /**
   * The search is depth-first and returns the first TextView whose text contains the string and
   * which isShown, meaning it and all its ancestors are visible in an attached window; it returns
   * null when nothing matches, so text on a hidden tab is skipped.
   */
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
    // A plain host activity lets the test take the intent that the Navigator starts, then open it
    // as the real screen.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    TransactionActivity.Navigator.openActivity(host, details);
    return AppRun.open(AppRun.next(host));
  }

  /** Taps the seeded order's row, then the sheet's invoice button; the download manager gets one request. */
  private static DownloadManager downloadTheOrdersInvoice(View root) {
    assertTrue(AppRun.await(() -> find(root, "SEED-" + AppRun.SEEDED_MOBILE) != null));
    // The found view is only the text, so the code climbs to the list's direct child, the row
    // whose click opens the order sheet.
    View row = find(root, "SEED-" + AppRun.SEEDED_MOBILE);
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailBottomSheet));
    OrderDetailBottomSheet sheet = (OrderDetailBottomSheet) ShadowDialog.getLatestDialog();
    // A one-element array lets the lambda store the button it found, because a lambda can only
    // capture effectively final locals.
    View[] invoice = new View[1];
    assertTrue(AppRun.await(() -> (invoice[0] = sheet.findViewById(R.id.download_invoice_btn)) != null && invoice[0].isShown()));
    invoice[0].performClick();
    DownloadManager dm = (DownloadManager) BralaTroApplication.context.getSystemService(Context.DOWNLOAD_SERVICE);
    // Exactly one request must be queued, so a double enqueue fails the test.
    assertTrue(AppRun.await(() -> shadowOf(dm).getRequestCount() == 1));
    return dm;
  }

  @Test
  public void membershipOrderOpensItsDetailAndDownloadsTheInvoice() throws Exception {
    TransactionActivity screen = open();
    DownloadManager dm = downloadTheOrdersInvoice(screen.getWindow().getDecorView());
    String uri = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
    // The invoice URI is built from the base URL, the order id SEED-<mobile> and the INVOICE type.
    assertEquals(AppRun.BASE + "oms/order/SEED-" + AppRun.SEEDED_MOBILE + "/INVOICE/download", uri);
    // what the download manager fetches: the order's invoice
    try (java.io.InputStream in = new java.net.URL(uri).openStream()) {
      // ISO-8859-1 maps each byte to one char, so the binary PDF survives the String conversion
      // and its %PDF header can be checked.
      String pdf = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
      assertTrue(pdf.startsWith("%PDF") && pdf.contains("Order SEED-" + AppRun.SEEDED_MOBILE) && pdf.contains("Amount Rs 999"));
    }
  }

  @Test
  public void noPurchasesShowTheEmptyMessage() throws Exception {
    TransactionActivity screen = open();
    screen.findViewById(R.id.purchaseTab).performClick();
    // The seeded member has no purchases, so the purchase tab shows its empty message.
    assertTrue(AppRun.await(() -> find(screen.getWindow().getDecorView(), "Your orders will show here") != null));
  }

  /** Made again after a rotation, the subscriptions tab still hands the invoice download to the screen. */
  @Test
  public void theInvoiceDownloadsAfterARotation() throws Exception {
    GetUserDetailsResponse details = member();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    TransactionActivity.Navigator.openActivity(host, details);
    // The controller is kept so the rotation can be driven through the activity lifecycle.
    ActivityController<TransactionActivity> controller = Robolectric.buildActivity(TransactionActivity.class, AppRun.next(host)).setup();
    assertTrue(AppRun.await(() -> find(controller.get().getWindow().getDecorView(), "SEED-" + AppRun.SEEDED_MOBILE) != null));
    // a rotation recreates the screen from its saved state, and the pager restores the tab it showed
    Bundle state = new Bundle();
    controller.pause().saveInstanceState(state).stop().destroy();
    // The recreated screen gets the original intent plus the saved bundle, as Android does after a
    // rotation.
    TransactionActivity again = Robolectric.buildActivity(TransactionActivity.class, controller.getIntent()).setup(state).get();
    downloadTheOrdersInvoice(again.getWindow().getDecorView());
  }
}
