package com.bralatro.timesprimeandroid.exclusiveRewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The exclusive rewards screen, from the home feed's rewards tag for a member yet to pay. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveRewardsJobsTest {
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
  public void rewardsTagOpensTheLockedRewards() throws Exception {
    AppRun.signIn("9000000002");
    Activity feed = AppRun.open(AppRun.next(AppRun.launch()));
    assertTrue(AppRun.await(() -> feed.findViewById(R.id.er_tag_cl).getVisibility() == View.VISIBLE));
    feed.findViewById(R.id.er_tag_cl).performClick();
    Intent intent = AppRun.next(feed);
    assertEquals(ExclusiveRewardsActivity.class.getName(), intent.getComponent().getClassName());
    ExclusiveRewardsActivity screen = AppRun.open(intent);
    RecyclerView list = screen.findViewById(R.id.er_rv);
    assertTrue(AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
  }
}
