/*
 * Covers sign-up for an account that signed in by email only. signInByEmail drives TilSDK
 * directly: it initializes the SDK with the app's SSO authority and site id, requests a login OTP
 * for the email, and logs in with the stub's code. Each callback is awaited through a one-slot
 * array. signUp then launches the app, which must route to SignUpUserActivity, fills in a name and
 * a mobile, and confirms the mobile's OTP. Other tests check that an empty mobile is refused
 * inline with the agreement's two legal links shown, and that iBeat set up on a freshly built SDK
 * reports through its callback.
 */
package com.bralatro.timesprimeandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.otpVerification.OTPVerifyActivity;
import com.login.nativesso.callback.GetLoginOtpCb;
import com.login.nativesso.callback.LoginCb;
import com.login.nativesso.callback.SdkInitializeCb;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.til.core.TilSDK;
import in.til.core.integrations.TILSDKExceptionDto;
import stubserver.StubServer;

/** Sign-up: an account signed in by email alone is asked for its mobile, which an OTP confirms. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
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

  /** Signs in by email through the sign-in SDK, as AppRun.signIn does by mobile. */
  public static void signInByEmail(String email) throws Exception {
    // The one-element array lets the anonymous callbacks hand a result to the waiting code. A
    // marker string means success and an exception object means failure, so each await passes only
    // on its own success marker.
    Object[] result = new Object[1];
    TilSDK sdk = TilSDK.with();
    Context app = BralaTroApplication.context;
    // All three init callbacks ignore their outcome. Only the OTP request that follows shows
    // whether the SDK is usable.
    sdk.nSSOinitializeSDK(app, app.getString(R.string.sso_authority), app.getString(R.string.sso_site_id), "", null, null, new SdkInitializeCb() {
      public void onSuccess() { }
      public void onFailure(ExceptionDTO e) { }
      public void onSdkFailure(TILSDKExceptionDto e) { }
    });
    sdk.nSSOgetLoginOtp(email, "", new GetLoginOtpCb() {
      public void onSuccess(GetLoginOtpDTO dto) { result[0] = "sent"; }
      public void onFailure(ExceptionDTO e) { result[0] = e; }
      public void onSdkFailure(TILSDKExceptionDto e) { result[0] = e; }
    });
    assertTrue(AppRun.await(() -> "sent".equals(result[0])));
    // The slot is cleared so the next wait can pass only on the login callback's marker, not on
    // the leftover "sent".
    result[0] = null;
    sdk.nSSOloginWithEmail(email, AppRun.otp(email), new LoginCb() {
      public void onLoginSuccess() { result[0] = "in"; }
      public void onLoginFailure(ExceptionDTO e) { result[0] = e; }
      public void onSdkFailure(TILSDKExceptionDto e) { result[0] = e; }
    });
    assertTrue(AppRun.await(() -> "in".equals(result[0])));
  }

  /** Signs up from the launcher: the email account gives a name and a mobile, confirmed by OTP; the screen that follows. */
  public static Intent signUp(String email, String mobile) throws Exception {
    signInByEmail(email);
    // A session with an email but no mobile must send the launcher to sign-up; any other screen
    // fails here.
    Intent route = AppRun.next(AppRun.launch());
    assertEquals(SignUpUserActivity.class.getName(), route.getComponent().getClassName());
    SignUpUserActivity signUp = AppRun.open(route);
    ((EditText) signUp.findViewById(R.id.name_tie)).setText("Omar Ali");
    ((EditText) signUp.findViewById(R.id.mobile_tie)).setText(mobile);
    signUp.findViewById(R.id.login_b).performClick();
    Intent next = AppRun.next(signUp);
    assertEquals(OTPVerifyActivity.class.getName(), next.getComponent().getClassName());
    OTPVerifyActivity otp = AppRun.open(next);
    ((EditText) otp.findViewById(R.id.et_otp)).setText(AppRun.otp(mobile));
    return AppRun.next(otp);
  }

  @Test
  public void emailAccountAddsAConfirmedMobile() throws Exception {
    // the account now has a mobile, so the login answer asks for the city next
    assertEquals(TPOnBoardingFlowActivity.class.getName(), signUp("omar@mail.test", "9123400041").getComponent().getClassName());
  }

  /** iBeat set up right after the SDK is built waits for its deferred integrations, and reports a missing one. */
  @Test
  public void iBeatInitializeRightAfterBuildReachesTheCallback() {
    Object[] result = new Object[1];
    Context app = BralaTroApplication.context;
    // The SDK is built from an empty config map and iBeat is initialized at once. The lambda
    // stores whatever its error callback receives, and the test passes once that is a
    // TILSDKExceptionDto.
    new TilSDK.Builder(app).build(new java.util.HashMap<>()).iBeatInitialize(app, 1000, 0, e -> result[0] = e);
    assertTrue(AppRun.await(() -> result[0] instanceof TILSDKExceptionDto));
  }

  @Test
  public void emptyMobileIsRefusedInline() throws Exception {
    signInByEmail("lena@mail.test");
    SignUpUserActivity signUp = AppRun.open(AppRun.next(AppRun.launch()));
    ((EditText) signUp.findViewById(R.id.name_tie)).setText("Lena Roy");
    signUp.findViewById(R.id.login_b).performClick();
    // Tapping with a name but no mobile puts the invalid_mobile message under the mobile field and
    // starts nothing.
    assertEquals(signUp.getString(R.string.invalid_mobile), ((android.widget.TextView) signUp.findViewById(R.id.mobile_error_tv)).getText().toString());
    android.text.Spanned agreement = (android.text.Spanned) ((android.widget.TextView) signUp.findViewById(R.id.agreement_tv)).getText();
    // The agreement text carries LegalLinkSpan spans. The texts under the first two spans, joined
    // by a space, must read Privacy Policy T&C, which checks both the wording and the order of the
    // two links.
    LoginPresenter.LegalLinkSpan[] links = agreement.getSpans(0, agreement.length(), LoginPresenter.LegalLinkSpan.class);
    assertEquals("Privacy Policy T&C", agreement.subSequence(agreement.getSpanStart(links[0]), agreement.getSpanEnd(links[0])) + " " + agreement.subSequence(agreement.getSpanStart(links[1]), agreement.getSpanEnd(links[1])));
  }
}
