package com.bralatro.timesprimeandroid.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.splash.IntentForwardingActivity;
import com.bralatro.timesprimeandroid.utils.FirebaseMsgService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The analytics SDK from the app's start: event upload, push notification and its tap, in-app campaign. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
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
    try (InputStream in = new URL("http://127.0.0.1:8080/stub/analytics/events").openStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  /** Waits up to the SDK's upload interval and more (AppRun.await waits about 10 s). */
  private static boolean awaitLong(java.util.function.BooleanSupplier done) {
    return AppRun.await(done) || AppRun.await(done) || AppRun.await(done);
  }

  @Test
  public void onboardingPageViewIsUploaded() throws Exception {
    AppRun.open(AppRun.next(AppRun.launch()));
    assertTrue(awaitLong(() -> {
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
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    AppRun.launch();
    JsonObject message = new JsonObject();
    message.addProperty("contentTitle", "New offers");
    message.addProperty("contentMessage", "Open them now");
    message.addProperty("notificationId", "n-1");
    message.addProperty("notificationIdInt", 71);
    message.addProperty("projectId", app.getString(com.bralatro.timesprimeandroid.R.string.growth_rx_project_id));
    message.addProperty("deeplink", "https://www.example.com/offers");
    new FirebaseMsgService().onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("message", message.toString()).build());

    NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    assertTrue(AppRun.await(() -> shadowOf(manager).getNotification(71) != null));
    Notification shown = shadowOf(manager).getNotification(71);
    assertEquals("New offers", shadowOf(shown).getContentTitle().toString());

    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    if (shadowOf(shown.contentIntent).isActivityIntent()) {
      Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName()).asSubclass(android.app.Activity.class), tap).setup();
    } else {
      app.sendBroadcast(tap);
    }
    Intent[] opened = new Intent[1];
    assertTrue(AppRun.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
        && IntentForwardingActivity.class.getName().equals(opened[0].getComponent().getClassName())));
    assertEquals("https://www.example.com/offers", opened[0].getDataString());
  }
}
