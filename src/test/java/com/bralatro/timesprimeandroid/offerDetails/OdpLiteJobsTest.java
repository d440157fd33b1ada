/*
 * Drives the lite offer page and its micro-payment flow. openSheet calls the feed's
 * startOlpDetailNormalFlow, opens OdpLiteActivity, finds OdpLiteFragment by tag, waits for the
 * offer to load, and taps its CTA to show the detail dialog. buy presets a charged payment result,
 * taps the dialog's button, and pays the created order through OfferRun. It then opens the
 * gratification screen, waits for it to finish, and hands results back from the lite page to the
 * feed, so the feed opens the offer's page v2. The tests check remaining uses after one or two
 * purchases, an order left unpaid, and an unknown offer.
 */
package com.bralatro.timesprimeandroid.offerDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragment;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import app.data.resource.Resource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.juspay.services.HyperServices;
import stubserver.StubServer;

/** The lite offer page with its micro-payment: order, gateway, polling, gratification, then the offer's page. */
@RunWith(RobolectricTestRunner.class)
public class OdpLiteJobsTest {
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
   * These fields are shared across the helpers. openSheet sets feed, toLite, lite and page, and
   * orderId and buy read them, so openSheet must run first in every test that uses them.
   */
  private UserFeedActivity feed;
  private Intent toLite;
  private OdpLiteActivity lite;
  private OdpLiteFragment page;

  /** From the feed's own call, the lite page of the offer, its CTA tapped so the detail sheet shows. */
  private Dialog openSheet(String offerName) throws Exception {
    feed = OfferRun.feed();
    feed.startOlpDetailNormalFlow(offerName);
    lite = AppRun.open(toLite = AppRun.next(feed));
    // The fragment is found by the tag OdpLiteFragment. Its view model carries the offer, order
    // and redirect LiveData the tests wait on.
    page = (OdpLiteFragment) lite.getSupportFragmentManager().findFragmentByTag("OdpLiteFragment");
    assertTrue(AppRun.await(() -> page.getViewModel().getOfferLiteResponseLiveData().getValue() instanceof Resource.Success));
    page.requireView().findViewById(R.id.odp_lite_b).performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    return ShadowDialog.getLatestDialog();
  }

  private String orderId() {
    assertTrue(AppRun.await(() -> page.getViewModel().getCreateOrderResponse().getValue() instanceof Resource.Success));
    // getData is cast to CreateOrderResponse to read the order id that OfferRun.pay needs.
    return ((CreateOrderResponse) page.getViewModel().getCreateOrderResponse().getValue().getData()).getOrderId();
  }

  /** Buys the lite offer on its lite page: the paid order's gratification then leads to the offer's page v2, which this returns. */
  private ODPFlowActivity buy(String offerName) throws Exception {
    Dialog sheet = openSheet(offerName);
    // The charged process_result is set before the tap, so it is in place when the payment step
    // starts.
    HyperServices.setTestProcessResult(new JSONObject("{\"event\":\"process_result\",\"error\":false,\"payload\":{\"status\":\"charged\"}}"));
    sheet.findViewById(R.id.odp_lite_detail_b).performClick();
    OfferRun.pay(orderId());
    Intent toThanks = AppRun.next(lite);
    assertEquals(MicroPaymentGratificationActivity.class.getName(), toThanks.getComponent().getClassName());
    MicroPaymentGratificationActivity thanks = AppRun.open(toThanks);
    assertTrue(AppRun.await(thanks::isFinishing)); // its timer
    // Robolectric does not return activity results by itself. Each result is passed back by hand:
    // first from the gratification screen to the lite page, then from the lite page to the feed,
    // after which the feed starts the offer page.
    shadowOf(lite).receiveResult(toThanks, shadowOf(thanks).getResultCode(), shadowOf(thanks).getResultIntent());
    shadowOf(feed).receiveResult(toLite, shadowOf(lite).getResultCode(), shadowOf(lite).getResultIntent());
    return AppRun.open(AppRun.next(feed));
  }

  // the bought one-use lite offer is used, not for sale again
  @Test
  public void paidOrderEndsInGratificationThenTheOffersPageSaysAllUsed() throws Exception {
    ODPFlowActivity odp = buy("yoga-class");
    assertTrue(AppRun.await(() -> "All used".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())));
  }

  // a lite offer of two uses stays for sale on its lite page after the first purchase, and is used after the second
  @Test
  public void twoUseOfferIsForSaleUntilBoughtTwice() throws Exception {
    // After the first of two uses, the page offers Buy now again and its tap links to the lite
    // page. Buying a second time leaves the offer All used.
    ODPFlowActivity odp = buy("pottery-class");
    assertTrue(AppRun.await(() -> "Buy now".equals(((TextView) odp.findViewById(R.id.generate_code_tv)).getText().toString())));
    odp.findViewById(R.id.generate_code_btn).performClick();
    assertEquals("https://brand.example/?page_type=liteoffer&name=pottery-class", AppRun.next(odp).getDataString());
    ODPFlowActivity again = buy("pottery-class");
    assertTrue(AppRun.await(() -> "All used".equals(((TextView) again.findViewById(R.id.generate_code_tv)).getText().toString())));
  }

  @Test
  public void unpaidOrderStaysOnThePage() throws Exception {
    Dialog sheet = openSheet("comedy-night");
    sheet.findViewById(R.id.odp_lite_detail_b).performClick();
    // Here no charged result is set and OfferRun.pay is not called. The order is still created and
    // the gateway redirect succeeds, yet no next activity starts.
    orderId();
    assertTrue(AppRun.await(() -> page.getViewModel().getRedirectJuspayResponse().getValue() instanceof Resource.Success));
    assertNull(shadowOf(lite).getNextStartedActivity());
  }

  @Test
  public void unknownOfferShowsTheServersMessage() throws Exception {
    var feed = OfferRun.feed();
    feed.startOlpDetailNormalFlow("no-such-offer");
    lite = AppRun.open(AppRun.next(feed));
    page = (OdpLiteFragment) lite.getSupportFragmentManager().findFragmentByTag("OdpLiteFragment");
    // An unknown name turns the offer LiveData into an ApiError Resource instead of Success, so
    // the page has the server's error to show.
    assertTrue(AppRun.await(() -> page.getViewModel().getOfferLiteResponseLiveData().getValue() instanceof Resource.ApiError));
  }
}
