package com.bralatro.timesprimeandroid.presentation.citySelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.splash.SplashRouteJobsTest;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The older city screen after a login: a picked city is saved to the account, then the feed opens. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {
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

  /**
   * The city screen of a fresh account, opened with the intent that the splash builds for its city route (the login answer
   * now sends new accounts to the newer location step); the screen that its first city leads to.
   */
  private static Intent pickFirstCity(String mobile) throws Exception {
    AppRun.signIn(mobile);
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, CityActivity.class);
    intent.putExtra("POST_LOGIN", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    CityActivity city = AppRun.open(intent);
    RecyclerView all = city.findViewById(R.id.all_city_rv);
    assertTrue(AppRun.rowsShown(all, 0));
    all.getChildAt(0).performClick();
    return AppRun.next(city);
  }

  @Test
  public void pickedCityIsSavedAndTheFeedOpens() throws Exception {
    assertEquals(UserFeedActivity.class.getName(), pickFirstCity("9123400061").getComponent().getClassName());
    // the account has its city now, so the next start asks only for the email
    assertEquals(CompleteUserProfileActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
  }

  /** After another member's start, a new login's city update sends the new account's own user, not the member's email and name. */
  @Test
  public void newLoginSavesItsCityWithItsOwnUser() throws Exception {
    AppRun.signIn("9000000002");
    AppRun.next(AppRun.launch()); // the member's start fetches the member's details
    pickFirstCity("9123400062");
    assertEquals(CompleteUserProfileActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
  }
}
