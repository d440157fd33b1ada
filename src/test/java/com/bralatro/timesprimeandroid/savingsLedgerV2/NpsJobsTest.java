package com.bralatro.timesprimeandroid.savingsLedgerV2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.userfeed.HomeJobsTest;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.views.NpsRatingBottomSheetDialog;
import com.bralatro.timesprimeandroid.views.NpsThankYouBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The NPS prompts: the rating prompt that the home feed fetches, answered on the savings screen, and the home's smiley card. */
@RunWith(RobolectricTestRunner.class)
public class NpsJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** The answers that the stand-in holds for the member. */
  private static String answers() {
    try (InputStream in = new URL(AppRun.BASE + "stub/feedback/" + AppRun.SEEDED_MOBILE).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The home's feedback card, scrolled into view, once it asks the question. */
  private static View card(UserFeedActivity feed, String question) {
    View card = HomeJobsTest.shownWidget(feed, 12, widget -> {
      TextView asked = widget.findViewById(R.id.questionTv);
      return asked != null && asked.getText().toString().equals(question);
    });
    assertNotNull(question, card);
    return card;
  }

  @Test
  public void smileyCardOnTheHomeRecordsTheFaceAndAsksTheNextQuestionnaire() throws Exception {
    UserFeedActivity feed = HomeJobsTest.feed();
    // the fifth face, the app's "awesome" one, is the best answer
    card(feed, "How was your last offer?").findViewById(R.id.smilieFive).performClick();
    assertTrue(AppRun.await(() -> answers().contains("\"answer\":\"Great\"")));
    card(feed, "What should we improve?");
    // a new load of the home asks the questionnaire that the member has not answered yet
    UserFeedActivity again = AppRun.open(AppRun.next(AppRun.launch()));
    RecyclerView options = card(again, "What should we improve?").findViewById(R.id.radioQuestioniarRv);
    options.getChildAt(0).performClick();
    // the last questionnaire answered: the card leaves the feed and the thank-you sheet shows
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof NpsThankYouBottomSheet && answers().contains("\"answer\":\"Offers\"")));
    RecyclerView widgets = again.findViewById(R.id.parent_layout);
    for (int i = 0; i < widgets.getAdapter().getItemCount(); i++) assertTrue(widgets.getAdapter().getItemViewType(i) != 12);
  }

  @Test
  public void ratingPromptFromTheFeedIsAnsweredOnTheSavingsScreen() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    Intent home = AppRun.next(AppRun.launch());
    AppRun.open(home);
    // The savings screen, opened with the intent that the profile's savings card builds
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSavingsActivity.class);
    intent.putExtra("GET_USER_DETAILS_RESPONSE", (android.os.Parcelable) home.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
    intent.putExtra("SOURCE_ORIGIN", "profile");
    AppRun.open(intent);
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof NpsRatingBottomSheetDialog));
    Dialog sheet = ShadowDialog.getLatestDialog();
    TextView question = sheet.findViewById(R.id.feedbackTv);
    assertTrue(question.getText().toString().contains("recommend"));
    sheet.findViewById(R.id.rate9).performClick();
    assertTrue(AppRun.await(() -> answers().contains("\"answer\":\"9\"")));
    assertTrue(answers().contains("\"questionId\":\"q1\""));
    assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof NpsThankYouBottomSheet));
  }
}
