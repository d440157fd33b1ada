/*
 * Tests the video archive screens against the stub server. Before each test the seeded member is
 * signed in, the splash is launched, and the test waits until the feed slot response is stored in
 * preferences. openListing opens the listing with an empty archive list, so the screen fetches the
 * playlist itself. listOf waits for an expected row count and then measures and lays out the list
 * so its rows get view holders, and tap clicks a row's card. stop clears the DOWN_TIME_GOING flag
 * before stopping the server.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.TPXArchive;
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import in.slike.player.ui.views.PlayerView;
import in.slike.player.v3.SlikePlayer2;
import stubserver.StubServer;

/** The video archive: the playlist from the server, a video played in the player, and the search over the list. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {
  private StubServer server;
  /**
   * The splash is kept as the context that the listing intent is built from.
   */
  private Activity splash;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    splash = AppRun.launch();
    AppRun.next(splash);
    assertTrue(AppRun.await(() -> PreferencesManager.getInstance().getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData.class) != null));
  }

  @After
  public void stop() {
    PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING");
    server.stop();
  }

  /** The listing as the feed's archive action opens it: an empty list, so the screen fetches the playlist. */
  private TPXArchiveListingActivity openListing() throws Exception {
    return AppRun.open(new Intent(splash, TPXArchiveListingActivity.class)
        .putParcelableArrayListExtra("TPX_ARCHIVES", new ArrayList<TPXArchive>()).putExtra("SOURCE_ORIGIN", "feed"));
  }

  private static RecyclerView listOf(Activity screen, int count) {
    RecyclerView rv = screen.findViewById(R.id.tpx_archives_rv);
    assertTrue(AppRun.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count));
    // The list is 1080 px wide exactly and up to 8000 px tall, so every row fits and is bound;
    // without a layout pass no holder would exist to click.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
    rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    return rv;
  }

  private static View row(RecyclerView rv, int position) {
    // Returns the row's item view; throws NullPointerException if that position is not laid out.
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void tap(RecyclerView rv, int position) {
    // The click goes to the archive_cv card inside the row, not to the row's item view.
    row(rv, position).findViewById(R.id.archive_cv).performClick();
  }

  @Test
  public void memberPlaysAVideoFromTheArchive() throws Exception {
    // Android starts WorkManager (the video SDK's analytics) through the manifest's start-up provider; Robolectric doesn't
    Robolectric.setupContentProvider(InitializationProvider.class, "com.bralatro.timesprimeandroid.androidx-startup");
    TPXArchiveListingActivity listing = openListing();
    tap(listOf(listing, 3), 0);
    SlikePlayerActivity player = AppRun.open(AppRun.next(listing));
    // the stand-in's clip, 10 s of silence, plays through at once under Robolectric
    assertTrue(AppRun.await(() -> SlikePlayer2.get().getDuration() == 10000 && SlikePlayer2.get().getPosition() == 10000));
    // The first row of the playlist is the video with id v-chef.
    assertEquals("v-chef", SlikePlayer2.get().getCurrent().getId());
    assertEquals(View.VISIBLE, ((View) ((PlayerView) player.findViewById(R.id.slike_player_v)).getControl()).getVisibility());
  }

  @Test
  public void searchFindsVideosByNameAndPlaysTheOneFound() throws Exception {
    TPXArchiveListingActivity listing = openListing();
    listOf(listing, 3);
    listing.findViewById(R.id.search_iv).performClick();
    TPXSearchActivity search = AppRun.open(AppRun.next(listing));
    ((EditText) search.findViewById(R.id.search_et)).setText("TREK");
    // Typing TREK leaves exactly one result.
    tap(listOf(search, 1), 0);
    // The result carries the video's position in the full list, 2, not its position 0 among the
    // results.
    assertEquals(2, AppRun.next(search).getIntExtra("TPX_ARCHIVES_POSITION", -1));
    ((EditText) search.findViewById(R.id.search_et)).setText("opera");
    // Opera matches nothing, so the no-result layout shows with the shared no-results text.
    assertEquals(View.VISIBLE, search.findViewById(R.id.no_result_l).getVisibility());
    assertEquals(search.getString(R.string.privileges_no_results_found), ((TextView) search.findViewById(R.id.no_result_tv)).getText().toString());
  }

  @Test
  public void listingClosesWhenThePlaylistCannotBeFetched() throws Exception {
    // Once the server reports itself down, the listing cannot fetch its playlist and finishes.
    AppRun.control("stub/health/down");
    TPXArchiveListingActivity listing = openListing();
    assertTrue(AppRun.await(listing::isFinishing));
  }
}
