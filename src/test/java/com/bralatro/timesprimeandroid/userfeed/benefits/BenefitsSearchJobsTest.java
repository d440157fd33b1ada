/*
 * Drives the benefit search end to end under Robolectric against the stub server. Each test signs
 * a member in, launches the app, opens the feed, switches to the benefits tab and taps its search
 * bar to reach the search screen. It then enters text in the search field and polls with
 * AppRun.await until the result list, its first card or the no-result text shows what the stub
 * data should give. The server is started before each test and stopped after it, so every test
 * starts from a fresh stub.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Benefit search, opened from the benefits tab's search bar. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsSearchJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  private static BenefitsSearchActivity search() throws Exception {
    // Uses the seeded member for the tests whose results do not depend on a member's city.
    return search(AppRun.SEEDED_MOBILE);
  }

  private static BenefitsSearchActivity search(String mobile) throws Exception {
    AppRun.signIn(mobile);
    // The splash screen comes from launch, the intent it starts is taken with next, and open turns
    // that intent into the feed activity.
    UserFeedActivity feed = AppRun.open(AppRun.next(AppRun.launch()));
    feed.findViewById(R.id.benefits).performClick();
    // The search bar is looked up only after the tab switch has put it in the view tree, because
    // clicking before then would dereference null.
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.ll_searchbar) != null));
    feed.findViewById(R.id.ll_searchbar).performClick();
    // The feed can start other activities before the search one, so the following loop takes
    // intents one at a time until the search screen's class name matches.
    Intent intent = AppRun.next(feed);
    while (!BenefitsSearchActivity.class.getName().equals(intent.getComponent().getClassName())) intent = AppRun.next(feed);
    BenefitsSearchActivity search = AppRun.open(intent);
    // The search field is needed by type and by every assertion, so the helper returns only once
    // it exists.
    assertTrue(AppRun.await(() -> search.findViewById(R.id.search_et) != null));
    return search;
  }

  /** Types a word and pauses as a user does: the search's debounce reads the wall clock, which the looper's clock can outrun here. */
  private static void type(BenefitsSearchActivity search, String word) throws InterruptedException {
    ((EditText) search.findViewById(R.id.search_et)).setText(word);
    Thread.sleep(600);
  }

  @Test
  public void typedWordFindsTheMatchingOffers() throws Exception {
    BenefitsSearchActivity search = search();
    type(search, "cafe");
    assertTrue(AppRun.await(() -> {
      RecyclerView results = search.findViewById(R.id.benefits_rv);
      return results.getAdapter() != null && results.getVisibility() == View.VISIBLE;
    }));
    // Exactly one stub offer matches "cafe" for the seeded member, and the next poll checks that
    // card's subtitle.
    assertEquals(1, ((RecyclerView) search.findViewById(R.id.benefits_rv)).getAdapter().getItemCount());
    // the result's card shows the offer
    assertTrue(AppRun.await(() -> {
      // The view holder is null until the list has laid out position 0, so the poll treats a
      // missing card or subtitle as "not yet" rather than failing.
      RecyclerView.ViewHolder card = ((RecyclerView) search.findViewById(R.id.benefits_rv)).findViewHolderForAdapterPosition(0);
      TextView subtitle = card == null ? null : card.itemView.findViewById(R.id.tv_subtitle);
      return subtitle != null && "Flat 20% off".equals(subtitle.getText().toString());
    }));
  }

  @Test
  public void resultsHoldOnlyTheOffersOfTheMembersCity() throws Exception {
    BenefitsSearchActivity search = search("9000000002"); // a member in Delhi
    type(search, "entertain");
    RecyclerView results = search.findViewById(R.id.benefits_rv);
    // The RecyclerView is captured once, and the poll rereads that same instance until its adapter
    // is set and it is visible.
    assertTrue(AppRun.await(() -> results.getAdapter() != null && results.getVisibility() == View.VISIBLE));
    // Book Nook, Game Zone and Stream Plus (the entertainment offers of every city) and Comedy Night (Pune's and Delhi's), none of Pune's alone
    assertEquals(4, results.getAdapter().getItemCount());
  }

  @Test
  public void unknownWordShowsNoResults() throws Exception {
    BenefitsSearchActivity search = search();
    type(search, "zzzz");
    TextView noResult = search.findViewById(R.id.no_result_tv);
    // A word matching nothing must leave the no-result text equal to the app's no-results string
    // resource.
    assertTrue(AppRun.await(() -> search.getString(R.string.privileges_no_results_found).equals(noResult.getText().toString())));
  }

  @Test
  public void oneLetterAsksForMore() throws Exception {
    BenefitsSearchActivity search = search();
    ((EditText) search.findViewById(R.id.search_et)).setText("c");
    TextView noResult = search.findViewById(R.id.no_result_tv);
    // The single letter is set without type's pause, because the expected outcome is the prompt
    // for more letters, not a search result.
    assertTrue(AppRun.await(() -> search.getString(R.string.search_exclusive_benefits).equals(noResult.getText().toString())));
  }
}
