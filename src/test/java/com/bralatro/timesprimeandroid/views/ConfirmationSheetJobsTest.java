/*
 * Runs sign-up for a new account through onboarding and checks the confirmation sheet that
 * follows, reusing helpers from the sign-up, onboarding and splash tests. Once the first city is
 * chosen, the sheet shows the account's email, and tapping its login button should end in the
 * feed. Teardown stops the server and clears stored preferences through the splash test's helper,
 * so the signed-up account's state does not carry into later tests.
 */
package com.bralatro.timesprimeandroid.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.login.SignUpJobsTest;
import com.bralatro.timesprimeandroid.onboarding.OnBoardingFlowJobsTest;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The sheet that asks to confirm the email that the sign-in account already holds. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationSheetJobsTest {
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

  @Test
  public void confirmedEmailEndsTheSignUpInTheFeed() throws Exception {
    // signUp yields the intent into onboarding, which is opened as the flow activity that the
    // later steps drive.
    TPOnBoardingFlowActivity flow = AppRun.open(SignUpJobsTest.signUp("tara@mail.test", "9123400051"));
    OnBoardingFlowJobsTest.awaitTiles(flow);
    OnBoardingFlowJobsTest.chooseFirstCity(flow);
    // Polls until the latest dialog is the confirmation sheet and showing; any other dialog shown
    // in between does not count.
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationSheetDialog && ShadowDialog.getLatestDialog().isShowing()));
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals("tara@mail.test", ((TextView) sheet.findViewById(R.id.identifier_tv)).getText().toString());
    // The login button is looked up inside the continue layout, so the click goes to that layout's
    // button.
    sheet.findViewById(R.id.continue_l).findViewById(R.id.login_b).performClick();
    android.content.Intent next = AppRun.next(flow);
    if (next.getComponent() == null) next = AppRun.next(flow); // the location permission prompt, left unanswered
    assertEquals(UserFeedActivity.class.getName(), next.getComponent().getClassName());
  }
}
