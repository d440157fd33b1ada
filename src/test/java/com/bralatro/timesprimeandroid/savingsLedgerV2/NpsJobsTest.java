package com.bralatro.timesprimeandroid.savingsLedgerV2;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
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

/** The NPS prompt that the home feed fetches, shown on the savings screen and answered there. */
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
