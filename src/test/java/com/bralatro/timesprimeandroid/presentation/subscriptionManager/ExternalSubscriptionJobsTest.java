/*
 * Walks the flow for tracking a subscription bought elsewhere, against a stub server, with the
 * seeded member signed in before each test. clickRow waits for a list row to be bound and then
 * clicks it, text reads a TextView, and pickDate drives the start-date dialog. addFirstService
 * runs the add flow from the service list through the plans to the selected screen, and track
 * opens the tracking screen for user subscription 701. Each test adds the service first and then
 * reads, edits or deletes it. Screens are chained by opening the next intent that one screen
 * starts.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.StubServer;

/** Tracking a subscription bought elsewhere: pick the service, the plan and the start date; then edit or delete it. */
@RunWith(RobolectricTestRunner.class)
public class ExternalSubscriptionJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
    AppRun.signIn(AppRun.SEEDED_MOBILE);
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * The row must exist in the adapter and also be laid out, because
   * findViewHolderForAdapterPosition returns null for an unbound row; position 0, for example,
   * needs at least one item and a bound first holder.
   */
  static void clickRow(Activity a, int listId, int position) {
    RecyclerView rv = a.findViewById(listId);
    assertTrue(AppRun.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
        && rv.findViewHolderForAdapterPosition(position) != null));
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  static String text(Activity a, int id) {
    // Throws ClassCastException when the id is not a TextView, and NullPointerException when the
    // id is not on screen.
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Picks a date in the date dialog that the start-date field opens. */
  static void pickDate(Activity a, int year, int month, int day) {
    // Clicking the start-date field opens the picker; the month is zero-based as in
    // DatePickerDialog, so 0 is January and 1 is February.
    a.findViewById(R.id.lastBillValueTv).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /** Adds the first service on its first plan from 5 Jan 2024; the list screen opens as the feed's caller builds it. */
  static void addFirstService() throws Exception {
    // The list screen needs the member details, which come from the intent that the launch leads
    // to.
    Intent feed = AppRun.next(AppRun.launch());
    Intent intent = new Intent(BralaTroApplication.context, AddSubscriptionActivity.class)
        .putExtra("GET_USER_DETAILS_RESPONSE", (android.os.Parcelable) feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"))
        .putExtra("SOURCE_PAGE", "home");
    AddSubscriptionActivity list = AppRun.open(intent);
    clickRow(list, R.id.subscriptions_rv, 0);
    SubscriptionPlansActivity plans = AppRun.open(AppRun.next(list));
    // The first plan is picked; the row at position 1 is checked as the yearly one, 1 year at
    // ₹1189.
    clickRow(plans, R.id.planRv, 0);
    View yearly = ((RecyclerView) plans.findViewById(R.id.planRv)).findViewHolderForAdapterPosition(1).itemView;
    assertEquals("1 year ₹1189", ((TextView) yearly.findViewById(R.id.durationLabelTv)).getText() + " " + ((TextView) yearly.findViewById(R.id.priceTv)).getText());
    // The CTA is clicked only once the chosen plan has reached the view model's LiveData.
    assertTrue(AppRun.await(() -> plans.getViewModel().getLvPlanSelected().getValue() != null));
    plans.findViewById(R.id.ctaBtn).performClick();
    SubscriptionSelectedActivity selected = AppRun.open(AppRun.next(plans));
    // Year 2024, month 0, day 5 is 5 January 2024.
    pickDate(selected, 2024, 0, 5);
    assertTrue(AppRun.await(() -> !text(selected, R.id.nextBillValueTv).isEmpty()));
    // the next billing is the first one after today, not one period after the start
    long next = new SimpleDateFormat(BralaTroConstants.DD_MMM_YY, Locale.ENGLISH).parse(text(selected, R.id.nextBillValueTv)).getTime();
    // The date is parsed with the DD_MMM_YY pattern in English, so month names match whatever the
    // default locale is. 86,400,000 ms is one day, which lets the next billing fall on today. A
    // plan started on 5 Jan 2024 must therefore show a date after yesterday, not 5 Feb 2024.
    assertTrue(next > System.currentTimeMillis() - 86_400_000L);
    assertEquals(View.VISIBLE, selected.findViewById(R.id.ctaLayout).getVisibility());
    selected.findViewById(R.id.ctaBtn).performClick();
    // Saving finishes the selected screen with RESULT_OK.
    assertTrue(AppRun.await(selected::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(selected).getResultCode());
  }

  static TrackSubscriptionActivity track() throws Exception {
    // The tests open id 701 right after adding a service, so they rely on the added subscription
    // having that id.
    TrackSubscriptionActivity track = AppRun.open(new Intent(BralaTroApplication.context, TrackSubscriptionActivity.class)
        .putExtra("USER_SUBSCRIPTION_ID", 701));
    // A non-empty subtitle is the sign that the subscription's details have loaded.
    assertTrue(AppRun.await(() -> !text(track, R.id.subTitleTv).isEmpty()));
    return track;
  }

  @Test
  public void memberAddsAServiceAndTracksItsNextBilling() throws Exception {
    addFirstService();
    TrackSubscriptionActivity track = track();
    assertEquals("Monthly", text(track, R.id.subTitleTv));
    // The monthly plan picked earlier shows here as 1 month at ₹119.
    assertEquals("1 month ₹119", text(track, R.id.durationLabelTv) + " " + text(track, R.id.priceTv));
    assertFalse(text(track, R.id.nextBillValueTv).isEmpty());
  }

  @Test
  public void memberEditsTheStartDateThenDeletesTheService() throws Exception {
    addFirstService();
    TrackSubscriptionActivity track = track();
    // Year 2024, month 1, day 10 is 10 February 2024.
    pickDate(track, 2024, 1, 10);
    // the dialog hands the picked date on through the main looper
    assertTrue(AppRun.await(() -> text(track, R.id.lastBillValueTv).contains("Feb")));
    // Once the date changes, the CTA reads Save.
    assertEquals("Save", text(track, R.id.ctaBtn));
    track.findViewById(R.id.ctaBtn).performClick();
    assertTrue(AppRun.await(track::isFinishing));

    // Opening the screen again shows that the edited date was stored and not just shown.
    TrackSubscriptionActivity again = track();
    assertTrue(text(again, R.id.lastBillValueTv).contains("Feb"));
    again.findViewById(R.id.deleteBtn).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    confirm.findViewById(R.id.yesBtn).performClick();
    assertTrue(AppRun.await(again::isFinishing));
    TrackSubscriptionActivity gone = AppRun.open(new Intent(BralaTroApplication.context, TrackSubscriptionActivity.class)
        .putExtra("USER_SUBSCRIPTION_ID", 701));
    // After the delete, the same id opens the error layout instead of the details.
    assertTrue(AppRun.await(() -> gone.findViewById(R.id.error_l).getVisibility() == View.VISIBLE));
  }

  @Test
  public void deleteReachesTheScreenThatOpenedTheTrackScreen() throws Exception {
    addFirstService();
    // A plain host activity lets the test capture the intent that openActivity starts for a
    // result.
    Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    TrackSubscriptionActivity.Companion.openActivity(caller, 701);
    org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
    TrackSubscriptionActivity track = AppRun.open(opened.intent);
    assertTrue(AppRun.await(() -> !text(track, R.id.subTitleTv).isEmpty()));
    track.findViewById(R.id.deleteBtn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
    assertTrue(AppRun.await(track::isFinishing));
    // Android hands a result back only to a screen started for one
    assertTrue(opened.requestCode >= 0);
    assertEquals(Activity.RESULT_OK, shadowOf(track).getResultCode());
  }
}
