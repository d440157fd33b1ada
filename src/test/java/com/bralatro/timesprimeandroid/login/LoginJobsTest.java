/*
 * Runs the mobile login flow on Robolectric against the stub server. openLogin launches the app
 * once, so a new user is routed to the intro, and then opens LoginActivity with the flags the
 * intro uses. otpScreen types a mobile, taps login, and checks that the OTP screen receives that
 * mobile. The tests submit the right code, a wrong code, a code delivered as a retrieved-SMS
 * broadcast, and no mobile at all. Each checks which activity starts next, or that none starts.
 * Preferences are cleared after each test so every launch starts as a new user.
 */
package com.bralatro.timesprimeandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.otpVerification.OTPVerifyActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Login by mobile OTP and its OTP check, from the login screen as the intro screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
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

  /** The launch (a new user lands on the intro), then the login screen with the intent that the intro's login builds. */
  private LoginActivity openLogin() throws Exception {
    // The launch result is consumed only so a fresh install passes its routing to the intro; that
    // intent is never opened.
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, LoginActivity.class);
    // CLEAR_TOP with SINGLE_TOP reproduces the intro's intent, so the login screen starts in the
    // same state as when the intro opens it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return AppRun.open(intent);
  }

  private OTPVerifyActivity otpScreen(String mobile) throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.user_id_tie)).setText(mobile);
    login.findViewById(R.id.login_b).performClick();
    Intent next = AppRun.next(login);
    assertEquals(OTPVerifyActivity.class.getName(), next.getComponent().getClassName());
    // The OTP screen must receive the typed mobile under the MOBILE_TO_VERIFY extra; the assertion
    // pins both the key and the value.
    assertEquals(mobile, next.getStringExtra("MOBILE_TO_VERIFY"));
    return AppRun.open(next);
  }

  /** Typing the six digits submits them (the screen's own watcher). */
  private static void submit(Activity otp, String code) {
    ((EditText) otp.findViewById(R.id.et_otp)).setText(code);
  }

  @Test
  public void newMobileGetsAnOtpAndIsAskedForItsCity() throws Exception {
    OTPVerifyActivity otp = otpScreen("9123400001");
    submit(otp, AppRun.otp("9123400001"));
    // A new mobile has no city yet, so a correct code leads to the onboarding flow rather than the
    // feed.
    assertEquals(TPOnBoardingFlowActivity.class.getName(), AppRun.next(otp).getComponent().getClassName());
  }

  /** The SMS arrives as the Play services retriever broadcasts it: the screen reads the code from it and submits it. */
  @Test
  public void retrievedSmsFillsAndSubmitsTheOtp() throws Exception {
    OTPVerifyActivity otp = otpScreen("9123400003");
    String code = AppRun.otp("9123400003");
    // The broadcast carries status SUCCESS and a message that holds the code among other words.
    // The screen must pick the code out of the message, put it into et_otp and submit it, which
    // the next two assertions check.
    otp.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your OTP"));
    assertEquals(TPOnBoardingFlowActivity.class.getName(), AppRun.next(otp).getComponent().getClassName());
    assertEquals(code, ((EditText) otp.findViewById(R.id.et_otp)).getText().toString());
  }

  @Test
  public void wrongOtpIsRefusedInline() throws Exception {
    OTPVerifyActivity otp = otpScreen("9123400002");
    String right = AppRun.otp("9123400002");
    // The wrong code must differ from the real one. If the stub issued 000000, the test sends
    // 111111; otherwise it sends 000000.
    submit(otp, right.equals("000000") ? "111111" : "000000");
    TextView error = otp.findViewById(R.id.otp_error_tv);
    assertTrue(AppRun.await(() -> error.getVisibility() == View.VISIBLE));
    assertEquals(otp.getString(R.string.invalid_otp), error.getText().toString());
    // A refused code leaves the user on this screen: no activity was started.
    assertNull(shadowOf(otp).getNextStartedActivity());
  }

  @Test
  public void emptyMobileSendsNoOtp() throws Exception {
    LoginActivity login = openLogin();
    login.findViewById(R.id.login_b).performClick();
    // Idling the main looper for five seconds lets any posted work run. A null next activity
    // therefore means nothing started, not that a start was still pending.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the check runs on the tap; no call goes out
    assertNull(shadowOf(login).getNextStartedActivity());
  }
}
