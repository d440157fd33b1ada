/*
 * Tests the intro screen a new user reaches from the launcher. One test taps the submit button
 * inside the lottie layout and expects the feed to start without signing in. The other opens
 * SplashActivity with a VIEW intent carrying a promo query parameter and follows its route to
 * NewOnBoardingActivity. It then waits for the intro's OnBoardingViewModel to hold the code
 * details, which must name a referral and its owner. Preferences are cleared after each test so
 * every launch is a first one.
 */
package com.bralatro.timesprimeandroid.newOnBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The intro for a new user: explore logged out, and a promo or referral code that a link carries. */
@RunWith(RobolectricTestRunner.class)
public class NewOnBoardingJobsTest {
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

  /** The launcher opened by a link with a promo code, as Android opens it; the intro that it routes to. */
  private static OnBoardingViewModel introFromLink(String code) throws Exception {
    // The code travels in the promo query parameter of the data URI. The explicit SplashActivity
    // component keeps the intent on the launcher, as a link tap would.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.links.example/open?promo=" + code),
        BralaTroApplication.context, SplashActivity.class);
    NewOnBoardingActivity intro = AppRun.open(AppRun.next(Robolectric.buildActivity(SplashActivity.class, link).setup().get()));
    // The provider is scoped to the intro activity, so it returns the same model instance the
    // screen filled, not a new one.
    return new ViewModelProvider(intro).get(OnBoardingViewModel.class);
  }

  @Test
  public void newUserExploresTheFeedLoggedOut() throws Exception {
    NewOnBoardingActivity intro = AppRun.open(AppRun.next(AppRun.launch()));
    // tv_submit is looked up inside layout_lottie_view, so the tapped button is the one in that
    // layout.
    intro.findViewById(R.id.layout_lottie_view).findViewById(R.id.tv_submit).performClick();
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(intro).getComponent().getClassName());
  }

  @Test
  public void referralCodeOfALinkIsValidated() throws Exception {
    OnBoardingViewModel model = introFromLink("RAVI200");
    assertTrue(AppRun.await(() -> model.getCodeDetailResponse() != null));
    // The parameter is named promo, yet the expected type is REFERRAL. The type comes from the
    // server's answer about the code, not from the parameter's name.
    assertEquals("REFERRAL", model.getCodeDetailResponse().getType());
    assertEquals("Ravi", model.getCodeDetailResponse().getName());
  }
}
