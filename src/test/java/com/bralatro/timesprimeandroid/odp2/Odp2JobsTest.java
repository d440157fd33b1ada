/*
 * Exercises the offer detail page, ODPFlowActivity, against the stub server. open builds an
 * OffersDTO holding only a name, hands it to the feed's openOfferDetailFragment, and gets the
 * page's ODP2SharedViewModel. openFromBenefits reaches the same kind of page by tapping a
 * benefits-tab card. The odp field always holds the page opened most recently, and the tests and
 * their lambdas read it from there. The tests wait on the view model's Resource states and on
 * visible text found by the recursive shows helper. They cover code generation, share analytics,
 * similar offers, the lite-offer redirect, cashback claims, and restaurant sections.
 */
package com.bralatro.timesprimeandroid.odp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.odp2.Odp2Details;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuGalleryFragment;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;
import com.bralatro.timesprimeandroid.offerDetails.OfferRun;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.resource.Resource;
import stubserver.StubServer;

/** The offer detail v2 page, opened from the feed: static and dynamic details, then a code generated; a similar offer's page; a lite offer's Buy now to its lite page; a restaurant's sections and menu; a cashback claimed from the benefits tab. */
@RunWith(RobolectricTestRunner.class)
public class Odp2JobsTest {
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
   * Reassigned by open, openFromBenefits and the similar-offer test, so a lambda that reads odp
   * always sees the page opened last.
   */
  private ODPFlowActivity odp;

