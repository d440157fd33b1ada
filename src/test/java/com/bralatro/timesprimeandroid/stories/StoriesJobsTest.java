package com.bralatro.timesprimeandroid.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.HomeJobsTest;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;

/** The stories viewer over the stories that the home fetches (nothing in the app starts it; opened as Android would). */
@RunWith(RobolectricTestRunner.class)
public class StoriesJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void tapsStepThroughTheHomesStories() throws Exception {
    UserFeedActivity feed = HomeJobsTest.feed();
    assertTrue(AppRun.await(() -> !feed.getViewModel().getAllStoriesDataList().isEmpty()));
    Intent intent = new Intent(feed, StoriesActivity.class);
    intent.putExtra("STORIES_DATA", new ArrayList<>(feed.getViewModel().getAllStoriesDataList()));
    intent.putExtra("GET_USER_DETAILS_RESPONSE", feed.getViewModel().getLvUserDetailsResponse());
    StoriesActivity stories = AppRun.open(intent);
    TextView header = stories.findViewById(R.id.big_header_tv);
    assertTrue(AppRun.await(() -> header.getText().length() > 0));
    // the stories also step on their own timer, which the looper's clock can run through: a tap steps at once
    if ("Fresh offers".equals(header.getText().toString())) {
      stories.findViewById(R.id.click_v_right).performClick();
    }
    assertEquals("Your savings", header.getText().toString());
    stories.findViewById(R.id.click_v_right).performClick();
    assertTrue(stories.isFinishing());
  }
}
