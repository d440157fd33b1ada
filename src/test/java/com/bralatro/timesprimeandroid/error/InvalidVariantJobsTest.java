/*
 * Opens the invalid-variant screen with a given message and checks how its heading renders and how
 * back leads to logout. open signs in and runs the splash once, then opens the screen with an
 * InvalidVariantInfo built in the test. stop also clears the preferences through
 * SplashRouteJobsTest, so the sign-in does not carry over into other tests.
 */
package com.bralatro.timesprimeandroid.error;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.login.LoginActivity;
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A member on a blacklisted variant sees the slot's message and can only log out. */
@RunWith(RobolectricTestRunner.class)
public class InvalidVariantJobsTest {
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
  public void blockedMemberReadsTheMessageAndLogsOut() throws Exception {
    InvalidVariantActivity screen = open("Your #boldMessage plan has ended");
    // The #boldMessage mark is replaced by the second field given to InvalidVariantInfo, here
    // Gold.
    assertEquals("Your Gold plan has ended", ((TextView) screen.findViewById(R.id.heading_tv)).getText().toString());
    // Back does not leave the screen; it opens a confirmation dialog whose yes button logs out and
    // starts login.
    screen.onBackPressed();
    Dialog sure = ShadowDialog.getLatestDialog();
    sure.findViewById(R.id.yes_button).performClick();
    assertEquals(LoginActivity.class.getName(), AppRun.next(screen).getComponent().getClassName());
  }

  @Test
  public void messageWithoutTheBoldMarkShowsAsGiven() throws Exception {
    InvalidVariantActivity screen = open("Your plan has ended");
    assertEquals("Your plan has ended", ((TextView) screen.findViewById(R.id.heading_tv)).getText().toString());
  }

  /** Opened with the intent that the splash builds for a blacklisted variant (no slot here blacklists one). */
  private static InvalidVariantActivity open(String message) throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    // Takes the splash's first intent without opening it; only the launch itself is needed here.
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, InvalidVariantActivity.class);
    intent.putExtra("INVALID_VARIANT_DATA", new InvalidVariantInfo(message, "Gold", "Pick a new one", "Plans", "", ""));
    return AppRun.open(intent);
  }
}
