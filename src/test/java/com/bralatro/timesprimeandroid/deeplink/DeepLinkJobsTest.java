/*
 * Drives links through the app in Robolectric against the stub server that each test starts. A
 * link intent passes through the forwarding activity and then the splash, and each test asserts
 * which activity the chain starts next. Screens are not navigated for real: each step takes the
 * next started intent from the previous screen and opens it, so a test walks the chain one hop at
 * a time. Sign-in or the EXISTING_USER preference is set first, because it decides whether the
 * splash sends the link to the handler, the intro or the feed.
 */
package com.bralatro.timesprimeandroid.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity;
import com.bralatro.timesprimeandroid.login.LoginActivity;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity;
import com.bralatro.timesprimeandroid.splash.IntentForwardingActivity;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.resource.Resource;
import stubserver.StubServer;

/** Links and push taps: the forwarder hands the link to the splash, which routes it to the deep-link handler. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {
  /**
   * Set before each test and stopped after each one.
   */
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The link as DeepLinkUtils.handleDeepLink starts it, through the forwarder to the splash; the splash's next screen. */
  public static Intent linkFromSplash(String link) throws Exception {
    Intent tap = new Intent().setData(Uri.parse(link)).putExtra("IS_FROM_DEEPLINK", true);
    // setup() takes the forwarder through create, start and resume, so it has already started the
    // splash by the time the next intent is read.
    IntentForwardingActivity forwarder = Robolectric.buildActivity(IntentForwardingActivity.class, tap).setup().get();
    Intent toSplash = AppRun.next(forwarder);
    assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
    // Opening the splash with the forwarded intent lets it route the link; its first started
    // intent is returned unopened, so callers can assert on it or open it themselves.
    return AppRun.next(AppRun.open(toSplash));
  }

  /**
   * Reads the explicit component, so it suits only intents that name their activity class.
   */
  private static String screenOf(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test
  public void memberTapsCreditCardLinkAndGetsTheMarketplace() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    // The splash hands the link to the handler first; the handler then starts the credit card
    // flow.
    Intent toHandler = linkFromSplash("https://brand.example/?page_type=creditcard");
    assertEquals(DeepLinkHandlerActivity.class.getName(), screenOf(toHandler));
    assertEquals(TpCreditCardFlowActivity.class.getName(), screenOf(AppRun.next(AppRun.open(toHandler))));
  }

  // a web link opened outside the app, on a cold start with only a sign-in session: Android picks the screen from the manifest
  @Test
  public void webLinkEntersThroughTheForwarderAndTheSplash() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    // BROWSABLE is added because a link from outside the app resolves only to activities whose
    // intent filter declares that category.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/?page_type=creditcard")).addCategory(Intent.CATEGORY_BROWSABLE);
    // Resolving through the package manager reads the manifest's intent filters, so this checks
    // that the forwarder, not the splash, receives the link.
    ActivityInfo entry = BralaTroApplication.context.getPackageManager().resolveActivity(view, 0).activityInfo;
    assertEquals(IntentForwardingActivity.class.getName(), entry.name);
    // setClassName pins the resolved entry, so the intent opens that activity directly.
    Intent toSplash = AppRun.next(AppRun.open(view.setClassName(entry.packageName, entry.name)));
    assertEquals(SplashActivity.class.getName(), screenOf(toSplash));
    assertEquals(DeepLinkHandlerActivity.class.getName(), screenOf(AppRun.next(AppRun.open(toSplash))));
  }

  // an offer link opens the offer page, whose button sends a ticket offer's buyer to its ticket page by the offer's own web link
  @Test
  public void ticketOffersLinkReachesItsTicketPage() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent toOffer = AppRun.next(AppRun.open(linkFromSplash("https://brand.example/offers/comedy-night")));
    assertEquals(ODPFlowActivity.class.getName(), screenOf(toOffer));
    ODPFlowActivity offer = AppRun.open(toOffer);
    // With the activity as owner, the provider returns the view model that the activity's screens
    // share rather than a new one.
    ODP2SharedViewModel shared = new ViewModelProvider(offer).get(ODP2SharedViewModel.class);
    // The click is made only once both the CTA and the offer details have loaded successfully and
    // the button reads Book now.
    assertTrue(AppRun.await(() -> shared.getOdp2CtaDetailsLiveData().getValue() instanceof Resource.Success
        && shared.getOdp2OfferDetailsResponseLiveData().getValue() instanceof Resource.Success
        && "Book now".equals(((TextView) offer.findViewById(R.id.generate_code_tv)).getText().toString())));
    offer.findViewById(R.id.generate_code_btn).performClick();
    // The button's intent is resolved against the manifest, as a link from a browser would be.
    Intent view = AppRun.next(offer);
    ActivityInfo entry = BralaTroApplication.context.getPackageManager().resolveActivity(view, 0).activityInfo;
    // Read from the inside out: the offer's link opens the forwarder, whose splash intent is
    // opened in turn, and the splash's next intent is the handler's.
    Intent toHandler = AppRun.next(AppRun.open(AppRun.next(AppRun.open(view.setClassName(entry.packageName, entry.name)))));
    // The handler sends the ticket offer's link on to the ticketing screen.
    assertEquals(TicketingOfferActivity.class.getName(), screenOf(AppRun.next(AppRun.open(toHandler))));
  }

  @Test
  public void membershipLinkOpensSubscriptionManagement() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent toHandler = linkFromSplash("https://www.brand.example/?page_type=subscriptionmanagement");
    // The handler picks the subscription management flow for this page type.
    assertEquals(SubscriptionManagementFlowActivity.class.getName(), screenOf(AppRun.next(AppRun.open(toHandler))));
  }

  @Test
  public void linkWithUsersOwnReferralCodeShowsWhyAndLeadsToTheFeed() throws Exception {
    // Signs in as the member who owns the code used below, so the handler refuses it as their own.
    AppRun.signIn("9000000002");
    DeepLinkHandlerActivity handler = AppRun.open(linkFromSplash("https://brand.example/?promo=RAVI200"));
    // The handler goes on to the feed and leaves the dialog that explains the refusal as the
    // latest one shown.
    assertEquals(UserFeedActivity.class.getName(), screenOf(AppRun.next(handler)));
    assertEquals("You cannot use your own code", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).getText().toString());
  }

  // a paid member is not a referee: the link with another member's code links nothing
  @Test
  public void linkWithAnotherMembersReferralCodeShowsAMemberWhyAndLeadsToTheFeed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    DeepLinkHandlerActivity handler = AppRun.open(linkFromSplash("https://brand.example/?promo=MEERA300"));
    assertEquals(UserFeedActivity.class.getName(), screenOf(AppRun.next(handler)));
    assertEquals("This referral code cannot be used on your account", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).getText().toString());
    // A null value means no link-referee answer was ever posted.
    assertNull(handler.getViewModel().getLinkRefereeResponse().getValue());
  }

  @Test
  public void unknownLinkTypeLeadsMemberToTheFeed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    // For an unknown page type the splash starts the feed itself, with no handler in between.
    assertEquals(UserFeedActivity.class.getName(), screenOf(linkFromSplash("https://brand.example/?page_type=recommendedoffers")));
  }

  @Test
  public void linkThatNeedsLoginSendsNewUserToLoginFromTheIntro() throws Exception {
    // No one is signed in, and with EXISTING_USER false the splash routes to the intro.
    PreferencesManager.getInstance().setBoolean(false, "EXISTING_USER");
    Intent toIntro = linkFromSplash("https://brand.example/?page_type=creditscorecheck");
    assertEquals(NewOnBoardingActivity.class.getName(), screenOf(toIntro));
    NewOnBoardingActivity intro = AppRun.open(toIntro);
    // The intro's submit button leads on to login.
    intro.findViewById(R.id.tv_submit).performClick();
    assertEquals(LoginActivity.class.getName(), screenOf(AppRun.next(intro)));
  }

  @Test
  public void linkOpenToAllTakesSignedOutUserToTheHandler() throws Exception {
    // Still signed out, but with EXISTING_USER true the splash hands this page type straight to
    // the handler.
    PreferencesManager.getInstance().setBoolean(true, "EXISTING_USER");
    Intent toHandler = linkFromSplash("https://brand.example/?page_type=subscriptionmanagement");
    assertEquals(DeepLinkHandlerActivity.class.getName(), screenOf(toHandler));
  }
}
