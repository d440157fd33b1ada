package com.bralatro.timesprimeandroid.presentation.payment.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bralatro.timesprimeandroid.AppRun;
import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.data.model.PromoCode;
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationActivity;
import com.bralatro.timesprimeandroid.deeplink.DeepLinkJobsTest;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementJobsTest;

import app.data.resource.Resource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import in.juspay.services.HyperServices;
import stubserver.StubServer;

/** Buying the membership on the plans screen: plans, promo code, order, gateway, polling, the gems that the plan grants, result. */
@RunWith(RobolectricTestRunner.class)
public class TPSubscriptionJobsTest {
  private StubServer server;

  @Before
  public void start() throws Exception {
    server = AppRun.server();
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Signs the non-member in, starts the app, and opens the plans screen as startSubscriptionsFlow builds its intent. */
  static TPSubscriptionActivity openPlans(String promo) throws Exception {
    AppRun.signIn("9000000002");
    Intent feed = AppRun.next(AppRun.launch());
    Bundle bundle = new Bundle();
    bundle.putParcelable("GET_USER_DETAILS_RESPONSE", feed.getParcelableExtra("GET_USER_DETAILS_RESPONSE"));
    bundle.putParcelable("PROMO_CODE", new PromoCode(!promo.isEmpty(), promo, "", "", "", "", "", "", ""));
    bundle.putString("SCREEN_NAME", "feed");
    bundle.putBoolean("IS_LOGIN_FLOW", false);
    bundle.putString("MISSING_OFFER_PLAN_TYPE", "");
    Intent intent = new Intent(BralaTroApplication.context, TPSubscriptionActivity.class).putExtras(bundle);
    TPSubscriptionActivity plans = AppRun.open(intent);
    // the pay bar shows from the start; its amount comes with the plans and the selected variant
    assertTrue(AppRun.await(() -> !text(plans, R.id.payable_amount_tv).isEmpty()));
    // both plan cards show with their size
    androidx.recyclerview.widget.RecyclerView rv = plans.findViewById(R.id.rv_subs_plans);
    assertTrue(AppRun.await(() -> rv.getChildCount() == 2));
    for (int i = 0; i < 2; i++) assertTrue(rv.getChildAt(i).getWidth() > 0 && rv.getChildAt(i).getHeight() > 0);
    return plans;
  }

  static String text(TPSubscriptionActivity a, int id) {
    return ((android.widget.TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // windows show, as on a device, so the gems screen's animations play
  public void memberPaysForAPlanAndSeesSuccess() throws Exception {
    TPSubscriptionActivity plans = openPlans("");
    assertTrue(text(plans, R.id.payable_amount_tv).endsWith("99"));
    TPSubscriptionViewModel vm = new ViewModelProvider(plans).get(TPSubscriptionViewModel.class);
    HyperServices.setTestProcessResult(new JSONObject("{\"event\":\"process_result\",\"error\":false,\"payload\":{\"status\":\"charged\"}}"));
    plans.findViewById(R.id.pay_cta_layout).performClick();
    assertTrue(AppRun.await(() -> vm.getCreateOrderResponse().getValue() != null && vm.getCreateOrderResponse().getValue().getData() != null));
    AppRun.control("stub/orders/" + vm.getCreateOrderResponse().getValue().getData().getOrderId() + "/paid");
    // the plan grants gems: their screen comes first, shows its texts when its animation ends, and closes on its timer
    Intent toGems = AppRun.next(plans);
    FragmentContainerActivity gems = AppRun.open(toGems);
    android.widget.TextView count = gems.findViewById(R.id.tv_gems);
    assertTrue(AppRun.await(() -> count.getText().length() > 0));
    assertEquals("50 Gems", count.getText().toString());
    assertTrue(AppRun.await(gems::isFinishing));
    shadowOf(plans).receiveResult(toGems, shadowOf(gems).getResultCode(), shadowOf(gems).getResultIntent());
    Intent result = AppRun.next(plans);
    assertEquals(PaymentGratificationActivity.class.getName(), result.getComponent().getClassName());
    assertEquals("PAYMENT_SUCCESS", result.getStringExtra("PAYMENT_STATUS"));
  }

  @Test
  public void memberWhoLeavesTheGatewayUnpaidStaysOnThePlans() throws Exception {
    TPSubscriptionActivity plans = openPlans("");
    TPSubscriptionViewModel vm = new ViewModelProvider(plans).get(TPSubscriptionViewModel.class);
    plans.findViewById(R.id.pay_cta_layout).performClick();
    assertTrue(AppRun.await(() -> vm.getRedirectTransactionMetaResponseLiveData().getValue() instanceof Resource.Success));
    assertNull(shadowOf(plans).getNextStartedActivity());
  }

  @Test
  public void promoCodeFromTheCallerLowersTheAnnualPlan() throws Exception {
    TPSubscriptionActivity plans = openPlans("WELCOME200");
    androidx.recyclerview.widget.RecyclerView rv = plans.findViewById(R.id.rv_subs_plans);
    assertTrue(AppRun.await(() -> rv.findViewHolderForAdapterPosition(1) != null));
    rv.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).endsWith("799")));
    assertTrue(text(plans, R.id.strike_off_amount_tv).endsWith("999"));
    // Remove takes the code off: the row reads its prompt again and the annual plan its full price
    assertEquals(View.VISIBLE, plans.findViewById(R.id.remove_tv).getVisibility());
    plans.findViewById(R.id.remove_tv).performClick();
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).endsWith("999")));
    assertEquals(plans.getString(R.string.have_any_promo_code), text(plans, R.id.coupon_tv));
  }

  @Test
  public void codesInTheCouponSheetGetTheServersAnswerAndThePickedPlanStaysPayable() throws Exception {
    TPSubscriptionActivity plans = openPlans("");
    TPSubscriptionViewModel vm = new ViewModelProvider(plans).get(TPSubscriptionViewModel.class);
    android.app.Dialog sheet = applyCode(plans, "SUMMER55");
    assertTrue(AppRun.await(() -> sheet.findViewById(R.id.error_message).getVisibility() == View.VISIBLE));
    assertEquals("Code SUMMER55 does not exist", ((android.widget.TextView) sheet.findViewById(R.id.error_message)).getText().toString());
    // the screen holds the plans' details without the code again, and the sheet keeps its error
    assertTrue(AppRun.await(() -> vm.getGetPreOrderDetailsResponse().getValue() instanceof Resource.Success));
    assertTrue(sheet.isShowing());
    sheet.cancel();
    // the annual plan shows its price in the pay bar
    androidx.recyclerview.widget.RecyclerView rv = plans.findViewById(R.id.rv_subs_plans);
    assertTrue(AppRun.await(() -> rv.findViewHolderForAdapterPosition(1) != null));
    rv.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).endsWith("999")));
    // a code on every plan keeps the annual plan picked at its lowered price, and Pay orders that with the code
    Thread.sleep(1000); // the screen ignores taps within a second (of the wall clock) of the sheet's last opening
    applyCode(plans, "PRIME50");
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).endsWith("949")));
    assertEquals("PRIME50", text(plans, R.id.coupon_tv));
    assertEquals(View.VISIBLE, plans.findViewById(R.id.pay_cta_layout).getVisibility());
    assertEquals(949.0, orderedAmount(plans), 0);
    assertEquals("PRIME50", vm.getPromoCode().getPromoCode());
  }

  /** Opens the coupon sheet, once it shows its code field, and applies the code there. */
  private static android.app.Dialog applyCode(TPSubscriptionActivity plans, String code) {
    plans.findViewById(R.id.vw_coupon_layout).performClick();
    android.app.Dialog sheet = shownDialog(R.id.coupon_et);
    ((android.widget.EditText) sheet.findViewById(R.id.coupon_et)).setText(code);
    sheet.findViewById(R.id.apply_tv).performClick();
    return sheet;
  }

  /** The shown dialog that holds the view, once it shows. */
  private static android.app.Dialog shownDialog(int viewId) {
    android.app.Dialog[] found = new android.app.Dialog[1];
    assertTrue(AppRun.await(() -> {
      for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
      return found[0] != null;
    }));
    return found[0];
  }

  /** Taps Pay and returns the created order's amount, once the gateway's transaction is set up. */
  private static double orderedAmount(TPSubscriptionActivity plans) {
    TPSubscriptionViewModel vm = new ViewModelProvider(plans).get(TPSubscriptionViewModel.class);
    plans.findViewById(R.id.pay_cta_layout).performClick();
    assertTrue(AppRun.await(() -> vm.getRedirectTransactionMetaResponseLiveData().getValue() instanceof Resource.Success));
    return vm.getCreateOrderResponse().getValue().getData().getPgAmount();
  }

  @Test
  public void codeOnAReferralFromALinkTakesTheReferralsPlace() throws Exception {
    AppRun.signIn("9000000002");
    Intent toHandler = DeepLinkJobsTest.linkFromSplash("https://brand.example/?promo=MEERA300");
    TPSubscriptionActivity plans = AppRun.open(AppRun.next(AppRun.open(toHandler)));
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).equals(plans.getString(R.string.rupee_sign) + 0))); // the Rs 100 referral on the month
    applyCode(plans, "WELCOME200");
    android.app.Dialog warning = shownDialog(R.id.tv_no_btn);
    assertEquals("Yes", ((android.widget.TextView) warning.findViewById(R.id.tv_no_btn)).getText().toString());
    warning.findViewById(R.id.tv_no_btn).performClick();
    // the code's Rs 200 alone on the year it lowers and marks; the month, which it does not lower, loses the referral too: shown and ordered
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).equals(plans.getString(R.string.rupee_sign) + 799)));
    androidx.recyclerview.widget.RecyclerView rv = plans.findViewById(R.id.rv_subs_plans);
    assertTrue(AppRun.await(() -> rv.findViewHolderForAdapterPosition(0) != null));
    View month = rv.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("99", ((android.widget.TextView) month.findViewById(R.id.tv_pg_amount)).getText().toString());
    assertEquals(View.GONE, month.findViewById(R.id.tv_gc_savings).getVisibility());
    month.performClick();
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).equals(plans.getString(R.string.rupee_sign) + 99)));
    assertEquals(99.0, orderedAmount(plans), 0);
  }

  @Test
  public void referralFromALinkShowsInTheCodeRowAndItsSheet() throws Exception {
    AppRun.signIn("9000000002");
    TPSubscriptionActivity plans = AppRun.open(AppRun.next(AppRun.open(DeepLinkJobsTest.linkFromSplash("https://brand.example/?promo=MEERA300"))));
    android.app.Dialog sheet = shownDialog(R.id.tv_yes_btn); // the referral sheet's button, which a code's status sheet has not
    assertEquals("Referral code MEERA300 applied", ((android.widget.TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("You save Rs 99", ((android.widget.TextView) sheet.findViewById(R.id.tv_message)).getText().toString());
    assertEquals("MEERA300", text(plans, R.id.coupon_tv));
    assertEquals("Applied", text(plans, R.id.applied_tv)); // the two labels under the code
    assertEquals("Referral code", text(plans, R.id.tv_referral_code_text));
  }

  @Test
  public void plansFromTheHubsAnnualBundleSellTheMonthToo() throws Exception {
    SubscriptionManagementFlowActivity flow = SubscriptionManagementJobsTest.openFlow(AppRun.SEEDED_MOBILE, "SM_BUNDLE_PACK_FRAGMENT");
    androidx.recyclerview.widget.RecyclerView bundles = flow.findViewById(R.id.recycler_view);
    assertTrue(AppRun.await(() -> bundles.getChildCount() == 2));
    bundles.getChildAt(1).performClick(); // the 12 Months bundle
    TPSubscriptionActivity plans = AppRun.open(AppRun.next(flow));
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).endsWith("999")));
    androidx.recyclerview.widget.RecyclerView rv = plans.findViewById(R.id.rv_subs_plans);
    assertTrue(AppRun.await(() -> rv.findViewHolderForAdapterPosition(0) != null));
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).equals(plans.getString(R.string.rupee_sign) + 99)));
    assertEquals(View.VISIBLE, plans.findViewById(R.id.pay_cta_layout).getVisibility());
    // a code on every plan keeps the month picked: the pay bar and the order take its lowered price
    applyCode(plans, "PRIME50");
    assertTrue(AppRun.await(() -> text(plans, R.id.payable_amount_tv).equals(plans.getString(R.string.rupee_sign) + 49)));
    assertEquals(49.0, orderedAmount(plans), 0);
  }
}
