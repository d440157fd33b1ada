/*
 * Robolectric tests drive the ODP1 offer detail fragment inside ODPFlowActivity against a
 * StubServer that start opens and stop closes around each test. openOdp1 signs the seeded member
 * in, launches the app and turns the intent the launch starts into one for ODPFlowActivity, and
 * odp1 finds the fragment by its tag. Each test then clicks the CTA or dialog views and polls with
 * AppRun.await until the view model's LiveData or the shown views reach the expected state, since
 * the requests finish asynchronously. The last test builds OfferDetailAdapter straight from JSON
 * without opening any screen.
 */
package com.bralatro.timesprimeandroid.offerDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.models.OfferDetailResponse;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.offerDetails.adapter.HowToUseViewHolder;
import com.bralatro.timesprimeandroid.offerDetails.adapter.KeyPointsViewHolder;
import com.bralatro.timesprimeandroid.offerDetails.adapter.OfferDetailAdapter;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.views.FeedbackTextOdpBottomSheet;
import com.bralatro.timesprimeandroid.views.ODPCouponDialog;
import com.bralatro.timesprimeandroid.views.ODPSavingsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.resource.Resource;
import com.google.gson.Gson;
import stubserver.StubServer;

/** The classic offer detail (ODP1) hosted by the offer flow screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailJobsTest {
  /**
   * Replaced by start before every test and stopped by stop after it.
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

  /** Signs in, starts the app and opens the offer flow screen with the extras that startODPFlow puts, ODP1 chosen. */
  static ODPFlowActivity openOdp1(String offerName) throws Exception {
    // Signing in before the launch makes the started intent carry GET_USER_DETAILS_RESPONSE, which
    // the bundle below copies.
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent feed = AppRun.next(AppRun.launch());
    // Only the name is set; the fragment's detail request goes by this name, as the no-such-offer
    // test shows from the server's error text.
    OffersDTO offer = new OffersDTO();
    offer.setName(offerName);
    Bundle bundle = new Bundle();
    bundle.putParcelable("OFFER_DTO", offer);
    bundle.putString("ANIMATION_FROM", "DEFAULT");
    bundle.putString("offerEntryPoint", "DEFAULT");
    bundle.putParcelable("GET_USER_DETAILS_RESPONSE", feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
    // FRAGMENT_TYPE makes ODPFlowActivity host the ODP1 fragment, which odp1 later looks up under
    // the tag "OfferDetailsFragment".
    bundle.putString("FRAGMENT_TYPE", ODPFlowActivity.FragmentType.ODP1_FRAGMENT.getType());
    // Copies the launched intent and points it at ODPFlowActivity in the same package;
    // replaceExtras then drops the original extras, so only the bundle above reaches the screen.
    Intent intent = new Intent(feed).setClassName(feed.getComponent().getPackageName(), ODPFlowActivity.class.getName());
    intent.replaceExtras(bundle);
    return AppRun.open(intent);
  }

  static OfferDetailsFragment odp1(ODPFlowActivity activity) {
    // Yields null if no fragment is added under this tag; the cast relies on the ODP1 type chosen
    // in openOdp1.
    return (OfferDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("OfferDetailsFragment");
  }

  @Test
  public void memberGeneratesACoupon() throws Exception {
    ODPFlowActivity activity = openOdp1("cafe-brew");
    OfferDetailsFragment odp = odp1(activity);
    // Clicking before the loaded offer allows coupon generation would race the detail request, so
    // the test waits for the flag first.
    assertTrue(AppRun.await(() -> Boolean.TRUE.equals(odp.getViewModel().getCanGenerateCoupon())));
    odp.binding.ctaBtn.performClick();
    assertTrue(AppRun.await(() -> Boolean.TRUE.equals(odp.getViewModel().isCouponGenerated())));
  }

  @Test
  public void cashbackIsClaimedOnce() throws Exception {
    ODPFlowActivity activity = openOdp1("cashback-pay");
    OfferDetailsFragment odp = odp1(activity);
    assertTrue(AppRun.await(() -> odp.getViewModel().getSubOfferCTA() != null));
    odp.binding.ctaBtn.performClick();
    // A first claim ends in Success and relabels the button; claiming again with the same offer id
    // must then end in ApiError with the server's refusal message.
    assertTrue(AppRun.await(() -> odp.getViewModel().getLvClaimCashbackResponse().getValue() instanceof Resource.Success));
    assertEquals("Claimed", odp.binding.ctaBtn.getText().toString());
    odp.getViewModel().claimCashback(odp.getViewModel().getOffersDTO().getId());
    assertTrue(AppRun.await(() -> odp.getViewModel().getLvClaimCashbackResponse().getValue() instanceof Resource.ApiError));
    assertEquals("Cashback already claimed", ((Resource.ApiError<?>) odp.getViewModel().getLvClaimCashbackResponse().getValue()).getErrorResponse().getErrorMessage());
  }

  @Test
  public void unknownOfferGetsTheServersAnswer() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("no-such-offer"));
    // An unknown name is answered with an error, which the view model holds as ApiError carrying
    // the server's message.
    assertTrue(AppRun.await(() -> odp.getViewModel().getLvOfferDetailResponse().getValue() instanceof Resource.ApiError));
    assertEquals("No offer no-such-offer", ((Resource.ApiError<?>) odp.getViewModel().getLvOfferDetailResponse().getValue()).getErrorResponse().getErrorMessage());
  }

  @Test
  public void newCouponShowsInTheSheetAndSavingsSheetShowsTheTotal() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("cafe-brew"));
    // The label only becomes the generate_coupon string once the offer has loaded, so it serves as
    // the ready signal before the click.
    assertTrue(AppRun.await(() -> odp.getString(R.string.generate_coupon).equals(odp.binding.ctaBtn.getText().toString())));
    odp.binding.ctaBtn.performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ODPCouponDialog && ShadowDialog.getLatestDialog().isShowing()));
    assertTrue(AppRun.await(() -> odp.binding.savingCard.isShown()));
    odp.binding.savingCard.performClick();
    String total = odp.getString(R.string.rupee_symbol) + "300"; // the seeded 150 and this code's 150
    // Polls until the savings dialog is the latest one and its saving_amount text equals the
    // rupee-prefixed total.
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ODPSavingsDialog
        && total.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.saving_amount)).getText().toString())));
  }

  @Test
  public void codeOverTheLimitShowsTheRedeemErrorPopup() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("cafe-brew"));
    // Three generations in a row: after pass n the savings must be 150 × n, i.e. 150, 300, 450;
    // waiting for a clickable button keeps each tap from landing while the previous request is in
    // flight.
    for (long n = 1; n <= 3; n++) {
      long saved = 150 * n;
      assertTrue(AppRun.await(() -> odp.getString(R.string.generate_coupon).equals(odp.binding.ctaBtn.getText().toString()) && odp.binding.ctaBtn.isClickable()));
      odp.binding.ctaBtn.performClick();
      // saved is a new effectively final local on each pass, so the lambda can capture it.
      assertTrue(AppRun.await(() -> Long.valueOf(saved).equals(odp.getViewModel().getSavings())));
    }
    // A fourth generation is called on the view model directly with the activity view model's user
    // details, and the fragment is expected to answer with RedeemErrorPopUpFragment in its child
    // fragment manager.
    odp.getViewModel().generateCoupon(odp.getActvityViewModel().getLvUserDetailsResponse());
    assertTrue(AppRun.await(() -> {
      DialogFragment sheet = (DialogFragment) odp.getChildFragmentManager().findFragmentByTag("RedeemErrorPopUpFragment");
      // The sheet may not be added yet, or its dialog not yet created, while await polls, so both
      // nulls end in a false result instead of an exception.
      TextView title = sheet == null || sheet.getDialog() == null ? null : sheet.getDialog().findViewById(R.id.tv_title);
      return title != null && "You have used all codes of this offer".equals(title.getText().toString());
    }));
  }

  @Test
  public void markingTheNewCouponUsedEndsInSuccess() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("cafe-brew"));
    assertTrue(AppRun.await(() -> odp.getString(R.string.generate_coupon).equals(odp.binding.ctaBtn.getText().toString())));
    odp.binding.ctaBtn.performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ODPCouponDialog && ShadowDialog.getLatestDialog().isShowing()));
    // The coupon dialog is closed so the coupons card can be shown and clicked; reopening the
    // dialog from that card is what offers tick_iv.
    ShadowDialog.getLatestDialog().dismiss();
    assertTrue(AppRun.await(() -> odp.binding.couponsCard.isShown()));
    odp.binding.couponsCard.performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ODPCouponDialog && ShadowDialog.getLatestDialog().findViewById(R.id.tick_iv) != null));
    // The tick sends the coupon state update whose result lands in getLvUpdateCouponState.
    ShadowDialog.getLatestDialog().findViewById(R.id.tick_iv).performClick();
    assertTrue(AppRun.await(() -> odp.getViewModel().getLvUpdateCouponState().getValue() instanceof Resource.Success));
    assertEquals("Coupon is CONSUMED", odp.getViewModel().getLvUpdateCouponState().getValue().getData().getResponseMessage());
  }

  @Test
  public void memberActivatesAMembershipOffer() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("stream-plus"));
    assertTrue(AppRun.await(() -> "Activate now".equals(odp.binding.ctaBtn.getText().toString())));
    // Checks the membership status value the screen has loaded before activation.
    assertEquals(2, odp.getViewModel().getMembershipStatus().getUserStatus());
    odp.binding.ctaBtn.performClick();
    // A successful activation shows this toast and relabels the CTA to "Get code".
    assertTrue(AppRun.await(() -> "Activated Successfully!".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("Get code", odp.binding.ctaBtn.getText().toString());
  }

  @Test
  public void couponSheetRedeemOpensTheOffersLink() throws Exception {
    ODPFlowActivity activity = openOdp1("cafe-brew");
    OfferDetailsFragment odp = odp1(activity);
    assertTrue(AppRun.await(() -> odp.getString(R.string.generate_coupon).equals(odp.binding.ctaBtn.getText().toString())));
    odp.binding.ctaBtn.performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ODPCouponDialog && ShadowDialog.getLatestDialog().isShowing()));
    // The coupon dialog's redeem button starts an ACTION_VIEW intent, which AppRun.next reads back
    // from the hosting activity.
    ShadowDialog.getLatestDialog().findViewById(R.id.cta_btn).performClick();
    Intent link = AppRun.next(activity);
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://cafebrew.example.com/redeem", link.getDataString());
  }

  @Test
  public void writtenFeedbackOnTheOfferReachesTheServer() throws Exception {
    OfferDetailsFragment odp = odp1(openOdp1("cashback-pay"));
    // The questionnaire is added to its container after the detail loads, so the test waits until
    // textView2 exists.
    assertTrue(AppRun.await(() -> odp.binding.quesrionnaireContainer.findViewById(R.id.textView2) != null));
    odp.binding.quesrionnaireContainer.findViewById(R.id.textView2).performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof FeedbackTextOdpBottomSheet && ShadowDialog.getLatestDialog().isShowing()));
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("Quick payout");
    ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
    // OfferRun.get reads what the server recorded under stub/feedback for the seeded mobile;
    // contains is used because the body may hold more than the typed text.
    assertTrue(AppRun.await(() -> OfferRun.get("stub/feedback/" + AppRun.SEEDED_MOBILE).contains("Quick payout")));
    TextView thanks = odp.binding.quesrionnaireContainer.findViewById(R.id.message);
    assertEquals("Thanks for your valuable feedback", thanks.getText().toString());
  }

  @Test
  public void liteSimilarOfferOpensItsOwnLitePage() throws Exception {
    ODPFlowActivity activity = openOdp1("movie-max");
    OfferDetailsFragment odp = odp1(activity);
    assertTrue(AppRun.await(() -> odp.getViewModel().getLvOfferDetailResponse().getValue() instanceof Resource.Success));
    // Only the similar offer named "yoga-class" is passed to onSimilarClick, with false as its
    // event flag.
    for (OffersDTO similar : odp.getViewModel().getLvOfferDetailResponse().getValue().getData().getSimilarOffers())
      if ("yoga-class".equals(similar.getName())) odp.onSimilarClick(similar, false);
    // The started lite page receives the clicked offer's name in the OFFERING_NAME extra.
    assertEquals("yoga-class", AppRun.next(activity).getStringExtra(BralaTroConstants.OFFERING_NAME));
  }

  /** Once a code shows, how to use comes right under the header and the key points after it. */
  @Test
  public void howToUseMovesAboveTheKeyPoints() {
    // One key point, held as a JSON array inside a string, and one activation condition give the
    // adapter both a key points row and a how-to-use row.
    OfferDetailResponse offer = new Gson().fromJson("{\"offer\":{\"extraInfoMap\":{\"keyPoints\":\"[\\\"Valid once\\\"]\"},"
        + "\"otherDetail\":{\"activations\":[{\"conditions\":[\"Show the code\"]}]}}}", OfferDetailResponse.class);
    // The listener does nothing and the third argument is null, since the test only inspects view
    // types.
    OfferDetailAdapter adapter = new OfferDetailAdapter(offer, new OfferDetailAdapter.OfferDetailClickListener() {
      public void onShare() {}
      public void onSimilarClick(OffersDTO o, boolean event) {}
    }, null);
    adapter.interchangeKeyPointsAndHIW();
    FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
    // The FrameLayout serves only as the parent for inflation; the view type at each position
    // decides which holder class is created.
    assertTrue(adapter.onCreateViewHolder(list, adapter.getItemViewType(1)) instanceof HowToUseViewHolder);
    assertTrue(adapter.onCreateViewHolder(list, adapter.getItemViewType(2)) instanceof KeyPointsViewHolder);
  }
}
