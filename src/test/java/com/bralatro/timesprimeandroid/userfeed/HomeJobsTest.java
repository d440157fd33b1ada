package com.bralatro.timesprimeandroid.userfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter.BenefitsDataAdapter;
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The home screen and its tabs, from the launcher with a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The seeded member from the launcher to the home screen. */
  public static UserFeedActivity feed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    return AppRun.open(AppRun.next(AppRun.launch()));
  }

  @Test
  public void homeFeedShowsTheOffersOfTheMembersCity() throws Exception {
    UserFeedActivity feed = feed();
    assertTrue(AppRun.await(() -> {
      RecyclerView widgets = feed.findViewById(R.id.parent_layout);
      return widgets != null && widgets.getAdapter() != null && widgets.getAdapter().getItemCount() > 0;
    }));
    UserFeedHomeFragment home = (UserFeedHomeFragment) feed.getSupportFragmentManager().findFragmentByTag("TAB_0");
    List<String> names = new ArrayList<>();
    for (OffersDTO offer : home.getUserFeedHomeResponse().getOffers().getAllOffers()) names.add(offer.getName());
    assertTrue(names.toString(), names.contains("cafe-brew"));
  }

  @Test
  public void benefitsTabShowsTheCategoriesAndOpensTheSearch() throws Exception {
    UserFeedActivity feed = feed();
    feed.findViewById(R.id.benefits).performClick();
    assertTrue(AppRun.await(() -> {
      ViewPager2 pages = feed.findViewById(R.id.benefits_vp);
      return pages != null && pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0;
    }));
    ViewPager2 pages = feed.findViewById(R.id.benefits_vp);
    assertEquals("Food", ((BenefitsDataAdapter) pages.getAdapter()).getItemTitle(0));
    shadowOf(feed).clearNextStartedActivities();
    feed.findViewById(R.id.iv_search).performClick();
    assertEquals(BenefitsSearchActivity.class.getName(), AppRun.next(feed).getComponent().getClassName());
  }

  @Test
  public void profileTabShowsTheMember() throws Exception {
    UserFeedActivity feed = feed();
    feed.findViewById(R.id.profile).performClick();
    assertTrue(AppRun.await(() -> {
      TextView name = feed.findViewById(R.id.user_name_tv);
      return name != null && name.getText().toString().contains("Asha");
    }));
  }
}
