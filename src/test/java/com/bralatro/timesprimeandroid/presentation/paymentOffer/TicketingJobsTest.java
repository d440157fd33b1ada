/*
 * Drives the ticketed payment offer from the member feed under Robolectric, with a stub server for
 * each test. Each page is a fragment found by its class's simple name through shown, which waits
 * until the fragment is resumed. pickASlot and tapFirst choose a city through the slot view model,
 * then tap the first venue, date and slot rows. The tests cover a full booking and payment that
 * ends on the booking page, a sold-out show, the web form's file chooser returning no data, and a
 * slot screen that still moves on to the buyer's details after being recreated from saved state.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.City;
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse;
import com.bralatro.timesprimeandroid.offerDetails.OfferRun;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.views.WebViewFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.data.resource.Resource;
import in.juspay.services.HyperServices;
import stubserver.StubServer;

/** The payment offer with event ticketing: detail, slot, the buyer's details, payment, gratification. */
@RunWith(RobolectricTestRunner.class)
public class TicketingJobsTest {
  /**
   * Set anew by start for each test and stopped by stop.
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
   * The class's simple name is used as the fragment tag, so this finds only fragments added under
   * that tag. The array lets the lambda keep what it found, and the cast returns it as the
   * requested type.
   */
  private static <T extends Fragment> T shown(TicketingOfferActivity activity, Class<T> type) {
    Fragment[] f = new Fragment[1];
    assertTrue(type.getSimpleName(), AppRun.await(() -> (f[0] = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())) != null
        && f[0].isResumed()));
    return type.cast(f[0]);
  }

  /** Once the slots load, the member picks the second city, then the first venue, date and slot. */
  private static void pickASlot(TicketSlotFragment slot) {
    // getData is read only after the response is a Success; before that the value may be null or
    // another Resource state.
    assertTrue(AppRun.await(() -> slot.getViewModel().getLvTicketingSlotResponse().getValue() instanceof Resource.Success));
    // the city list is a popup window; its row tap calls the view model as here: the member picks the second city
    ArrayList<City> cities = slot.getViewModel().getLvTicketingSlotResponse().getValue().getData().getSlotInfo().getTicketSlotDetails().getCities();
    // cities.get(1) needs at least two cities in the stub's slot data.
    slot.getViewModel().onCityItemClicked(cities, cities.get(1));
    tapFirst(slot, R.id.venueRv);
    tapFirst(slot, R.id.dateRv);
    tapFirst(slot, R.id.slotRv);
  }

  /** Taps the first row of a list, once the list shows it. */
  private static void tapFirst(Fragment fragment, int list) {
    RecyclerView rv = fragment.requireView().findViewById(list);
    assertTrue(AppRun.await(() -> {
      // Measuring and laying out at 480 by 800 on each poll makes the list bind its rows, because
      // findViewHolderForAdapterPosition returns null until a layout pass has run.
      rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
      rv.layout(0, 0, 480, 800);
      return rv.findViewHolderForAdapterPosition(0) != null;
    }));
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
  }

  @Test
  public void memberBooksATicketFromTheBenefitsTabAndPays() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    OfferRun.benefitCard(feed, 1, "Tickets at Rs 199").performClick(); // Comedy Night
    android.content.Intent toPage = AppRun.next(feed);
    // Checks that the card started the ticketing screen before opening it.
    assertEquals(TicketingOfferActivity.class.getName(), toPage.getComponent().getClassName());
    TicketingOfferActivity ticketing = AppRun.open(toPage);
    PaymentOfferDetailFragment page = shown(ticketing, PaymentOfferDetailFragment.class);
    // Both the offer response and its call-to-action must have loaded before the button is tapped.
    assertTrue(AppRun.await(() -> page.getViewModel().getPaymentOfferResponseSuccess()
        && page.getViewModel().getLvPaymentOfferCta().getValue() instanceof Resource.Success));
    page.requireView().findViewById(R.id.odp_lite_b).performClick();
    // The tap opens the offer's detail sheet, which is the latest dialog.
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    // the sheet shows the offer's name, what it is, then its terms
    RecyclerView sections = ShadowDialog.getLatestDialog().findViewById(R.id.odp_lite_detail_rv);
    assertTrue(AppRun.rowsShown(sections, 2));
    // Child 2 of the sheet's list is the terms section; its bullet list's child 1 is the second
    // term.
    RecyclerView terms = sections.getChildAt(2).findViewById(R.id.bullets_rv);
    assertEquals("Tickets can't be cancelled or moved to another show", ((TextView) terms.getChildAt(1).findViewById(R.id.bullet_description_tv)).getText().toString());
    // The sheet's button moves the screen on to the slot page.
    ShadowDialog.getLatestDialog().findViewById(R.id.odp_lite_detail_b).performClick();

    TicketSlotFragment slot = shown(ticketing, TicketSlotFragment.class);
    pickASlot(slot);
    // Requires an enabled button and a selected slot, so the tap below submits the slot just
    // picked.
    assertTrue(AppRun.await(() -> slot.requireView().findViewById(R.id.ctaBtn).isEnabled() && slot.getViewModel().getSlotSelected().getValue() != null));
    slot.requireView().findViewById(R.id.ctaBtn).performClick();

    TicketUserDetailFragment details = shown(ticketing, TicketUserDetailFragment.class);
    assertTrue(AppRun.await(() -> details.requireView().findViewById(R.id.ctaBtn).isEnabled()));
    ((android.widget.EditText) details.requireView().findViewById(R.id.nameET)).setText("M. Iyer"); // the ticket is for someone else
    // Set before the tap, so the gateway's process step reports the payment as charged.
    HyperServices.setTestProcessResult(new JSONObject("{\"event\":\"process_result\",\"error\":false,\"payload\":{\"status\":\"charged\"}}"));
    details.requireView().findViewById(R.id.ctaBtn).performClick();
    // The order is created on the detail page's view model, not on the buyer's details fragment,
    // which is why the order id is read from the page.
    assertTrue(AppRun.await(() -> page.getViewModel().getCreateOrderResponse().getValue() instanceof Resource.Success));
    OfferRun.pay(((CreateOrderResponse) page.getViewModel().getCreateOrderResponse().getValue().getData()).getOrderId());
    android.content.Intent toResult = AppRun.next(ticketing);
    assertEquals(MicroPaymentGratificationActivity.class.getName(), toResult.getComponent().getClassName());
    // the result screen closes on its timer, and the offer page shows the booking
    MicroPaymentGratificationActivity result = AppRun.open(toResult);
    assertTrue(AppRun.await(result::isFinishing));
    // Robolectric does not hand results between activities, so the gratification screen's result
    // code and intent are delivered to the ticketing screen here.
    shadowOf(ticketing).receiveResult(toResult, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
    // The booking page appears only after that result has been received.
    TicketingBookingDetailFragment booking = shown(ticketing, TicketingBookingDetailFragment.class);
    assertTrue(AppRun.await(() -> booking.getViewModel().getLvTicketBookingResponse().getValue() instanceof Resource.Success));
    assertEquals("M. Iyer", ((android.widget.TextView) booking.requireView().findViewById(R.id.name)).getText().toString());
    // Delhi is the city that pickASlot chose as the second city.
    assertEquals("Delhi", ((android.widget.TextView) booking.requireView().findViewById(R.id.city)).getText().toString());
    assertEquals("Comedy Night hall", ((android.widget.TextView) booking.requireView().findViewById(R.id.venue)).getText().toString());
    assertEquals("Sat 8 PM", ((android.widget.TextView) booking.requireView().findViewById(R.id.timeSlot)).getText().toString());
  }

  @Test
  public void showWithNoSeatLeftSaysSoldOut() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    OfferRun.benefitCard(feed, 1, "Tickets at Rs 149").performClick(); // Magic Show, whose one slot has no seat
    PaymentOfferDetailFragment page = shown(AppRun.open(AppRun.next(feed)), PaymentOfferDetailFragment.class);
    assertTrue(AppRun.await(() -> page.getViewModel().getLvPaymentOfferCta().getValue() instanceof Resource.Success));
    // With no seat left, the button reads Sold out instead of leading to the slot page.
    assertEquals("Sold out", ((TextView) page.requireView().findViewById(R.id.odp_lite_b)).getText().toString());
  }

  /** The web form's picker answering OK with no data string gives the page an empty selection. */
  @Test
  public void webFormPickerWithNoDataGivesAnEmptySelection() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    OfferRun.benefitCard(feed, 1, "Tickets at Rs 199").performClick(); // Comedy Night
    TicketingOfferActivity ticketing = AppRun.open(AppRun.next(feed));
    // Waiting for the detail page first makes sure the activity's own fragment is in place before
    // it is replaced; commitNow puts the web view in at once, so it can be found on the next line.
    shown(ticketing, PaymentOfferDetailFragment.class);
    // put in as PaymentOfferDetailFragment.openWebViewFragment puts it
    ticketing.getSupportFragmentManager().beginTransaction().replace(R.id.paymentFragment, WebViewFragment.newInstance(
        AppRun.BASE + "ticketing", WebViewFragment.WebActionType.PAYMENT_WEB_VIEW, true), "WebViewFragment").commitNow();
    WebView web = ticketing.findViewById(R.id.web_view);
    // The starting value is not null, so a null afterwards proves the callback ran and passed
    // null.
    Object[] picked = {"none"};
    shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
    // Answers the chooser's activity with RESULT_OK and an intent with no data, as the picker does
    // when it returns nothing.
    shadowOf(ticketing).receiveResult(shadowOf(ticketing).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    assertNull(picked[0]);
  }

  /** Made again from its saved state (the app's process restored), the slot screen still hands the picked slot to the offer page. */
  @Test
  public void slotScreenRestoredStillSubmitsThePickedSlot() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    OfferRun.benefitCard(feed, 1, "Tickets at Rs 199").performClick(); // Comedy Night
    // A controller lets the test save and destroy the screen itself.
    ActivityController<TicketingOfferActivity> screen = Robolectric.buildActivity(TicketingOfferActivity.class, AppRun.next(feed)).setup();
    PaymentOfferDetailFragment page = shown(screen.get(), PaymentOfferDetailFragment.class);
    assertTrue(AppRun.await(() -> page.getViewModel().getLvPaymentOfferCta().getValue() instanceof Resource.Success));
    page.requireView().findViewById(R.id.odp_lite_b).performClick();
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    ShadowDialog.getLatestDialog().findViewById(R.id.odp_lite_detail_b).performClick();
    shown(screen.get(), TicketSlotFragment.class);
    Bundle saved = new Bundle();
    // State is saved after stop, the order newer Android versions use.
    screen.pause().stop().saveInstanceState(saved).destroy();
    // The same intent is reused, so the restored screen opens the same offer.
    TicketingOfferActivity restored = Robolectric.buildActivity(TicketingOfferActivity.class, screen.getIntent()).setup(saved).get();
    TicketSlotFragment slot = shown(restored, TicketSlotFragment.class);
    pickASlot(slot);
    assertTrue(AppRun.await(() -> slot.requireView().findViewById(R.id.ctaBtn).isEnabled()));
    slot.requireView().findViewById(R.id.ctaBtn).performClick();
    // Reaching the buyer's details shows that the restored slot screen handed the picked slot on.
    shown(restored, TicketUserDetailFragment.class);
  }
}
