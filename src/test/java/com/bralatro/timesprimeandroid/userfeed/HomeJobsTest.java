package com.bralatro.timesprimeandroid.userfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.exclusiveRewards.ExclusiveRewardsActivity;
import com.bralatro.timesprimeandroid.login.CompleteProfileJobsTest;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter.BenefitsDataAdapter;
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionJobsTest;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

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
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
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
    // the widgets that the city's offers fill: the recommended offers, and discover benefits (twelve partners or more)
    assertTrue(widget(feed, 3).itemView.findViewById(R.id.offers_vp) != null);
    assertTrue(widget(feed, 9).itemView.findViewById(R.id.partners_rv) != null);
    // the seed's viewports: the story banner above the list, the hero banner in it
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.frame_story_banner).getVisibility() == View.VISIBLE
        && feed.findViewById(R.id.promotion_view_pager) != null));
  }

  @Test
  public void tappedTopPickOpensItsOfferPage() throws Exception {
    UserFeedActivity feed = feed();
    View[] card = new View[1];
    assertNotNull(shownWidget(feed, 3, widget -> {
      RecyclerView picks = widget.findViewById(R.id.offers_vp);
      return picks != null && picks.getChildCount() > 0 && (card[0] = picks.getChildAt(0).findViewById(R.id.back_cv)) != null;
    }));
    String name = ((TextView) card[0].findViewById(R.id.offer_name_tv)).getText().toString();
    shadowOf(feed).clearNextStartedActivities();
    card[0].performClick();
    ODPFlowActivity page = AppRun.open(AppRun.next(feed));
    assertTrue(AppRun.await(() -> name.equals(((TextView) page.findViewById(R.id.offer_name_title)).getText().toString())));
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
  public void aPaymentOfferOfTheHomeListsItsTermsAndLeadsToThePayment() throws Exception {
    AppRun.signIn("9000000002"); // not a member, so the home offers the membership's payment offers
    UserFeedActivity feed = AppRun.open(AppRun.next(AppRun.launch()));
    View row = shownWidget(feed, 8, widget -> ((RecyclerView) widget.findViewById(R.id.offers_rv)).getChildCount() > 0);
    RecyclerView offers = row.findViewById(R.id.offers_rv);
    assertTrue(AppRun.rowsShown(offers, 2));
    // after the referral card, the seed's two offers on paying for the membership
    assertEquals("10% off on Metro Bank cards", ((TextView) offers.getChildAt(1).findViewById(R.id.header)).getText().toString());
    assertEquals("Rs 50 cashback with Pay Wallet", ((TextView) offers.getChildAt(2).findViewById(R.id.header)).getText().toString());
    offers.getChildAt(2).performClick();
    android.app.Dialog sheet = ShadowDialog.getLatestDialog();
    RecyclerView terms = sheet.findViewById(R.id.tncs);
    assertTrue(AppRun.rowsShown(terms, 1));
    assertEquals("The cashback reaches the wallet within 3 days", ((TextView) terms.getChildAt(1).findViewById(R.id.tnc_tv)).getText().toString());
    shadowOf(feed).clearNextStartedActivities();
    sheet.findViewById(R.id.pay_btn).performClick();
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(feed).getComponent().getClassName());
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

  /** Opens the member's feed, does what before says on it, then recreates it from its saved state (as on a rotation). */
  private static UserFeedActivity recreatedFeed(java.util.function.Consumer<UserFeedActivity> before) throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent intent = AppRun.next(AppRun.launch());
    ActivityController<UserFeedActivity> screen = Robolectric.buildActivity(UserFeedActivity.class, intent).setup();
    before.accept(screen.get());
    android.os.Bundle state = new android.os.Bundle();
    screen.pause().stop().saveInstanceState(state).destroy();
    return Robolectric.buildActivity(UserFeedActivity.class, intent).setup(state).get();
  }

  /** Recreated on the profile tab (as on a rotation): the tab stays picked, and back returns to the home. */
  @Test
  public void profileTabStaysPickedWhenTheScreenIsRecreated() throws Exception {
    UserFeedActivity feed = recreatedFeed(screen -> screen.findViewById(R.id.profile).performClick());
    assertTrue(feed.findViewById(R.id.profile).isSelected());
    feed.onBackPressed();
    assertFalse(feed.isFinishing());
    assertTrue(feed.findViewById(R.id.home).isSelected());
  }

  /** The messaging SDK has no account here, so it gives no instance; while a test taps, it gives one that counts the inboxes shown. */
  @Implements(CleverTapAPI.class)
  public static class ShadowInbox {
    static boolean tapping;
    static int shown;

    @Implementation
    protected void __constructor__(Context context, CleverTapInstanceConfig config, String cleverTapID) {}

    @Implementation
    protected static CleverTapAPI getDefaultInstance(Context context) {
      return tapping ? Shadow.newInstance(CleverTapAPI.class, new Class<?>[] {Context.class, CleverTapInstanceConfig.class, String.class}, new Object[] {context, null, null}) : null;
    }

    @Implementation
    protected void showAppInbox() {
      shown++;
    }
  }

  /** Recreated on the home (as on a rotation): the app inbox icon still opens the inbox. */
  @Test
  @Config(shadows = ShadowInbox.class)
  public void appInboxIconOpensTheInboxWhenTheScreenIsRecreated() throws Exception {
    UserFeedActivity feed = recreatedFeed(screen -> {});
    ShadowInbox.shown = 0;
    ShadowInbox.tapping = true;
    feed.findViewById(R.id.app_inbox).performClick();
    ShadowInbox.tapping = false;
    assertEquals(1, ShadowInbox.shown);
  }

  @Test
  public void feedbackWidgetAsksTheMembersOpenQuestionnaire() throws Exception {
    assertNotNull(shownWidget(feed(), 12, widget -> {
      TextView question = widget.findViewById(R.id.questionTv);
      return question != null && question.getText().toString().equals("How was your last offer?");
    }));
  }

  // a home load that failed and was retried: the exclusive rewards tag opens the rewards, not another load
  @Test
  public void exclusiveRewardsTagOpensTheRewardsAfterARetriedLoad() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent home = AppRun.next(AppRun.launch());
    AppRun.control("stub/health/down");
    UserFeedActivity feed = AppRun.open(home);
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.error_l).getVisibility() == View.VISIBLE));
    AppRun.control("stub/health/up");
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
    feed.findViewById(R.id.layout_error_container).findViewById(R.id.retry_b).performClick();
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.parent_layout).getVisibility() == View.VISIBLE));
    shadowOf(feed).clearNextStartedActivities();
    feed.findViewById(R.id.er_tag_cl).performClick();
    assertEquals(ExclusiveRewardsActivity.class.getName(), AppRun.next(feed).getComponent().getClassName());
  }

  /** The position of the home's first widget of a view type, once the feed lists it. */
  public static int widgetRow(UserFeedActivity feed, int type) {
    RecyclerView widgets = feed.findViewById(R.id.parent_layout);
    int[] row = {-1};
    assertTrue(AppRun.await(() -> {
      if (widgets.getAdapter() != null) for (int i = 0; i < widgets.getAdapter().getItemCount(); i++) if (widgets.getAdapter().getItemViewType(i) == type) row[0] = i;
      return row[0] >= 0;
    }));
    return row[0];
  }

  /** The home's first widget of a view type as the list shows it, scrolled into view, once it is ready; null if it never is. */
  public static View shownWidget(UserFeedActivity feed, int type, java.util.function.Predicate<View> ready) {
    RecyclerView widgets = feed.findViewById(R.id.parent_layout);
    int row = widgetRow(feed, type);
    View[] shown = new View[1];
    return AppRun.await(() -> {
      widgets.scrollToPosition(row);
      shown[0] = widgets.getLayoutManager().findViewByPosition(row);
      return shown[0] != null && ready.test(shown[0]);
    }) ? shown[0] : null;
  }

  /** The home's first widget of a view type, its row made and bound as the list makes it. */
  public static RecyclerView.ViewHolder widget(UserFeedActivity feed, int type) {
    RecyclerView widgets = feed.findViewById(R.id.parent_layout);
    int row = widgetRow(feed, type);
    RecyclerView.ViewHolder holder = widgets.getAdapter().createViewHolder(widgets, type);
    widgets.getAdapter().bindViewHolder(holder, row);
    return holder;
  }

  /** Taps an entry to the code sheet (the home's widget, the profile tab's gift entry) and applies the code in the sheet. */
  private static android.app.Dialog applyCode(View entry, String code) {
    entry.performClick();
    android.app.Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.referralET)).setText(code);
    sheet.findViewById(R.id.apply).performClick();
    return sheet;
  }

  // the seed's free-trial user has paid nothing yet, so the home offers them its "got a referral code" widget
  @Test
  public void aReferralCodeAppliedOnTheHomeIsLinkedAndOpensThePayment() throws Exception {
    AppRun.signIn("9123400071");
    AppRun.next(AppRun.launch()); // the first login gives the trial
    UserFeedActivity feed = AppRun.open(CompleteProfileJobsTest.completeProfile("9123400071", "tia@mail.test"));
    View widget = shownWidget(feed, 2, row -> row.findViewById(R.id.apply_b) != null);
    shadowOf(feed).clearNextStartedActivities();
    applyCode(widget.findViewById(R.id.apply_b), "ASHA100");
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(feed).getComponent().getClassName());
    assertEquals("ALREADY_REFERED", feed.getViewModel().getLvUserDetailsResponse().getReferralCodeResponse().getRefereeStatus());
  }

  @Test
  public void anUnknownCodeOnTheProfileShowsTheServersAnswerInTheSheet() throws Exception {
    AppRun.signIn("9000000002");
    UserFeedActivity feed = AppRun.open(AppRun.next(AppRun.launch()));
    feed.findViewById(R.id.profile).performClick();
    View[] gift = new View[1];
    assertTrue(AppRun.await(() -> (gift[0] = TransactionJobsTest.find(feed.getWindow().getDecorView(), "Have a gift / referral code?")) != null));
    while (!(gift[0].getParent() instanceof RecyclerView)) gift[0] = (View) gift[0].getParent();
    android.app.Dialog sheet = applyCode(gift[0], "NOSUCH1");
    assertTrue(AppRun.await(() -> ((TextView) sheet.findViewById(R.id.referralError)).getText().toString().contains("not valid")));
  }
}
