/*
 * Edits the profile from the home feed: each test taps the profile tab and its edit icon, opens
 * the edit screen, changes a field and checks the value shown. The city test launches the app
 * again through the splash after the pick, so it checks that the choice outlives the first screens
 * rather than only updating them in memory.
 */
package com.bralatro.timesprimeandroid.editProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.onboarding.OnBoardingFlowJobsTest;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.HomeJobsTest;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Profile edit, opened from the profile tab's edit icon. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Depth-first search that returns the first EditText at or under the view, or null if there is
   * none; used to find the field in the name dialog.
   */
  private static EditText editText(View view) {
    if (view instanceof EditText) return (EditText) view;
    if (!(view instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = editText(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** The edit screen, opened from the home's profile tab by its edit icon. */
  private static ProfileEditActivity editScreen(UserFeedActivity feed) throws Exception {
    feed.findViewById(R.id.profile).performClick();
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.edit_iv) != null));
    feed.findViewById(R.id.edit_iv).performClick();
    // The feed may start other screens before the edit screen, so intents are taken and dropped
    // until the edit screen's intent comes.
    Intent intent = AppRun.next(feed);
    while (!ProfileEditActivity.class.getName().equals(intent.getComponent().getClassName())) intent = AppRun.next(feed);
    return AppRun.open(intent);
  }

  @Test
  public void newNameIsSavedAndShown() throws Exception {
    ProfileEditActivity edit = editScreen(HomeJobsTest.feed());
    TextView name = edit.findViewById(R.id.name_value_tv);
    assertEquals("Asha", name.getText().toString());
    edit.findViewById(R.id.name_cv).performClick();
    // The name card opens an AlertDialog; the cast fails if the latest dialog is of another kind.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    editText(dialog.getWindow().getDecorView()).setText("Meera");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Polled rather than read at once, as the label may change only after the save returns.
    assertTrue(AppRun.await(() -> "Meera".equals(name.getText().toString())));
  }

  @Test
  public void pickedCityIsKeptAtTheNextStart() throws Exception {
    AppRun.signIn("9000000002"); // Ravi, in Delhi
    // A fresh launch: the splash's next intent is the feed, which is opened as the base for the
    // edit screen.
    ProfileEditActivity edit = editScreen(AppRun.open(AppRun.next(AppRun.launch())));
    edit.findViewById(R.id.city_cv).performClick();
    TPOnBoardingFlowActivity flow = AppRun.open(AppRun.next(edit));
    OnBoardingFlowJobsTest.awaitTiles(flow);
    OnBoardingFlowJobsTest.chooseFirstCity(flow); // Pune
    assertTrue(AppRun.await(flow::isFinishing));
    shadowOf(flow).clearNextStartedActivities(); // the step's location permission prompt, left unanswered
    // A second launch with a new feed and a new edit screen, so the city shown comes from saved
    // state and not from the first screen.
    TextView city = editScreen(AppRun.open(AppRun.next(AppRun.launch()))).findViewById(R.id.city_value_tv);
    assertEquals("Pune", city.getText().toString());
  }
}
