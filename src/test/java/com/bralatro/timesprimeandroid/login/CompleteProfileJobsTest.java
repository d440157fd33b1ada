/*
 * Covers the profile step that follows the city choice for a new mobile. profileStep reuses
 * OnBoardingFlowJobsTest to reach CompleteUserProfileActivity through the location step and the
 * first city. fill types a name and an email and taps the CTA. completeProfile continues through
 * the OTP screen and returns the intent started after it, so other tests can build on a completed
 * account. The tests check that the new member stays signed in on the next launch and sees their
 * name, and that an empty email or a one-letter name is refused inline. Stored preferences are
 * cleared after each test so the next launch starts fresh.
 */
package com.bralatro.timesprimeandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.onboarding.OnBoardingFlowJobsTest;
import com.bralatro.timesprimeandroid.otpVerification.OTPVerifyActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Complete profile: a fresh account that has picked its city gives its name and email, confirmed by OTP. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileJobsTest {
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

  private static CompleteUserProfileActivity profileStep(String mobile) throws Exception {
    return AppRun.open(OnBoardingFlowJobsTest.pickFirstCity(OnBoardingFlowJobsTest.locationStep(mobile)));
  }

  /**
   * The email is typed into the view with id mobile_tie, the field this screen validates for its
   * second value. login_b is looked up inside cta_parent_l, so the tapped button is the one under
   * that container.
   */
  private static void fill(CompleteUserProfileActivity profile, String name, String email) {
    ((EditText) profile.findViewById(R.id.name_tie)).setText(name);
    ((EditText) profile.findViewById(R.id.mobile_tie)).setText(email);
    profile.findViewById(R.id.cta_parent_l).findViewById(R.id.login_b).performClick();
  }

  /** An account from the location step through its name and its email, confirmed by OTP: the screen that follows. */
  public static Intent completeProfile(String mobile, String email) throws Exception {
    CompleteUserProfileActivity profile = profileStep(mobile);
    fill(profile, "Mira Sen", email);
    Intent next = AppRun.next(profile);
    // A second next is taken only when the first intent has no component, which is the permission
    // prompt named in the trailing comment.
    if (next.getComponent() == null) next = AppRun.next(profile); // the location step's permission prompt, left unanswered
    assertEquals(OTPVerifyActivity.class.getName(), next.getComponent().getClassName());
    OTPVerifyActivity otp = AppRun.open(next);
    ((EditText) otp.findViewById(R.id.et_otp)).setText(AppRun.otp(email));
    return AppRun.next(otp);
  }

  @Test
  public void nameAndConfirmedEmailCompleteTheSignUp() throws Exception {
    assertEquals(UserFeedActivity.class.getName(), completeProfile("9123400031", "mira@mail.test").getComponent().getClassName());
    // the next start, still signed in by the confirmed email, opens the same member's home
    Intent again = AppRun.next(AppRun.launch());
    assertEquals(UserFeedActivity.class.getName(), again.getComponent().getClassName());
    UserFeedActivity feed = AppRun.open(again);
    // The name lives on the profile view, so that tab is opened first. The wait checks for null
    // because user_name_tv may not exist until the tab has been drawn.
    feed.findViewById(R.id.profile).performClick();
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.user_name_tv) != null && "Mira Sen".equals(((TextView) feed.findViewById(R.id.user_name_tv)).getText().toString())));
  }

  @Test
  public void emptyEmailIsRefusedInline() throws Exception {
    CompleteUserProfileActivity profile = profileStep("9123400032");
    fill(profile, "Mira Sen", "");
    // With an empty email and a valid name, only the error view under the email field shows, and
    // it shows invalid_mobile.
    assertEquals(profile.getString(R.string.invalid_mobile), ((TextView) profile.findViewById(R.id.mobile_error_tv)).getText().toString());
    // A one-letter name with a valid email isolates the name rule: a name needs at least 2
    // characters.
    fill(profile, "M", "mira@mail.test");
    assertEquals("Name must be at least 2 characters", ((TextView) profile.findViewById(R.id.name_error_tv)).getText().toString());
  }

}
