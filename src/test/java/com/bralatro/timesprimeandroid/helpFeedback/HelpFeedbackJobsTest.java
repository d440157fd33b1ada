/*
 * Checks that the help screen's contact row opens the app's web view. The screen is opened
 * directly with a member-details extra built by TransactionJobsTest.member. Its window is searched
 * through TransactionJobsTest.find for a view whose text is Contact. The tap is sent to that
 * view's enclosing list row, and the next started intent must target WebViewActivity, which is
 * then opened.
 */
package com.bralatro.timesprimeandroid.helpFeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionJobsTest;
import com.bralatro.timesprimeandroid.views.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Help and feedback: contact us opens the support page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackJobsTest {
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
  public void contactUsOpensTheSupportPage() throws Exception {
    // Opened with the intent that the profile's helpClick builds
    GetUserDetailsResponse details = TransactionJobsTest.member();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpFeedbackActivity.class);
    // The extra key must match the one the screen reads, because the screen is built here, not by
    // the profile.
    intent.putExtra("GET_USER_DETAILS_RESPONSE", details);
    HelpFeedbackActivity screen = AppRun.open(intent);
    View root = screen.getWindow().getDecorView();
    // The search is repeated inside await, because the rows appear only after the screen has bound
    // its list.
    assertTrue(AppRun.await(() -> TransactionJobsTest.find(root, "Contact") != null));
    View row = TransactionJobsTest.find(root, "Contact");
    while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
    row.performClick();
    Intent web = AppRun.next(screen);
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    // Opening the web activity runs its start-up with the intent the row built; any exception
    // there fails the test.
    AppRun.open(web);
  }
}
