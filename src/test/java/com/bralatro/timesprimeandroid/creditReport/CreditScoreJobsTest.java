package com.bralatro.timesprimeandroid.creditReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The credit score: consent, OTP for a new number, PAN, then the report; and the rules on the way. */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreJobsTest {
  private static final String NEW_MOBILE = "9000000077";
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Signs in, starts the app until the feed opens, then opens the report as the feed's credit CTA does (startCreditReportFlow). */
  private CreditScoreHostActivity openReport() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.next(AppRun.launch());
    CreditScoreHostActivity host = openHost();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditScoreUserConsentFragment.class) != null));
    return host;
  }

  private static CreditScoreHostActivity openHost() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("FRAGMENT_TYPE", "GET_CREDIT_REPORT");
    extras.putParcelable("GET_USER_DETAILS_RESPONSE", null);
    return AppRun.open(new Intent(BralaTroApplication.context, CreditScoreHostActivity.class).putExtras(extras));
  }

  /** Back leaves the credit score from the consent form, from the error screen of a failed fetch, and from the form that its retry opens. */
  @Test
  public void backFromTheConsentFormOrTheErrorScreenLeaves() throws Exception {
    leavesByBack(openReport());

    AppRun.control("stub/health/down");
    leavesByBack(failedFetch());
    CreditScoreHostActivity host = failedFetch();
    AppRun.control("stub/health/up");
    host.findViewById(R.id.tv_retry_button).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditScoreUserConsentFragment.class) != null));
    leavesByBack(host);
  }

  private static CreditScoreHostActivity failedFetch() throws Exception {
    CreditScoreHostActivity host = openHost();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditReportErrorFragment.class) != null));
    return host;
  }

  private static void leavesByBack(CreditScoreHostActivity host) {
    assertFalse(host.isFinishing());
    host.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(AppRun.await(host::isFinishing));
  }

  private static <V extends View> V view(Fragment f, int id) {
    return f.requireView().findViewById(id);
  }

  /** Consent with a new number asks for its OTP; the PAN then gives the report with the score, its history graph and the member's credit history; back leaves the credit score. */
  @Test
  public void consentOtpAndPanGiveTheScore() throws Exception {
    CreditScoreHostActivity host = openReport();
    Fragment consent = AppRun.shown(host, CreditScoreUserConsentFragment.class);
    assertEquals("Asha", this.<EditText>text(consent, R.id.et_first_name));
    Fragment otp = askOtp(host, consent);
    ((EditText) view(otp, R.id.et_otp)).setText(AppRun.otp(NEW_MOBILE));
    view(otp, R.id.login_b).performClick();

    String score = panGivesTheScore(host);

    // the seeded member's history: the summary of the accounts, the card, the loan and the loan's late payment
    assertEquals("Active accounts 2", row(host, R.id.rv_report_summary, R.id.tv_title) + " " + row(host, R.id.rv_report_summary, R.id.tv_title_value));
    assertEquals("Metro Bank XXXX 4821", row(host, R.id.rv_credit_cards, R.id.tv_bank_name) + " " + row(host, R.id.rv_credit_cards, R.id.tv_card_num));
    assertEquals("City Finance Rs 200000", row(host, R.id.rv_loans, R.id.tv_bank_name) + " " + row(host, R.id.rv_loans, R.id.tv_loan_value));
    assertEquals("City Finance Personal loan XXXX 7710: 1", row(host, R.id.rv_delayed_payments, R.id.tv_delayed_payment_header)
        + ": " + row(host, R.id.rv_delayed_payments, R.id.tv_delayed_payment_count));

    // the pager's second page draws the six months' history, the current score last
    ((ViewPager2) host.findViewById(R.id.vw_score_graph_pager)).setCurrentItem(1, false);
    assertTrue(AppRun.await(() -> host.findViewById(R.id.score_history_graph) != null));
    LineChart graph = host.findViewById(R.id.score_history_graph);
    java.util.List<Entry> points = graph.getData().getDataSetByIndex(0).getValues();
    assertEquals(6, points.size());
    assertEquals(score, String.valueOf((int) points.get(5).getY()));

    leavesByBack(host);
  }

  /** Back from the OTP screen, by its arrow or the system's, shows the consent form again, so the number can be corrected; back from that form leaves. */
  @Test
  public void backFromTheOtpScreenShowsTheConsentForm() throws Exception {
    CreditScoreHostActivity host = openReport();
    Fragment otp = askOtp(host, AppRun.shown(host, CreditScoreUserConsentFragment.class));
    view(otp, R.id.back_iv).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditScoreUserConsentFragment.class) != null));

    askOtp(host, AppRun.shown(host, CreditScoreUserConsentFragment.class));
    host.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditScoreUserConsentFragment.class) != null));
    leavesByBack(host);
  }

  /** Gives the PAN that the report asks for after the OTP: the report shows its score, which it returns. */
  private String panGivesTheScore(CreditScoreHostActivity host) {
    assertTrue(AppRun.await(() -> AppRun.shown(host, AddPanNumberFragment.class) != null));
    Fragment pan = AppRun.shown(host, AddPanNumberFragment.class);
    ((EditText) view(pan, R.id.edit_text_pan_number)).setText("abcde1234f");
    view(pan, R.id.proceed_button).performClick();

    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditReportDetailsFragment.class) != null
        && host.findViewById(R.id.credit_score_text) != null));
    String score = String.valueOf(300 + Math.floorMod("ABCDE1234F".hashCode(), 601));
    assertEquals(score, ((TextView) host.findViewById(R.id.credit_score_text)).getText().toString());
    return score;
  }

  /** The text of a view in the first row of one of the report's lists, once the list shows its rows. */
  private static String row(CreditScoreHostActivity host, int list, int id) {
    RecyclerView rows = host.findViewById(list);
    assertTrue(AppRun.await(() -> rows.isShown() && rows.getChildCount() > 0));
    return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
  }

  /** Submits the consent with the new number: the OTP screen opens. */
  private Fragment askOtp(CreditScoreHostActivity host, Fragment consent) {
    ((EditText) view(consent, R.id.et_mobile)).setText(NEW_MOBILE);
    ((CheckBox) view(consent, R.id.cb_tnc)).setChecked(true);
    view(consent, R.id.tv_submit).performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(host, CreditReportVerifyOtpFragment.class) != null));
    return AppRun.shown(host, CreditReportVerifyOtpFragment.class);
  }

  private <V extends TextView> String text(Fragment f, int id) {
    return ((TextView) view(f, id)).getText().toString();
  }

  /** The report button stays off until the consent box is ticked and the number has ten digits; an emptied name says what to enter. */
  @Test
  public void consentNeedsTheTickAndAValidNumber() throws Exception {
    CreditScoreHostActivity host = openReport();
    Fragment consent = AppRun.shown(host, CreditScoreUserConsentFragment.class);
    assertFalse(view(consent, R.id.tv_submit).isEnabled());
    ((CheckBox) view(consent, R.id.cb_tnc)).setChecked(true);
    assertTrue(view(consent, R.id.tv_submit).isEnabled());
    ((EditText) view(consent, R.id.et_mobile)).setText("90000");
    assertFalse(view(consent, R.id.tv_submit).isEnabled());
    ((EditText) view(consent, R.id.et_first_name)).setText("");
    assertEquals("Enter your first name", text(consent, R.id.tv_error_first_name));
  }

  /** A wrong OTP shows the stand-in's message on the OTP screen; the right one, typed there, goes on to the score. */
  @Test
  public void wrongOtpShowsItsMessageAndTheRightOneGivesTheScore() throws Exception {
    CreditScoreHostActivity host = openReport();
    Fragment otp = askOtp(host, AppRun.shown(host, CreditScoreUserConsentFragment.class));
    String wrong = AppRun.otp(NEW_MOBILE).equals("000000") ? "111111" : "000000";
    ((EditText) view(otp, R.id.et_otp)).setText(wrong);
    view(otp, R.id.login_b).performClick();
    assertTrue(AppRun.await(() -> view(otp, R.id.otp_error_tv).isShown()));
    assertEquals("Wrong OTP", text(otp, R.id.otp_error_tv));

    ((EditText) view(otp, R.id.et_otp)).setText(AppRun.otp(NEW_MOBILE));
    view(otp, R.id.login_b).performClick();
    panGivesTheScore(host);
  }
}
