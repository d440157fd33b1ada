package com.bralatro.timesprimeandroid.creditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The card marketplace: the cards, a card's details, the eligibility form with its OTP, the application. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardJobsTest {
  private static final String NEW_MOBILE = "9000000088";
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Signs in, starts the app until the feed opens, then opens the marketplace with the extras of the feed's card CTA (startCreditCardFlow). */
  private TpCreditCardFlowActivity openCards() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.next(AppRun.launch());
    Bundle extras = new Bundle();
    extras.putString("SOURCE_PAGE", "USER_FEED_HOME_PAGE");
    extras.putString("SOURCE_ORIGIN", "");
    extras.putBoolean("SHOULD_FINISH_ON_ALL_CARDS", false);
    extras.putString("FRAGMENT_TYPE", "CreditCardLandingFragment");
    extras.putString("API_ENTRY_POINT", null);
    extras.putString("CLICKED_CARD_ID", "");
    extras.putParcelable("GET_USER_DETAILS_RESPONSE", null);
    TpCreditCardFlowActivity cards = AppRun.open(new Intent(BralaTroApplication.context, TpCreditCardFlowActivity.class).putExtras(extras));
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardLandingFragment.class) != null
        && !text(AppRun.shown(cards, CreditCardLandingFragment.class), R.id.card_title).isEmpty()));
    return cards;
  }

  private static <V extends View> V view(Fragment f, int id) {
    return f.requireView().findViewById(id);
  }

  private static String text(Fragment f, int id) {
    return ((TextView) view(f, id)).getText().toString();
  }

  /** Clicks the row of a selector list that shows the label. */
  private static void pick(Fragment f, int list, String label) {
    RecyclerView rv = view(f, list);
    rv.measure(0, 0);
    rv.layout(0, 0, 1000, 200);
    for (int i = 0; i < rv.getChildCount(); i++) {
      TextView row = rv.getChildAt(i).findViewById(R.id.tv_title);
      if (row.getText().toString().equals(label)) row.performClick();
    }
  }

  /** Opens the card in focus from the landing, ticks the consent and applies: the eligibility form opens. */
  private CreditCardFormFragment applyForFocusedCard(TpCreditCardFlowActivity cards) {
    view(AppRun.shown(cards, CreditCardLandingFragment.class), R.id.credit_card_cta_action).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardDetailsFragment.class) != null
        && !text(AppRun.shown(cards, CreditCardDetailsFragment.class), R.id.tv_card_title).isEmpty()));
    CreditCardDetailsFragment details = AppRun.shown(cards, CreditCardDetailsFragment.class);
    ((CheckBox) view(details, R.id.cb_tnc)).setChecked(true);
    view(details, R.id.credit_card_cta_text).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardFormFragment.class) != null));
    return AppRun.shown(cards, CreditCardFormFragment.class);
  }

  /** A card's application: details, the form with the OTP of a new number, then the application's status. */
  @Test
  public void applyThroughTheFormShowsTheApplication() throws Exception {
    TpCreditCardFlowActivity cards = openCards();
    // the list comes back reversed by the view model, so the last card of the server is in focus
    assertEquals("Travel Card", text(AppRun.shown(cards, CreditCardLandingFragment.class), R.id.card_title));
    CreditCardFormFragment form = applyForFocusedCard(cards);

    assertEquals("Asha", text(form, R.id.et_first_name));
    ((EditText) view(form, R.id.et_mobile)).setText(NEW_MOBILE);
    view(form, R.id.tv_submit).performClick();
    assertTrue(AppRun.await(() -> view(form, R.id.credit_otp).getVisibility() == View.VISIBLE));
    ((EditText) view(form, R.id.et_otp)).setText(AppRun.otp(NEW_MOBILE)); // the sixth digit submits it

    assertTrue(AppRun.await(() -> view(form, R.id.profile_form).getVisibility() == View.VISIBLE));
    pick(form, R.id.rv_gender, "Female");
    view(form, R.id.tv_dob).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
    dob.updateDate(1990, 4, 20);
    dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ((EditText) view(form, R.id.et_pincode)).setText("411001");
    view(form, R.id.tv_submit).performClick();

    assertTrue(AppRun.await(() -> view(form, R.id.credit_employment).getVisibility() == View.VISIBLE));
    pick(form, R.id.rv_employment, "Salaried");
    ((EditText) view(form, R.id.et_salary)).setText("60000");
    view(form, R.id.tv_submit).performClick();

    // the application shows after the long loader's fixed time
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardApplicationDetailsFragment.class) != null));
    assertTrue(AppRun.await(() -> text(AppRun.shown(cards, CreditCardApplicationDetailsFragment.class), R.id.card_application_timeline_title).equals("Travel Card")));
  }

  /** The landing's tabs are the search and the cards' categories; its filters offer the categories, banks and fees of the cards. */
  @Test
  public void searchTabAndFiltersComeFromTheCards() throws Exception {
    TpCreditCardFlowActivity cards = openCards();
    CreditCardLandingFragment landing = AppRun.shown(cards, CreditCardLandingFragment.class);
    assertEquals(4, ((RecyclerView) view(landing, R.id.rv_categories)).getAdapter().getItemCount());
    view(landing, R.id.cl_filters).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardFilterFragment.class) != null));
    assertEquals(3, ((RecyclerView) view(AppRun.shown(cards, CreditCardFilterFragment.class), R.id.rv_filter_types)).getAdapter().getItemCount());
  }

  /** Applying without the consent tick shows the consent error and opens no form. */
  @Test
  public void applyNeedsTheConsentTick() throws Exception {
    TpCreditCardFlowActivity cards = openCards();
    view(AppRun.shown(cards, CreditCardLandingFragment.class), R.id.credit_card_cta_action).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(cards, CreditCardDetailsFragment.class) != null
        && !text(AppRun.shown(cards, CreditCardDetailsFragment.class), R.id.tv_card_title).isEmpty()));
    CreditCardDetailsFragment details = AppRun.shown(cards, CreditCardDetailsFragment.class);
    view(details, R.id.credit_card_cta_text).performClick();
    assertTrue(AppRun.await(() -> view(details, R.id.layout_consent_error).getVisibility() == View.VISIBLE));
    assertEquals(null, AppRun.shown(cards, CreditCardFormFragment.class));
  }

  /** A wrong OTP gets the server's message and keeps the form on the OTP step. */
  @Test
  public void wrongOtpKeepsTheOtpStep() throws Exception {
    CreditCardFormFragment form = applyForFocusedCard(openCards());
    ((EditText) view(form, R.id.et_mobile)).setText(NEW_MOBILE);
    view(form, R.id.tv_submit).performClick();
    assertTrue(AppRun.await(() -> view(form, R.id.credit_otp).getVisibility() == View.VISIBLE));
    String wrong = AppRun.otp(NEW_MOBILE).equals("000000") ? "111111" : "000000";
    ((EditText) view(form, R.id.et_otp)).setText(wrong);
    assertTrue(AppRun.await(() -> ShadowToast.getLatestToast() != null));
    assertEquals("Wrong OTP", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
    assertEquals(View.VISIBLE, view(form, R.id.credit_otp).getVisibility());
    assertEquals(View.GONE, view(form, R.id.profile_form).getVisibility());
  }
}
