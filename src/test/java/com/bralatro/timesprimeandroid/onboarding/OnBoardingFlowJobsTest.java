package com.bralatro.timesprimeandroid.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.login.CompleteProfileJobsTest;
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The location step of the new onboarding, where the splash sends a fresh account. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingFlowJobsTest {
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

  /** A fresh account from the launcher to the location step, with its city tiles laid out. */
  public static TPOnBoardingFlowActivity locationStep(String mobile) throws Exception {
    AppRun.signIn(mobile);
    TPOnBoardingFlowActivity flow = AppRun.open(AppRun.next(AppRun.launch()));
    awaitTiles(flow);
    return flow;
  }

  public static void awaitTiles(TPOnBoardingFlowActivity flow) {
    RecyclerView tiles = flow.findViewById(R.id.rv_locations);
    assertTrue(AppRun.rowsShown(tiles, 1));
  }

  /** Picks the first city tile and submits it. */
  public static void chooseFirstCity(TPOnBoardingFlowActivity flow) {
    RecyclerView tiles = flow.findViewById(R.id.rv_locations);
    tiles.getChildAt(0).findViewById(R.id.iv_banner).performClick();
    flow.findViewById(R.id.tv_submit).performClick();
  }

  /** Picks the first city; the screen that the login answer leads to (past the location permission prompt, left unanswered). */
  public static Intent pickFirstCity(TPOnBoardingFlowActivity flow) {
    chooseFirstCity(flow);
    Intent next = AppRun.next(flow);
    return next.getComponent() == null ? AppRun.next(flow) : next;
  }

  @Test
  public void pickedCityIsSavedAndTheNextStepFollows() throws Exception {
    // the city is stored, so the login answer now asks for the email that the account still lacks (the profile step opens);
    // with the email confirmed, the home's header reads the first tile's city, which the tile sends by its id alone
    UserFeedActivity home = AppRun.open(CompleteProfileJobsTest.completeProfile("9123400021", "lena@mail.test"));
    TextView city = home.findViewById(R.id.cl_city_name).findViewById(R.id.city_name);
    assertTrue(AppRun.await(() -> "Pune".contentEquals(city.getText())));
  }

  /** The address step, opened with the intent that the splash builds for its address route (the stand-in asks no one for an address). */
  @Test
  public void addressWithAKnownPinCodeIsSavedAndTheFlowMovesOn() throws Exception {
    TPOnBoardingFlowActivity flow = step("addressFragment");
    TextView submit = flow.findViewById(R.id.tv_submit);
    assertTrue(AppRun.await(() -> submit.getText().length() > 0)); // the form's fields are wired once its config has come
    ((EditText) flow.findViewById(R.id.et_name)).setText("Meera Iyer");
    ((EditText) flow.findViewById(R.id.et_address_1)).setText("12 Lake Road");
    ((EditText) flow.findViewById(R.id.et_pincode)).setText("411001");
    assertTrue(AppRun.await(submit::isEnabled));
    assertEquals("Maharashtra", ((TextView) flow.findViewById(R.id.et_state)).getText().toString());
    assertEquals("Pune", ((TextView) flow.findViewById(R.id.et_city)).getText().toString());
    submit.performClick();
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(flow).getComponent().getClassName());
  }

  /** The preferences step, opened with the intent that the splash builds for its preference route: after one pick, Select All picks them all. */
  @Test
  public void selectAllAfterOnePickPicksEveryPreference() throws Exception {
    TPOnBoardingFlowActivity flow = step("preferenceFragment");
    RecyclerView prefs = flow.findViewById(R.id.rv_preferences);
    assertTrue(AppRun.rowsShown(prefs, 1));
    prefs.getChildAt(0).performClick();
    TextView selectAll = flow.findViewById(R.id.tv_select_all);
    assertEquals("Select All", selectAll.getText().toString());
    selectAll.performClick();
    assertEquals("De-Select All", selectAll.getText().toString());
    assertTrue(flow.findViewById(R.id.tv_submit).isEnabled());
  }

  @Test
  public void submitWithoutACityDoesNothing() throws Exception {
    TPOnBoardingFlowActivity flow = locationStep("9123400022");
    flow.findViewById(R.id.tv_submit).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the check runs on the tap; no call goes out
    Intent next;
    while ((next = shadowOf(flow).getNextStartedActivity()) != null) assertNull(next.getComponent()); // only the location permission prompt
  }

  @Test
  public void retryAfterAFailedCitySaveSendsItAgain() throws Exception {
    TPOnBoardingFlowActivity flow = locationStep("9123400023");
    AppRun.control("stub/health/down");
    chooseFirstCity(flow);
    assertTrue(AppRun.await(() -> flow.findViewById(R.id.error_l).isShown()));
    AppRun.control("stub/health/up");
    flow.findViewById(R.id.error_l).findViewById(R.id.retry_b).performClick();
    Intent next = AppRun.next(flow);
    if (next.getComponent() == null) next = AppRun.next(flow); // the location permission prompt, left unanswered
    assertEquals(CompleteUserProfileActivity.class.getName(), next.getComponent().getClassName());
  }

  /** A signed-in member's onboarding step, opened with the intent that the splash builds for its route. */
  private static TPOnBoardingFlowActivity step(String fragmentType) throws Exception {
    AppRun.signIn("9000000003");
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, TPOnBoardingFlowActivity.class);
    intent.putExtra("FRAGMENT_TYPE", fragmentType);
    intent.putExtra("isProfileEdit", false);
    return AppRun.open(intent);
  }
}
