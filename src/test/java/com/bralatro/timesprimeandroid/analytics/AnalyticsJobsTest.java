/*
 * Robolectric tests that run the analytics SDK as the app wires it. Each test starts a fresh stub
 * server before it runs and stops it afterwards. The tests drive screens through the AppRun
 * helpers, feed push payloads straight into FirebaseMsgService, and read uploads back over the
 * stub's HTTP endpoint. The in-app tests set static state on ProxyInappActivity's companion before
 * opening it. AppRun.await polls every asynchronous result.
 */
package com.bralatro.timesprimeandroid.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.splash.IntentForwardingActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.utils.FirebaseMsgService;
import com.google.firebase.messaging.RemoteMessage;
import com.seldelix.entity.campaign.response.Properties;
import com.seldelix.entity.campaign.response.SubCampaign;
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl;
import com.seldelix.gatewayimpl.StringResourceProvider;
import com.seldelix.library.inapp.ProxyInappActivity;
import com.seldelix.library.notifications.DefaultRichNotificationCreator;
import com.seldelix.library.notifications.GrxRichNotificationButtonExtender;
import com.seldelix.library.notifications.GrxRichNotificationStyleExtender;
import com.seldelix.library.notifications.entities.GrxNotificationResultType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import app.push.RichPushMessage;
import image.BitmapDownloader;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

