/*
 * Tests the referral and rewards screens against the stub server. screen signs in the seeded
 * member through TransactionJobsTest.member and opens ReferralAndRewardFlowActivity with a
 * FRAGMENT_TYPE and any extra key/value pairs. Text is found with TransactionJobsTest.find. Two
 * tests fire a TP_REFRESH through HomeFeedViewModel and compare LiveData values by identity to
 * know the data was loaded again. The last test starts from the home feed's campaign widget and
 * advances the main looper clock.
 */
package com.bralatro.timesprimeandroid.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.resource.Resource;
import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionJobsTest;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel;
import com.bralatro.timesprimeandroid.referral.fragments.ReferralScreenFragment;
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel;
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModel;
import com.bralatro.timesprimeandroid.userfeed.HomeJobsTest;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Referral and rewards: the member's referral screen and gems wallet. */
@RunWith(RobolectricTestRunner.class)
public class ReferralJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Opened with the extras that ReferralAndRewardFlowActivity.openActivity puts (the profile's referralClick, the gems widget). */
  private View open(String fragmentType) throws Exception {
    // The decor view is returned because the tests search the whole window for text.
    return screen(fragmentType).getWindow().getDecorView();
  }

  /**
   * Extras come in pairs, with keys at even indices and values at odd ones; REWARD_SOURCE,
   * REFERRAL, SOURCE_ORIGIN and a value add two extras, and an odd count throws
   * ArrayIndexOutOfBoundsException.
   */
  private ReferralAndRewardFlowActivity screen(String fragmentType, String... extras) throws Exception {
    GetUserDetailsResponse details = TransactionJobsTest.member();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralAndRewardFlowActivity.class);
    intent.putExtra("FRAGMENT_TYPE", fragmentType);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
    return AppRun.open(intent);
  }

  /**
   * The found view is often a plain TextView, so the code climbs to the nearest ancestor with a
   * click listener and clicks that.
   */
  private static void tap(View v) {
    while (!v.hasOnClickListeners()) v = (View) v.getParent();
    v.performClick();
  }

  /** Opened as the rewardscatalogue deep link with the referral subtype opens it (RedirectionAppFlowsUtil.openGemsAndReferralRewardCatalogFlow): the referral tab, then the gems tab. */
  @Test
  public void memberRedeemsAGemsRewardAndSeesItRedeemed() throws Exception {
    ReferralAndRewardFlowActivity catalog = screen("gemsReferralCatalog", "REWARD_SOURCE", "REFERRAL", "SOURCE_ORIGIN", "");
    View root = catalog.getWindow().getDecorView();
    // The catalog opens on the referral tab, which shows the member's code.
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "ASHA100") != null));
    catalog.findViewById(R.id.tab_one).performClick();
    // tab_one switches to the gems tab, where the Cafe Brew reward and a balance of 120 appear.
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "Cafe Brew") != null && TransactionJobsTest.find(root, "120") != null));
    tap(TransactionJobsTest.find(root, "Cafe Brew"));
    ODPFlowActivity odp = AppRun.open(AppRun.next(catalog));
    ODP2SharedViewModel shared = new ViewModelProvider(odp).get(ODP2SharedViewModel.class);
    // the code is asked for under the name that the page's details give, so both answers are in before the tap
    assertTrue(AppRun.await(() -> shared.getOdp2CtaDetailsLiveData().getValue() instanceof Resource.Success
        && shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success));
    // The generate button is clicked only after both ODP answers have arrived.
    odp.findViewById(R.id.generate_code_btn).performClick();
    assertTrue(AppRun.await(() -> shared.getLvGeneratedCouponsResponse().getValue() instanceof Resource.Success));
    catalog.findViewById(R.id.redeemet_reward_info_layout).performClick();
    // The redeemed-rewards screen opened from the catalog lists the reward that was just redeemed.
    View redeemed = AppRun.open(AppRun.next(catalog)).getWindow().getDecorView();
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(redeemed, "Cafe Brew") != null));
    // A copy of the catalog intent with FRAGMENT_TYPE changed to gemsHistory opens the history; a
    // balance of 120 less the 40 gems spent gives 80.
    View gems = AppRun.open(new Intent(catalog.getIntent()).putExtra("FRAGMENT_TYPE", "gemsHistory")).getWindow().getDecorView();
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(gems, "80") != null && TransactionJobsTest.find(gems, "-40 gems") != null));
  }

  @Test
  public void referralScreenShowsTheMembersCode() throws Exception {
    ReferralAndRewardFlowActivity referral = screen("referral");
    View root = referral.getWindow().getDecorView();
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "ASHA100") != null && TransactionJobsTest.find(root, "Share your code") != null));
    // the member shares the code with a friend
    tap(TransactionJobsTest.find(root, "Refer now"));
    assertTrue(AppRun.await(() -> shadowOf(referral).peekNextStartedActivity() != null));
    // Sharing goes through the system chooser rather than one fixed app.
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(referral).getNextStartedActivity().getAction());
  }

  /** A page refresh (as after a reward is redeemed) loads the referral again; its widget shows once. */
  @Test
  public void referralWidgetShowsOnceAfterARefresh() throws Exception {
    ReferralAndRewardFlowActivity referral = screen("referral");
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(referral.getWindow().getDecorView(), "ASHA100") != null));
    // The referral view model is scoped to the shown ReferralScreenFragment, so the test reads the
    // same LiveData that the fragment observes.
    LiveData<?> loaded = new ViewModelProvider(AppRun.shown(referral, ReferralScreenFragment.class)).get(ReferralScreenViewModel.class).getReferralProfileResponseLiveData();
    // The first value is kept so that a reload can be detected by a new object, not by equal
    // content.
    Object first = loaded.getValue();
    new ViewModelProvider(referral).get(HomeFeedViewModel.class).setUpdatedUserDetailsLiveDataForRefreshPage(null, HomeFeedViewModel.StatePageRefresh.TP_REFRESH);
    // The wait ends only when a different object has arrived and it is a success.
    assertTrue(AppRun.await(() -> loaded.getValue() != first && loaded.getValue() instanceof Resource.Success));
    // The container holds exactly one child; a widget added again on refresh would make it two.
    assertEquals(1, ((ViewGroup) referral.findViewById(R.id.frame_referral_container)).getChildCount());
  }

  /** After a page refresh loads the catalog again, a page change still clicks its tab once. */
  @Test
  public void catalogPageChangeClicksItsTabOnceAfterARefresh() throws Exception {
    ReferralAndRewardFlowActivity catalog = screen("gemsReferralCatalog", "REWARD_SOURCE", "REFERRAL", "SOURCE_ORIGIN", "");
    LiveData<?> loaded = new ViewModelProvider(catalog).get(ReferralAndRewardFlowSharedViewModel.class).getRewardCatalogResponseLiveData();
    assertTrue(AppRun.await(() -> loaded.getValue() instanceof Resource.Success));
    Object first = loaded.getValue();
    new ViewModelProvider(catalog).get(HomeFeedViewModel.class).setUpdatedUserDetailsLiveDataForRefreshPage(null, HomeFeedViewModel.StatePageRefresh.TP_REFRESH);
    assertTrue(AppRun.await(() -> loaded.getValue() != first && loaded.getValue() instanceof Resource.Success));
    int[] clicks = new int[1];
    // The counter replaces tab_one's listener, so only clicks made by the page change are counted.
    catalog.findViewById(R.id.tab_one).setOnClickListener(v -> clicks[0]++);
    ViewPager2 pages = catalog.findViewById(R.id.viewPager);
    // Passing false for smoothScroll switches pages at once, without animation frames.
    pages.setCurrentItem(1, false);
    pages.setCurrentItem(0, false);
    // Going to page 1 and back to 0 must click tab_one once; a second page-change callback
    // registered by the refresh would count 2.
    assertEquals(1, clicks[0]);
  }

  /** The balance, and the gems that the member earned (the seed's). */
  @Test
  public void gemsHistoryShowsTheMembersGems() throws Exception {
    View root = open("gemsHistory");
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "120") != null && TransactionJobsTest.find(root, "Welcome to the membership") != null));
  }

  /**
   * The feed fetches the campaign that the config enables and shows its widget; the widget opens the campaign with the
   * member's code, which counts down and closes with its result when its time runs out.
   */
  @Test
  public void campaignFromTheFeedShowsTheCodeAndClosesWhenItsTimeRunsOut() throws Exception {
    UserFeedActivity feed = HomeJobsTest.feed();
    // HomeJobsTest.widget returns the feed's view holder at position 7, which is the referral
    // campaign.
    RecyclerView.ViewHolder campaign = HomeJobsTest.widget(feed, 7);
    assertEquals("Refer friends, earn double gems", ((TextView) campaign.itemView.findViewById(R.id.referral_campaign_tv)).getText().toString());
    campaign.itemView.findViewById(R.id.know_more_b).performClick();
    ReferralCampaignActivity screen = AppRun.open(AppRun.next(feed));
    assertTrue(TransactionJobsTest.find(screen.getWindow().getDecorView(), "ASHA100") != null);
    // The countdown first shows 02 days.
    assertTrue(AppRun.await(() -> "02".equals(((TextView) screen.findViewById(R.id.no_of_days_tv)).getText().toString())));
    // The main looper runs every message due within 50 hours, so the countdown reaches its end
    // without waiting in real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(50));
    assertTrue(screen.isFinishing());
    // When its time runs out, the campaign screen finishes with RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }
}
