/*
 * Checks the value-prop page of a signed-in non-member against the stub server. valueProp signs in
 * 9000000002 and lets the splash run. It then builds the page's intent with the extras of the
 * splash's value-prop route, taking the member from the splash's SplashViewModel. Each test clicks
 * one view and checks which activity the next intent names. stop also clears preferences through
 * SplashRouteJobsTest after stopping the server.
 */
package com.bralatro.timesprimeandroid.presentation.valueProp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.splash.SplashViewModel;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The value-proposition page of a signed-in non-member: its pay button and its profile. */
@RunWith(RobolectricTestRunner.class)
public class ValuePropJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() throws Exception {
    server.stop();
    SplashRouteJobsTest.forgetPreferences();
  }

  /** Opened with the intent that the splash builds for its value-prop route, with the member the splash fetched (the stand-in routes no one there). */
  private static ValuePropWebview valueProp() throws Exception {
    AppRun.signIn("9000000002");
    SplashActivity splash = AppRun.launch();
    // The splash's next intent is taken and dropped; only the member held in its view model is
    // needed afterwards.
    AppRun.next(splash);
    Intent intent = new Intent(BralaTroApplication.context, ValuePropWebview.class);
    intent.putExtra("SHOW_BACK", false);
    intent.putExtra("SCREEN_NAME", splash.getString(R.string.login_screen));
    // getValue() and getData() throw NullPointerException if the splash has not stored a user
    // details result.
    intent.putExtra("GET_USER_DETAILS_RESPONSE", new ViewModelProvider(splash).get(SplashViewModel.class).getUserDetailResponseLiveData().getValue().getData());
    // Casting null to String picks the putExtra(String, String) overload; a bare null would be
    // ambiguous between overloads.
    intent.putExtra("APP_INDEX_URL", (String) null);
    return AppRun.open(intent);
  }

  @Test
  public void payButtonOpensThePlans() throws Exception {
    ValuePropWebview page = valueProp();
    page.findViewById(R.id.ctaBtn).performClick();
    assertEquals(TPSubscriptionActivity.class.getName(), AppRun.next(page).getComponent().getClassName());
  }

  @Test
  public void profileIconOpensTheProfile() throws Exception {
    ValuePropWebview page = valueProp();
    page.findViewById(R.id.icProfile).performClick();
    Intent next = AppRun.next(page);
    assertEquals(ValuePropProfileActivity.class.getName(), next.getComponent().getClassName());
    ValuePropProfileActivity profile = AppRun.open(next);
    // The profile shows the name that the server returns for this member.
    assertEquals("Ravi", ((TextView) profile.findViewById(R.id.user_name_tv)).getText().toString());
  }
}
