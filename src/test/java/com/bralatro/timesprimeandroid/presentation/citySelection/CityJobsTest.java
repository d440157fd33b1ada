package com.bralatro.timesprimeandroid.presentation.citySelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

  @Test
  public void pickedCityIsSavedAndTheFeedOpens() throws Exception {
    // opened with the intent that the splash builds for its city route (the login answer now sends new accounts to the newer location step)
    AppRun.signIn("9123400061");
    AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, CityActivity.class);
    intent.putExtra("POST_LOGIN", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    CityActivity city = AppRun.open(intent);
    RecyclerView all = city.findViewById(R.id.all_city_rv);
    assertTrue(AppRun.await(() -> {
      all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      all.layout(0, 0, 1080, all.getMeasuredHeight());
      return all.getChildCount() > 0;
    }));
    all.getChildAt(0).performClick();
    assertEquals(UserFeedActivity.class.getName(), AppRun.next(city).getComponent().getClassName());
    // the account has its city now, so the next start asks only for the email
    assertEquals(CompleteUserProfileActivity.class.getName(), AppRun.next(AppRun.launch()).getComponent().getClassName());
  }
}
