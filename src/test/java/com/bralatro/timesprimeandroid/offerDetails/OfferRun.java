package com.bralatro.timesprimeandroid.offerDetails;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/** Helpers of the offer-page tests: the signed-in member's feed, and the payment gateway's answer that a test gives. */
public final class OfferRun {
  private OfferRun() {}

  /** Signs the seeded member in and starts the app; returns the feed that the splash opens. */
  public static UserFeedActivity feed() throws Exception {
    AppRun.signIn(AppRun.SEEDED_MOBILE);
    return AppRun.open(AppRun.next(AppRun.launch()));
  }

  /** The stand-in's answer to a GET of the path, e.g. a test control under stub/. */
  public static String get(String path) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(AppRun.BASE + path).openConnection();
      return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** The test pays the order at the gateway stand-in. */
  public static void pay(String orderId) throws Exception {
    AppRun.control("stub/orders/" + orderId + "/paid");
  }
}
