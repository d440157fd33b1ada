package com.bralatro.timesprimeandroid.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settings: logout, the auto-debit switch and saved payments. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Opened with the intent that UserSettingsActivity.openActivity builds for the profile's settingsClick. */
  private UserSettingsActivity open() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    GetUserDetailsResponse details = AppRun.next(AppRun.launch()).getParcelableExtra("GET_USER_DETAILS_RESPONSE");
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserSettingsActivity.class);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    return AppRun.open(intent);
  }

  @Test
  public void logoutSignsOutAndOpensTheLoggedOutFeed() throws Exception {
    UserSettingsActivity screen = open();
    screen.binding.logoutView.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
    Intent next = AppRun.next(screen);
    assertEquals(UserFeedActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(null, next.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
  }

  @Test
  public void autoDebitThatIsOffOnlySaysSo() throws Exception {
    UserSettingsActivity screen = open();
    screen.binding.autoRenewalView.performClick();
    assertEquals(screen.getString(R.string.no_recurring_msg), ShadowToast.getTextOfLatestToast());
  }
}
