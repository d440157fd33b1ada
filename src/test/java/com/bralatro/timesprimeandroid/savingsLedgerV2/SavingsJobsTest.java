/*
 * Drives the savings ledger against a stub server that is started before each test and stopped
 * after it. The test signs a member in and takes the user-details parcel from the intent that the
 * splash starts. It opens the savings list the way the profile card would, taps one partner's
 * card, and checks that the detail screen lists only that partner's usage.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Savings ledger: the member's savings per partner, then one partner's usage. */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** A member who saved with two partners (seed member 9000000003): a partner's detail lists that partner's usage alone. */
  @Test
  public void savingsListLeadsToThePartnersUsage() throws Exception {
    // Opened with the intent that the profile's savings card builds
    AppRun.signIn("9000000003");
    // The savings screen reads the member from this parcel, so the splash has to finish its route
    // before the screen can be built.
    GetUserDetailsResponse details = AppRun.next(AppRun.launch()).getParcelableExtra("GET_USER_DETAILS_RESPONSE");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSavingsActivity.class);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    intent.putExtra("SOURCE_ORIGIN", "profile");
    NewSavingsActivity screen = AppRun.open(intent);
    View root = screen.getWindow().getDecorView();
    // The list loads from the server asynchronously, so the test polls until the partner's name
    // appears somewhere in the window's view tree.
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "Cafe Brew") != null));
    // This matches the text view that holds the name, but the click listener sits on the enclosing
    // card, so the next line climbs the parents until it reaches the card's id.
    View card = TransactionJobsTest.find(root, "Cafe Brew");
    while (card.getId() != R.id.parent_cv) card = (View) card.getParent();
    card.performClick();
    // The tap only records the intent it started, which lets the target class be checked before
    // the detail screen is opened.
    Intent next = AppRun.next(screen);
    assertEquals(NewSavingsDetailActivity.class.getName(), next.getComponent().getClassName());
    NewSavingsDetailActivity detail = AppRun.open(next);
    View detailRoot = detail.getWindow().getDecorView();
    // The detail screen also loads asynchronously; the saved amount showing up means its list has
    // been filled.
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(detailRoot, "150") != null));
    RecyclerView usage = detail.findViewById(R.id.saving_cards);
    assertEquals(1, usage.getAdapter().getItemCount()); // Cafe Brew's saving, not the other partner's
  }
}
