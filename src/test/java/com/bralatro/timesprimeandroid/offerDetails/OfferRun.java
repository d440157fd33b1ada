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

  /** The test pays the order at the gateway stand-in. */
  public static void pay(String orderId) throws Exception {
    AppRun.control("stub/orders/" + orderId + "/paid");
  }
}