  private ODP2SharedViewModel open(String offerName) throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    OffersDTO offer = new OffersDTO();
    offer.setName(offerName);
    Bundle bundle = new Bundle();
    bundle.putParcelable("OFFER_DTO", offer);
    // Only the name is set on the DTO. Every label and section the tests check therefore comes
    // from the server's responses for that name.
    feed.openOfferDetailFragment(bundle, null, null);
    odp = AppRun.open(AppRun.next(feed));
    // The provider is scoped to the activity, so the test reads the same view model instance the
    // page fills.
    return new ViewModelProvider(odp).get(ODP2SharedViewModel.class);
  }

  /** Opens the page of the benefits tab's food card that shows the text, once its cta and details are in. */
  private ODP2SharedViewModel openFromBenefits(UserFeedActivity feed, String text) throws Exception {
    // OfferRun.benefitCard picks the card by index 0 and by its text, and the tap starts the offer
    // page from the feed.
    OfferRun.benefitCard(feed, 0, text).performClick();
    odp = AppRun.open(AppRun.next(feed));
    ODP2SharedViewModel shared = new ViewModelProvider(odp).get(ODP2SharedViewModel.class);
    // Waiting for both responses keeps callers from reading the CTA or tapping its button before
    // either has arrived.
    assertTrue(AppRun.await(() -> shared.getOdp2CtaDetailsLiveData().getValue() instanceof Resource.Success
        && shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success));
    return shared;
  }

  /** Whether the view, or one inside it, is on screen with the text. */
  private static boolean shows(View v, String text) {
    // isShown is true only when the view and all of its ancestors are visible, so text inside a
    // hidden tab or section does not count.
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
    // A depth-first search over children that stops at the first match. A TextView with the text
    // "Terms" anywhere on screen makes the whole page match.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  @Test
  public void memberGeneratesACode() throws Exception {
    ODP2SharedViewModel shared = open("cafe-brew");
    assertTrue(AppRun.await(() -> shared.getOdp2CtaDetailsLiveData().getValue() instanceof Resource.Success
        && shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success));
    assertEquals("Get code", shared.getOdp2CtaDetailsLiveData().getValue().getData().getCtaDetails().getLabel());
    assertTrue(AppRun.await(() -> "Cafe Brew".equals(((TextView) odp.findViewById(R.id.offer_name_title)).getText().toString())
        && "Get code".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())));
    // the cover picture, the highlights, how-to-redeem and terms tabs, and the similar offers in the member's city
    View page = odp.getWindow().getDecorView();
    // The cover counts only once it is shown and its ImageView holds a drawable, meaning the image
    // has been set.
    assertTrue(AppRun.await(() -> odp.findViewById(R.id.image_view) != null && odp.findViewById(R.id.image_view).isShown()
        && ((ImageView) odp.findViewById(R.id.image_view)).getDrawable() != null));
    // All four texts are checked together because each comes from a different part of the page:
    // highlights, the redeem and terms tabs, and similar offers.
    assertTrue(AppRun.await(() -> shows(page, "20% off the whole bill") && shows(page, "How to redeem") && shows(page, "Terms") && shows(page, "Pizza Point")));
    odp.findViewById(R.id.generate_code_btn).performClick();
    assertTrue(AppRun.await(() -> shared.getLvGeneratedCouponsResponse().getValue() instanceof Resource.Success));
    // The code returned for this offer must be BREW-A1, read from the coupon response rather than
    // from the screen.
    assertEquals("BREW-A1", shared.getLvGeneratedCouponsResponse().getValue().getData().getCouponCode());
  }

  @Test
  public void shareTapIsUploadedAsAShareClick() throws Exception {
    ODP2SharedViewModel shared = open("cafe-brew");
    assertTrue(AppRun.await(() -> shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success));
    // Share data is set on the details already loaded, so the tap on share_iv has a title and a
    // link to use.
    shared.getOdp2OfferDetailsResponseLiveData().getValue().getData().getDetails().setShare(new Odp2Details.Share("Try Cafe Brew", "https://www.example.com/cafe-brew"));
    odp.findViewById(R.id.share_iv).performClick();
    // Polls the stub's analytics endpoint. An IOException counts as "not yet", so the wait retries
    // instead of failing. It passes once the uploaded events contain share_btn_clicked.
    assertTrue(AppRun.await(() -> {
      try (java.io.InputStream in = new java.net.URL(AppRun.BASE + "stub/analytics/events").openStream()) {
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"share_btn_clicked\"");
      } catch (java.io.IOException e) {
        return false;
      }
    }));
  }

  @Test
  public void similarOfferOpensAPageThatGivesItsCode() throws Exception {
    open("movie-max");
    RecyclerView similar = odp.findViewById(R.id.rv_similar_offers_recycler_view);
    assertTrue(AppRun.await(() -> similar.getAdapter() != null));
    // the last similar offer opens on this page too, where its "Get code" gives a code
    similar.scrollToPosition(similar.getAdapter().getItemCount() - 1);
    assertTrue(AppRun.rowsShown(similar, 0));
    similar.getChildAt(similar.getChildCount() - 1).performClick();
    // The similar offer opens a new ODPFlowActivity. odp is reassigned so the later lambdas read
    // the new page, and the view model is taken from that page.
    ODP2SharedViewModel shared = new ViewModelProvider(odp = AppRun.open(AppRun.next(odp))).get(ODP2SharedViewModel.class);
    assertTrue(AppRun.await(() -> "Get code".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())
        && shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success));
    odp.findViewById(R.id.generate_code_btn).performClick();
    assertTrue(AppRun.await(() -> shared.getLvGeneratedCouponsResponse().getValue() instanceof Resource.Success));
  }

  @Test
  public void liteOfferNotYetBoughtIsBoughtOnItsLitePage() throws Exception {
    open("yoga-class");
    assertTrue(AppRun.await(() -> "Buy now".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())));
    odp.findViewById(R.id.generate_code_btn).performClick();
    // A lite offer that has not been bought shows Buy now. Its tap starts a view intent whose data
    // is the lite page URL carrying the offer's name.
    assertEquals("https://brand.example/?page_type=liteoffer&name=yoga-class", AppRun.next(odp).getDataString());
  }

  @Test
  public void memberClaimsACashbackFromTheBenefitsTabOnce() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    ODP2SharedViewModel shared = openFromBenefits(feed, "Rs 50 cashback"); // Pay Wallet
    TextView cta = odp.findViewById(R.id.generate_code_tv);
    assertTrue(AppRun.await(() -> "Claim cashback".equals(cta.getText().toString())));
    odp.findViewById(R.id.generate_code_btn).performClick();
    // Success alone is not enough: the label must also change to Claimed, which shows the page
    // updated after the claim.
    assertTrue(AppRun.await(() -> shared.getLvClaimCashbackResponse().getValue() instanceof Resource.Success && "Claimed".equals(cta.getText().toString())));
    // opened again, the page says it is claimed, and a second claim gets the server's refusal
    ODP2SharedViewModel again = openFromBenefits(feed, "Rs 50 cashback");
    assertTrue(AppRun.await(() -> "Claimed".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())));
    // The CTA of a claimed offer is not clickable, so the second claim is made directly on the
    // view model to reach the server's refusal.
    assertFalse(again.isCtaClickable());
    again.claimCashback(103);
    // The refusal appears as a toast with a custom view, and its toast_tv must carry the server's
    // message.
    assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null
        && "Cashback already claimed".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString())));
  }

  @Test
  public void restaurantShowsItsSectionsAndMenu() throws Exception {
    open("pizza-point");
    View page = odp.getWindow().getDecorView();
    // the restaurant's highlights, must-try dishes, facilities and FAQs
    assertTrue(AppRun.await(() -> shows(page, "Cost for two") && shows(page, "Rs 600 approx.") && shows(page, "Margherita")
        && shows(page, "Free Wi-Fi") && shows(page, "FAQs")));
    ((TabLayout) odp.findViewById(R.id.odp2_fnq_tnc_about_tab_layout)).getTabAt(2).select();
    assertTrue(AppRun.await(() -> shows(page, "Can I use two codes on one order?")));
    // the highlights' "View menu" opens the menu gallery with its sections
    odp.findViewById(R.id.highlight_hyper_link_label).performClick();
    // The menu gallery fragment must be present, and its own view must show a section title. This
    // shows the link opened the gallery with its data.
    assertTrue(AppRun.await(() -> AppRun.shown(odp, MenuGalleryFragment.class) != null
        && shows(AppRun.shown(odp, MenuGalleryFragment.class).requireView(), "Sides and drinks")));
  }

  @Test
  public void restaurantMustTryShowsOnceAfterTheDetailsReload() throws Exception {
    ODP2SharedViewModel shared = open("pizza-point");
    ViewGroup mustTry = odp.findViewById(R.id.odp2_must_try_container_view);
    assertTrue(AppRun.await(() -> shows(mustTry, "Margherita")));
    // The current Resource is kept so the wait can tell, by reference, when fetchOfferDetails has
    // posted a new one.
    Object before = shared.getOdp2OfferDetailsResponseLiveData().getValue();
    shared.fetchOfferDetails();
    assertTrue(AppRun.await(() -> shared.getOdp2OfferDetailsResponseLiveData().getValue() != before));
    // After the second details response the container still has one child, so the must-try block
    // was not added again.
    assertEquals(1, mustTry.getChildCount());
  }
}
