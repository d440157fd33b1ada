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
import androidx.fragment.app.FragmentManager;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;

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

  /** Signs in, starts the app, then opens the report as the feed's credit CTA does (startCreditReportFlow). */
  private CreditScoreHostActivity openReport() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.launch();
    Bundle extras = new Bundle();
    extras.putString("FRAGMENT_TYPE", "GET_CREDIT_REPORT");
    extras.putParcelable("GET_USER_DETAILS_RESPONSE", null);
    CreditScoreHostActivity host = AppRun.open(new Intent(BralaTroApplication.context, CreditScoreHostActivity.class).putExtras(extras));
    assertTrue(AppRun.await(() -> shown(host, CreditScoreUserConsentFragment.class) != null));
    return host;
  }

  /** The resumed fragment of the type, at any depth (the PAN form sits in a bottom sheet). */
  private static <T extends Fragment> T shown(CreditScoreHostActivity host, Class<T> type) {
    return find(host.getSupportFragmentManager(), type);
  }

  private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f) && f.isResumed()) return type.cast(f);
      T inner = find(f.getChildFragmentManager(), type);
      if (inner != null) return inner;
    }
    return null;
  }

  private static <V extends View> V view(Fragment f, int id) {
    return f.requireView().findViewById(id);
  }


  private <V extends TextView> String text(Fragment f, int id) {
    return ((TextView) view(f, id)).getText().toString();
  }

  /** The report button stays off until the consent box is ticked and the number has ten digits. */
  @Test
  public void consentNeedsTheTickAndAValidNumber() throws Exception {
    CreditScoreHostActivity host = openReport();
    Fragment consent = shown(host, CreditScoreUserConsentFragment.class);
    assertFalse(view(consent, R.id.tv_submit).isEnabled());
    ((CheckBox) view(consent, R.id.cb_tnc)).setChecked(true);
    assertTrue(view(consent, R.id.tv_submit).isEnabled());
    ((EditText) view(consent, R.id.et_mobile)).setText("90000");
    assertFalse(view(consent, R.id.tv_submit).isEnabled());
  }

}
