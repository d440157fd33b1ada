/*
 * Drives the settings screen under Robolectric against a stub server that is started before each
 * test and stopped after it. Most tests sign a member in and launch the app. They take the user
 * details from the intent the launch leads to and open UserSettingsActivity with those details as
 * its only extra. Each test then clicks bound views, confirms the dialog through its yes_button,
 * and checks the next started intent, the activity result or the state of a view. The last test
 * saves and restores instance state to play a rotation, so it drives the activity lifecycle
 * itself.
 */
package com.bralatro.timesprimeandroid.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationDisclaimerFragment;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Settings: logout, the auto-debit switch, saved payments and account deactivation. */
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
  private UserSettingsActivity open(String mobile) throws Exception {
    AppRun.signIn(mobile);
    // The settings screen reads its member from the GET_USER_DETAILS_RESPONSE extra, so the
    // details come from the intent the launch produces rather than being built by hand.
    GetUserDetailsResponse details = AppRun.next(AppRun.launch()).getParcelableExtra("GET_USER_DETAILS_RESPONSE");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSettingsActivity.class);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    return AppRun.open(intent);
  }

  @Test
  public void logoutSignsOutAndOpensTheLoggedOutFeed() throws Exception {
    UserSettingsActivity screen = open(AppRun.SEEDED_MOBILE);
    screen.binding.logoutView.performClick();
    // The logout click only shows a confirmation dialog; signing out happens on that dialog's yes
    // button.
    ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
    Intent next = AppRun.next(screen);
    assertEquals(UserFeedActivity.class.getName(), next.getComponent().getClassName());
    // The feed intent carries no member details, which is how the test tells that the feed opened
    // is the logged-out one.
    assertNull(next.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
  }

  @Test
  public void autoDebitIsTurnedOffAfterTheConfirmation() throws Exception {
    // This member's auto-renewal starts on, as the next assertion checks, while the seeded member
    // has none and sees no auto-debit card at all.
    UserSettingsActivity screen = open("9000000003");
    assertTrue(screen.binding.autoRenewalSwitch.isChecked());
    screen.binding.autoRenewalView.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
    // The switch flips only after the confirmation's work completes, so the test waits on it
    // instead of asserting straight after the click.
    assertTrue(AppRun.await(() -> !screen.binding.autoRenewalSwitch.isChecked()));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // The screen hands the updated details back as its result, so the opener can see that
    // autoRenewal is now false without fetching again.
    GetUserDetailsResponse back = shadowOf(screen).getResultIntent().getParcelableExtra("GET_USER_DETAILS_RESPONSE");
    assertFalse(back.getUserDetailsResponse().getStatusDTO().getAutoRenewal());
  }

  @Test
  public void autoDebitOfAMemberWithoutRenewalIsNotOffered() throws Exception {
    UserSettingsActivity screen = open(AppRun.SEEDED_MOBILE);
    // With no renewal, the whole autoRenewalCv card is gone, not just the switch inside it.
    assertEquals(View.GONE, screen.binding.autoRenewalCv.getVisibility());
  }

  @Test
  public void savedPaymentsOpenThroughThePaymentSdk() throws Exception {
    UserSettingsActivity screen = open(AppRun.SEEDED_MOBILE);
    screen.binding.paymentsCv.performClick();
    // The test waits until the view model's timer has been created and then cancelled; each null
    // check guards the call after it.
    assertTrue(AppRun.await(() -> screen.getViewModel().getTimer() != null && screen.getViewModel().getTimer().isCancelled()));
    assertEquals(View.GONE, screen.binding.loading.getVisibility());
    // After the payment flow returns, the loader is hidden and the settings screen stays open.
    assertFalse(screen.isFinishing());
  }

  @Test
  public void deactivationGoesFromDisclaimerToAcknowledgementToTheFeed() throws Exception {
    UserSettingsActivity screen = open(AppRun.SEEDED_MOBILE);
    screen.binding.deleteUserContainer.performClick();
    // Each step of the chain can still be null while the bottom sheet is being created, shown and
    // filled, so the checks run in that order to avoid a NullPointerException.
    assertTrue(AppRun.await(() -> screen.getFragmentContainerBottomSheet() != null && screen.getFragmentContainerBottomSheet().getDialog() != null
        && screen.getFragmentContainerBottomSheet().getDialog().findViewById(R.id.yes_button) != null));
    TextView yes = screen.getFragmentContainerBottomSheet().getDialog().findViewById(R.id.yes_button);
    assertEquals("Delete", yes.getText().toString());
    yes.performClick();
    // Confirming replaces the disclaimer with the acknowledgement, whose tv_title is looked up on
    // the activity once it exists.
    assertTrue(AppRun.await(() -> screen.findViewById(R.id.tv_title) != null));
    assertEquals("Account deleted", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    screen.findViewById(R.id.btn_ok).performClick();
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(screen).getComponent().getClassName());
  }

  @Test
  public void theDeactivationSheetHoldsOneDisclaimerAfterARotation() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    GetUserDetailsResponse details = AppRun.next(AppRun.launch()).getParcelableExtra("GET_USER_DETAILS_RESPONSE");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSettingsActivity.class);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    // This test repeats what open() does but keeps the ActivityController, because the rotation
    // needs to drive pause, save, stop and destroy by hand.
    ActivityController<UserSettingsActivity> controller = Robolectric.buildActivity(UserSettingsActivity.class, intent).setup();
    controller.get().binding.deleteUserContainer.performClick();
    assertTrue(AppRun.await(() -> AppRun.shown(controller.get(), AccountDeactivationDisclaimerFragment.class) != null));
    // a rotation recreates the screen from its saved state, and the sheet comes back with its child restored
    Bundle state = new Bundle();
    // This is the order Android uses on a configuration change, and saveInstanceState fills the
    // bundle that the new instance is given.
    controller.pause().saveInstanceState(state).stop().destroy();
    // The new activity gets the same intent plus the saved bundle, so it restores its fragments
    // the way a rotated screen would.
    UserSettingsActivity again = Robolectric.buildActivity(UserSettingsActivity.class, intent).setup(state).get();
    assertTrue(AppRun.await(() -> AppRun.shown(again, AccountDeactivationDisclaimerFragment.class) != null));
    FragmentContainerBottomSheet sheet = (FragmentContainerBottomSheet) again.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof FragmentContainerBottomSheet).findFirst().get();
    // Exactly one child must sit in the sheet; a disclaimer restored and then added again would
    // make it two.
    assertEquals(1, sheet.getChildFragmentManager().getFragments().size());
  }
}
