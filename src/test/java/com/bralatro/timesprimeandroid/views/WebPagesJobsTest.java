/*
 * Checks two screens the app opens from the feed: a web page through the internal redirection
 * helper, and the image gallery through its companion opener. Each test gets a feed from OfferRun,
 * makes the app's own call, then opens the intent that the feed started and checks what the new
 * screen loaded or shows.
 */
package com.bralatro.timesprimeandroid.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.offerDetails.GalleryActivity;
import com.bralatro.timesprimeandroid.offerDetails.OfferRun;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Web pages inside the app and the image gallery, opened by the app's own calls from the feed. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {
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
  public void internalLinkOpensTheWebPage() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    // The URL keeps a query string so that the test can see it reaches the web view unchanged.
    RedirectionAppFlowsUtil.INSTANCE.urlRedirectionInternal(feed, AppRun.BASE + "help?a=1", false);
    WebViewActivity web = AppRun.open(AppRun.next(feed));
    WebView view = web.findViewById(R.id.webView);
    // The shadow records the last URL handed to the WebView, which must equal the input, query
    // included.
    assertEquals(AppRun.BASE + "help?a=1", shadowOf(view).getLastLoadedUrl());
  }

  @Test
  public void galleryShowsTheTappedImageOfAll() throws Exception {
    UserFeedActivity feed = OfferRun.feed();
    // Index 2 is passed with three images.
    GalleryActivity.Companion.openActivity(feed, 2, new ArrayList<>(List.of(AppRun.BASE + "images/a.png",
        AppRun.BASE + "images/b.png", AppRun.BASE + "images/c.png")));
    GalleryActivity gallery = AppRun.open(AppRun.next(feed));
    // With index 2 of three images, the counter reads "2/3": the number shown is the index passed,
    // over the list size.
    assertEquals("2/3", ((TextView) gallery.findViewById(R.id.gallery_count_tv)).getText().toString());
  }
}
