package com.bralatro.timesprimeandroid.offerDetails;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/** Helpers of the offer-page tests: the signed-in member's feed, a card of its benefits tab, and the payment gateway's answer that a test gives. */
public final class OfferRun {
  private OfferRun() {}

  /** Signs the seeded member in and starts the app; returns the feed that the splash opens. */
  public static UserFeedActivity feed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    return AppRun.open(AppRun.next(AppRun.launch()));
  }

  /** The card that shows the text on the benefits tab's page (0 food, 1 fun), its grid scrolled down until it shows the card. */
  public static View benefitCard(UserFeedActivity feed, int page, String text) {
    feed.findViewById(R.id.benefits).performClick();
    ViewPager2[] pages = new ViewPager2[1];
    assertTrue(AppRun.await(() -> (pages[0] = feed.findViewById(R.id.benefits_vp)) != null && pages[0].getAdapter() != null && pages[0].getAdapter().getItemCount() > page));
    pages[0].setCurrentItem(page, false);
    View[] card = new View[1];
    assertTrue(AppRun.await(() -> {
      View shown = ((RecyclerView) pages[0].getChildAt(0)).getLayoutManager().findViewByPosition(page);
      RecyclerView grid = shown == null ? null : shown.findViewById(R.id.rv_data);
      for (int i = 0; grid != null && i < grid.getChildCount(); i++) if (text.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_subtitle)).getText().toString())) card[0] = grid.getChildAt(i);
      if (grid != null && card[0] == null) grid.scrollBy(0, 200);
      return card[0] != null;
    }));
    return card[0];
  }

  /** The stand-in's answer to a GET of the path, e.g. a test control under stub/. */
  public static String get(String path) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(AppRun.BASE + path).openConnection();
      return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** The test pays the order at the gateway stand-in. */
  public static void pay(String orderId) throws Exception {
    AppRun.control("stub/orders/" + orderId + "/paid");
  }
}
