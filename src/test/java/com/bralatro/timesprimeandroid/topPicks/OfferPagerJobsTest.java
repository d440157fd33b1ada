/*
 * Starts the top-picks list from the home feed through its companion openActivity, using offers
 * built by hand. The first test taps the second pick and checks that the pager opens on that offer
 * with a lite page whose offer data has loaded. The second test checks that the feed's rating
 * prompt appears on the list.
 */
package com.bralatro.timesprimeandroid.topPicks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2Fragment;
import com.bralatro.timesprimeandroid.offerDetails.OfferRun;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragment;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.views.NpsRatingBottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The top picks list and the offer pager it opens, a page of each offer's kind. */
@RunWith(RobolectricTestRunner.class)
public class OfferPagerJobsTest {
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
   * Sets only what this test needs: the name the server knows the offer by, the type that decides
   * which page the pager builds (OFFER_LITE gives an OdpLiteFragment below), and a colour for the
   * card.
   */
  private static OffersDTO offer(String name, String type, String color) {
    OffersDTO o = new OffersDTO();
    o.setName(name);
    o.setType(type);
    o.setCompanyColor(color);
    return o;
  }

  // nothing in the app starts the top picks list; it is started with its own openActivity, as Android would
  @Test
  public void topPickOpensThePagerAtThatOffer() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    ArrayList<OffersDTO> picks = new ArrayList<>();
    picks.add(offer("cafe-brew", "COUPON", "#6B3E26"));
    picks.add(offer("comedy-night", "OFFER_LITE", "#7B1FA2"));
    // openActivity needs a result launcher; the callback registered on the feed ignores the
    // result.
    TopPicksActivity.Companion.openActivity(feed, new ArrayList<>(picks), feed.getViewModel().getLvUserDetailsResponse(),
        feed.getActivityResultRegistry().register("picks", new ActivityResultContracts.StartActivityForResult(), r -> { }));
    // AppRun.next reads the intent that openActivity started, and opening it builds the list
    // screen.
    TopPicksActivity list = AppRun.open(AppRun.next(feed));
    RecyclerView rv = list.findViewById(R.id.recyclerview);
    // each pick fills the list's height: a second after the list shows, the user scrolls to the second one
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Each pick fills the list's height, so position 1 only gets a view holder after a scroll.
    // Every poll therefore scrolls, then measures and lays out the list by hand at 480 by 800
    // pixels until the holder exists.
    assertTrue(AppRun.await(() -> {
      rv.scrollToPosition(1);
      rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      rv.layout(0, 0, 480, 800);
      return rv.findViewHolderForAdapterPosition(1) != null;
    }));
    rv.findViewHolderForAdapterPosition(1).itemView.performClick();
    UnusedOfferActivity pager = AppRun.open(AppRun.next(list));
    // A one-element array lets the lambda hand back the fragment it found.
    Fragment[] page = new Fragment[1];
    // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which defaults to the
    // position, so "f1" is the second offer, the one that was tapped.
    assertTrue(AppRun.await(() -> (page[0] = pager.getSupportFragmentManager().findFragmentByTag("f1")) != null));
    assertTrue(page[0] instanceof OdpLiteFragment);
    OdpLiteFragment lite = (OdpLiteFragment) page[0];
    // Waits until the lite page's view model holds a successful answer for the offer.
    assertTrue(AppRun.await(() -> lite.getViewModel().getOfferLiteResponseLiveData().getValue() instanceof app.data.resource.Resource.Success));
  }

  @Test
  public void ratingPromptFromTheFeedShowsOnTheList() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    // A single pick is enough here, because the rating prompt comes from what the feed fetched,
    // not from the picks.
    TopPicksActivity.Companion.openActivity(feed, new ArrayList<>(java.util.List.of(offer("cafe-brew", "COUPON", "#6B3E26"))), feed.getViewModel().getLvUserDetailsResponse(),
        feed.getActivityResultRegistry().register("picks", new ActivityResultContracts.StartActivityForResult(), r -> { }));
    AppRun.open(AppRun.next(feed));
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof NpsRatingBottomSheetDialog));
  }
}
