package com.bralatro.timesprimeandroid.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    GetUserDetailsResponse details = TransactionJobsTest.member();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralAndRewardFlowActivity.class);
    intent.putExtra("FRAGMENT_TYPE", fragmentType);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    return AppRun.open(intent).getWindow().getDecorView();
  }

  @Test
  public void referralScreenShowsTheMembersCode() throws Exception {
    View root = open("referral");
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "ASHA100") != null));
  }

  @Test
  public void gemsHistoryShowsTheMembersGems() throws Exception {
    View root = open("gemsHistory");
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "120") != null));
  }

  /** Opened as the feed's campaign widget opens it (UserFeedHomeFragment.openReferralCampaign), with a campaign ending in 3 s. */
  @Test
  public void campaignShowsTheCodeAndClosesWhenItsTimeRunsOut() throws Exception {
    GetUserDetailsResponse details = TransactionJobsTest.member();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralCampaignActivity.class);
    intent.putExtra("REFERRAL_CAMPAIGN_RESPONSE", new ReferralCampaignResponse(System.currentTimeMillis() + 3000, 7, null, null, null));
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    ReferralCampaignActivity screen = AppRun.open(intent);
    assertTrue(TransactionJobsTest.find(screen.getWindow().getDecorView(), "ASHA100") != null);
    assertTrue(AppRun.await(screen::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }
}
