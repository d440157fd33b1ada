/*
 * Runs the mystery offer under Robolectric against a stub server that is started before each test
 * and stopped after it. Each test gets the member feed from OfferRun.feed, opens the offer from it
 * and drives the offer's pages by fragment tag. claim taps through the thank-you, journey and gift
 * pages in that order, then waits for the activity to finish. The tests check the result intent,
 * check that a screen recreated from saved state holds one fragment, and check that opening the
 * offer again after a claim shows the sorry fragment.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse;
import com.bralatro.timesprimeandroid.offerDetails.OfferRun;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The mystery offer: thank-you, journey, gift, claim; and the sorry page once it is claimed. */
@RunWith(RobolectricTestRunner.class)
public class MysteryOfferJobsTest {
  /**
   * Set anew for each test in start and stopped in stop, so no test sees another test's server.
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

  /**
   * The one-element array lets the lambda keep the fragment it found, because a lambda may only
   * capture effectively final locals. The fragment must be resumed before the click, since
   * requireView throws while a fragment has no view.
   */
  private static void tap(MysteryOfferActivity activity, String fragmentTag, int button) {
    Fragment[] shown = new Fragment[1];
    // The tag is the assertion message, so a failure names the page that never showed.
    assertTrue(fragmentTag, AppRun.await(() -> (shown[0] = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag)) != null
        && shown[0].isResumed()));
    shown[0].requireView().findViewById(button).performClick();
  }

  /**
   * The three taps must run in this order, because each page is looked up only after the previous
   * tap. The thank-you page's button id is proceed_btn, while the later pages use proceedBtn.
   */
  private MysteryOfferActivity claim(UserFeedActivity feed) throws Exception {
    feed.openMysteryOffer();
    MysteryOfferActivity mystery = AppRun.open(AppRun.next(feed));
    tap(mystery, "MysteryThankFragment", R.id.proceed_btn);
    tap(mystery, "MysteryJourneyFragment", R.id.proceedBtn);
    tap(mystery, "MysteryGiftFragment", R.id.proceedBtn);
    // The activity finishing after the gift tap marks the claim as done; callers read its result
    // through the shadow.
    assertTrue(AppRun.await(mystery::isFinishing));
    return mystery;
  }

  @Test
  public void memberClaimsTheGift() throws Exception {
    MysteryOfferActivity mystery = claim(OfferRun.feed());
    assertEquals(Activity.RESULT_OK, shadowOf(mystery).getResultCode());
    ClaimOfferResponse claimed = shadowOf(mystery).getResultIntent().getParcelableExtra("CLAIM_MYSTERY_RESPONSE");
    assertEquals("You unlocked Stream Plus: 3 months free", claimed.getDetails().getMysteryOfferText());
    assertEquals("stream-plus", shadowOf(mystery).getResultIntent().getStringExtra("offeringName"));
  }

  @Test
  public void aRecreatedScreenKeepsOneThankYouPage() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    feed.openMysteryOffer();
    Intent intent = AppRun.next(feed);
    // Built through a controller rather than AppRun.open so the test can save state and destroy
    // the activity itself.
    ActivityController<MysteryOfferActivity> mystery = Robolectric.buildActivity(MysteryOfferActivity.class, intent).setup();
    assertTrue(AppRun.await(() -> mystery.get().getSupportFragmentManager().findFragmentByTag("MysteryThankFragment") != null));
    Bundle saved = new Bundle();
    mystery.saveInstanceState(saved).pause().stop().destroy();
    // setup(saved) restores the fragment manager from the bundle; one more thank-you fragment
    // added on recreation would make the count 2.
    MysteryOfferActivity again = Robolectric.buildActivity(MysteryOfferActivity.class, intent).setup(saved).get();
    long end = System.currentTimeMillis() + 3000;
    // Used as a fixed wait: the condition turns true only after the three-second deadline, which
    // gives any late fragment transaction time to run. The result is ignored.
    AppRun.await(() -> System.currentTimeMillis() > end);
    assertEquals(1, again.getSupportFragmentManager().getFragments().size());
  }

  @Test
  public void aClaimedOfferShowsTheSorryPage() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    // The claim runs on the same feed, so the second opening below sees the offer as already
    // claimed.
    claim(feed);
    feed.openMysteryOffer();
    MysteryOfferActivity again = AppRun.open(AppRun.next(feed));
    assertTrue(AppRun.await(() -> again.getSupportFragmentManager().findFragmentByTag("MysterySorryFragment") != null));
  }
}