/** The analytics SDK from the app's start: event upload, push notification and its tap, in-app campaign. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
  /**
   * Reassigned by the seed test when it restarts the server, so stop() always stops whichever
   * server is live.
   */
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Events that the stand-in received, by name. */
  private static JsonObject uploaded() throws Exception {
    try (InputStream in = new URL(AppRun.BASE + "stub/analytics/events").openStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  @Test
  public void onboardingPageViewIsUploaded() throws Exception {
    // Moves one screen past the splash before polling for uploads.
    AppRun.open(AppRun.next(AppRun.launch()));
    assertTrue(AppRun.await(() -> {
      // uploaded() throws while the endpoint is unreachable or not yet answering JSON. Treating
      // that as "not yet" lets await keep polling until its timeout instead of failing on the
      // first round.
      try {
        return uploaded().has("page_view");
      } catch (Exception e) {
        return false;
      }
    }));
  }

  @Test
  public void pushShowsNotificationAndItsTapOpensTheDeepLink() throws Exception {
    Application app = (Application) BralaTroApplication.context;
    // Grants the runtime notification permission up front, so a missing grant cannot be why no
    // notification appears.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    AppRun.launch();
    JsonObject message = new JsonObject();
    message.addProperty("contentTitle", "New offers");
    message.addProperty("contentMessage", "Open them now");
    message.addProperty("notificationId", "n-1");
    // The integer id is the key the notification manager is queried with below. The string
    // notificationId is a separate field.
    message.addProperty("notificationIdInt", 71);
    // Read from the app's own resources, so it equals the project id the app is configured with.
    message.addProperty("projectId", app.getString(com.bralatro.timesprimeandroid.R.string.growth_rx_project_id));
    message.addProperty("deeplink", "https://www.example.com/offers");
    // Delivers the push as FCM would: the whole payload is one JSON string under the single data
    // key "message".
    new FirebaseMsgService().onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("message", message.toString()).build());

    NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    // Polled because posting can happen after onMessageReceived returns.
    assertTrue(AppRun.await(() -> shadowOf(manager).getNotification(71) != null));
    Notification shown = shadowOf(manager).getNotification(71);
    assertEquals("New offers", shadowOf(shown).getContentTitle().toString());

    // The content PendingIntent may target either an activity or a broadcast receiver. The test
    // replays whichever kind it is: it builds and sets up an activity, or otherwise sends the
    // broadcast.
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    if (shadowOf(shown.contentIntent).isActivityIntent()) {
      Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName()).asSubclass(android.app.Activity.class), tap).setup();
    } else {
      app.sendBroadcast(tap);
    }
    Intent[] opened = new Intent[1];
    // Each getNextStartedActivity call removes one started intent. Intents for other activities
    // are dropped, and polling continues until IntentForwardingActivity is started or the timeout
    // ends.
    assertTrue(AppRun.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
        && IntentForwardingActivity.class.getName().equals(opened[0].getComponent().getClassName())));
    // The deep link travels as the intent's data URI, not as an extra.
    assertEquals("https://www.example.com/offers", opened[0].getDataString());
  }

  @Test
  public void inAppPopupFromTheStandInOpensItsLinkInTheFeed() throws Exception {
    // the stand-in serves one popup campaign, shown on the feed's page view
    JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
    // Gson parses this leniently, so unquoted keys and single quotes are accepted. campaignType is
    // itself a JSON string that holds an array, hence the escaped quotes. liveSegment targets
    // users with at least one page_view event.
    seed.getAsJsonObject("analytics").getAsJsonArray("campaigns").add(JsonParser.parseString("{campaignId:'c-offers', name:'Offers',"
        + " campaignType:'[{\\'type\\':\\'popup\\',\\'allocation\\':100,\\'name\\':\\'A\\'}]',"
        + " properties:[{title:'New offers', message:'See them', buttonText:'Open', onClickEvent:'deeplink', link:'https://www.example.com/offers',"
        + " backgroundColor:'#FFFFFF', buttonColor:'#0055AA', textColor:'#000000'}], retention:'session', delay:0, dwell_time:0,"
        + " liveSegment:{BEHAVIOR:{andQueries:[{orQueries:[{criteria:[{_ct:'MatchCriterion', field:'grx_name', value:'page_view', matchingType:'EQUALS'},"
        + " {_ct:'CountCriterion', type:'ATLEAST', value:1}]}]}]}}}"));
    // The edited seed goes to a temp file, and the server from start() is stopped first because
    // both servers use PORT.
    Path seedFile = Files.createTempFile("seed", ".json");
    Files.writeString(seedFile, seed.toString());
    server.stop();
    System.setProperty("stub.seed", seedFile.toString());
    // stub.seed is set only while AppRun.server() starts. It is cleared in finally, so later tests
    // in the same JVM get the default seed even if the start fails.
    try {
      server = AppRun.server();
    } finally {
      System.clearProperty("stub.seed");
    }
    // Android starts the manifest's start-up provider, which follows the process's foreground; Robolectric doesn't
    Robolectric.setupContentProvider(InitializationProvider.class, "com.bralatro.timesprimeandroid.androidx-startup");
    // Signing in first makes the launcher go on to the feed, where the page view triggers the
    // campaign.
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    AppRun.open(AppRun.next(AppRun.launch()));
    Intent[] popup = new Intent[1];
    // The popup is started through the application context, so the application's started
    // activities are polled, not the splash's. Non-matching intents are discarded along the way.
    assertTrue(AppRun.await(() -> (popup[0] = shadowOf((Application) BralaTroApplication.context).getNextStartedActivity()) != null
        && ProxyInappActivity.class.getName().equals(popup[0].getComponent().getClassName())));
    // Opening the proxy screen is what shows the campaign's dialog.
    AppRun.open(popup[0]);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(com.seldelix.library.ViewIds.proceed).performClick();
    Intent[] opened = new Intent[1];
    assertTrue(AppRun.await(() -> (opened[0] = shadowOf((Application) BralaTroApplication.context).getNextStartedActivity()) != null
        && UserFeedActivity.class.getName().equals(opened[0].getComponent().getClassName())));
    // The link reaches the feed as the APP_INDEX_URL extra.
    assertEquals("https://www.example.com/offers", opened[0].getStringExtra("APP_INDEX_URL"));
  }

  @Test
  public void htmlInAppShowsItsPage() throws Exception {
    // the SDK's in-app helper sets the campaign and its type, then starts the screen
    Properties page = new Properties();
    page.setHtml("<p>New offers</p>");
    // The activity reads the companion's campaign and type when it is created, so both are set
    // before it opens.
    ProxyInappActivity.Companion.setCampaign(new SubCampaign("c-page", "html", 100, "A", "Page", page, null, true));
    ProxyInappActivity.Companion.setInAppType("HTML");
    ProxyInappActivity screen = AppRun.open(new Intent(BralaTroApplication.context, ProxyInappActivity.class));
    WebView shown = screen.findViewById(com.seldelix.library.ViewIds.half_interstitial);
    // The WebView's shadow still reports its last loaded data after the screen finishes, so the
    // screen is closed before the check.
    screen.finish();
    assertTrue(shadowOf(shown).getLastLoadDataWithBaseURL().data.contains("New offers"));
  }

  @Test
  public void stickyPushShowsItsTitleAndMessage() throws Exception {
    Application app = (Application) BralaTroApplication.context;
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    AppRun.launch();
    JsonObject message = new JsonObject();
    message.addProperty("contentTitle", "New offers");
    message.addProperty("contentMessage", "Open them now");
    message.addProperty("notificationId", "n-2");
    message.addProperty("notificationIdInt", 72);
    // The sticky flag is sent as the string "1".
    message.addProperty("isstickynotification", "1");
    message.addProperty("projectId", app.getString(com.bralatro.timesprimeandroid.R.string.growth_rx_project_id));
    new FirebaseMsgService().onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("message", message.toString()).build());

    NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    assertTrue(AppRun.await(() -> shadowOf(manager).getNotification(72) != null));
    // A sticky push renders through custom RemoteViews. Applying them inflates a real View tree,
    // so its text views can be read by the library's ids.
    View shown = shadowOf(manager).getNotification(72).contentView.apply(app, new FrameLayout(app));
    assertEquals("New offers", ((TextView) shown.findViewById(com.seldelix.library.ViewIds.primaryText)).getText().toString());
    assertEquals("Open them now", ((TextView) shown.findViewById(com.seldelix.library.ViewIds.secondaryText)).getText().toString());
  }

  @Test
  public void inAppPopupWithoutPropertiesShowsNothing() throws Exception {
    // Null properties: the popup has no title, text or button to show.
    ProxyInappActivity.Companion.setCampaign(new SubCampaign("c-empty", "popup", 100, "A", "Empty", null, null, true));
    ProxyInappActivity.Companion.setInAppType("Popup");
    AppRun.open(new Intent(BralaTroApplication.context, ProxyInappActivity.class)).finish();
    // Robolectric resets dialogs per test, so null means this test created no dialog.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void campaignListAnswerReachesACallerThatSubscribesAfterIt() {
    // the request runs on the calling thread, so it is answered before fetchData returns
    new CampaignNetworkGatewayImpl(new StringResourceProvider(BralaTroApplication.context), Schedulers.trampoline())
        .fetchData("project").test().assertValueCount(1);
  }

  @Test
  public void imagePushWithoutAViewIsCancelled() {
    Application app = (Application) BralaTroApplication.context;
    // Ignores the url and size and always returns a 4x4 bitmap, so the cancel result cannot come
    // from a failed image load.
    BitmapDownloader images = (url, width, height) -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    RichPushMessage push = new RichPushMessage("New offers", "Open them now", "offer.png", "n-3", 73, null, "channel", null,
        android.R.drawable.ic_dialog_info, null, null, null, "project", "IMAGE", null, null, null, null, null,
        Collections.emptyList(), null, false, null);
    // An IMAGE-type push built this way yields RESULT_CANCEL rather than a notification.
    assertEquals(GrxNotificationResultType.RESULT_CANCEL, new DefaultRichNotificationCreator(app, images,
        new GrxRichNotificationStyleExtender(images, app), new GrxRichNotificationButtonExtender(app, new StringResourceProvider(app)))
        .createRichNotification(push).getResult());
  }
}
