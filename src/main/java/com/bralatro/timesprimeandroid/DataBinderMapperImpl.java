/*
 * Turns Android layout resource ids and view tags into the data-binding objects for this app's
 * layouts, and turns binding-variable ids back into their names. A layout id is first mapped to a
 * small local number, and the switch on that number picks the binding class once the root view's
 * tag matches the expected string. getLayoutId runs the other way, from a tag string to the layout
 * resource id, and that id can then be passed to getDataBinder. The two tag sets, the one in the
 * switch and the one in LayoutTagLookup, must hold the same strings for the round trip to work.
 * Two more mappers are returned as dependencies so that their layouts can also be resolved.
 */
package com.bralatro.timesprimeandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.databinding.LoanWidgetLayoutBinding2;
import com.bralatro.timesprimeandroid.databinding.Odp2CouponCardBindingImpl;
import com.bralatro.timesprimeandroid.databinding.Odp2HeaderTitleLayoutBindingImpl;
import com.bralatro.timesprimeandroid.databinding.ActivitySubscriptionPricingPlansBindingImpl;
import com.bralatro.timesprimeandroid.databinding.Odp2KeyHighlightTabLayoutBindingImpl;
import com.bralatro.timesprimeandroid.databinding.Odp2SavingCardContentBinding;
import com.bralatro.timesprimeandroid.databinding.ProductDetailRowBinding;
import com.bralatro.timesprimeandroid.databinding.ProductSummaryRowBinding;
import com.bralatro.timesprimeandroid.databinding.TermsConditionBulletRowBinding;
import com.bralatro.timesprimeandroid.databinding.CreditScoreSummaryRowBindingImpl;
import com.bralatro.timesprimeandroid.databinding.CreditScoreUserDetailLayoutBindingImpl;
import com.bralatro.timesprimeandroid.databinding.ErrorRetryScreenLayoutBindingImpl;
import com.bralatro.timesprimeandroid.databinding.FragmentAccountDeactivationAcknowledgementBindingImpl;
import com.bralatro.timesprimeandroid.databinding.FragmentCreditCardDetailsBindingImpl;
import com.bralatro.timesprimeandroid.databinding.Odp2OfferDetailsBindingImpl;
import com.bralatro.timesprimeandroid.databinding.SimilarOffersOdp2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once when its class loads, so one
 * instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers run from 1 to 34 with no gaps or repeats. Zero must stay unused,
   * because a SparseIntArray lookup returns 0 for a missing key, and getDataBinder treats 0 as
   * "not one of ours".
   */
  private static final int LAYOUT_ACCOUNTDEACTIVATIONDESCLAIMERBOTTOMSHEET = 1;

  private static final int LAYOUT_ACTIVITYCREDITSCOREHOST = 2;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPRICINGPLANS = 3;

  private static final int LAYOUT_CREDITCARDTOPCTALABELLAYOUT = 4;

  private static final int LAYOUT_CREDITSCORECARDSROW = 5;

  private static final int LAYOUT_CREDITSCOREGAUAGELAYOUT = 6;

  private static final int LAYOUT_CREDITSCORELOANROW = 7;

  private static final int LAYOUT_CREDITSCORESUMMARYROW = 8;

  private static final int LAYOUT_CREDITSCOREUSERDETAILLAYOUT = 9;

  private static final int LAYOUT_ERRORRETRYSCREENLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTACCOUNTDEACTIVATIONACKNOWLEDGEMENT = 11;

  private static final int LAYOUT_FRAGMENTCOUPONDRAWER = 12;

  private static final int LAYOUT_FRAGMENTCREDITCARDDETAILS = 13;

  private static final int LAYOUT_FRAGMENTCREDITCARDLANDING = 14;

  private static final int LAYOUT_FRAGMENTCREDITSCOREDETAILS = 15;

  private static final int LAYOUT_FRAGMENTODP2LAYOUT = 16;

  private static final int LAYOUT_FRAGMENTPAYMENTSUMMARY = 17;

  private static final int LAYOUT_ITEMCREDITCARDMOREBENEFITS = 18;

  private static final int LAYOUT_ITEMCREDITREPORTDELAYEDPAYMENTS = 19;

  private static final int LAYOUT_ITEMSUBSPLAN = 20;

  private static final int LAYOUT_LAYOUTCOUPONDRAWERCTA = 21;

  private static final int LAYOUT_LAYOUTCOUPONDRAWERSCROLLVIEW = 22;

  private static final int LAYOUT_LAYOUTCREDITHISTORYGRAPH = 23;

  private static final int LAYOUT_LAYOUTODP2CTA = 24;

  private static final int LAYOUT_LAYOUTODP2FRAGMENT = 25;

  private static final int LAYOUT_LAYOUTSIMILAROFFERSODP2 = 26;

  private static final int LAYOUT_LOANWIDGETLAYOUT = 27;

  private static final int LAYOUT_ODP2COUPONCARD = 28;

  private static final int LAYOUT_ODP2KEYHIGHLIGHTTABLAYOUT = 29;

  private static final int LAYOUT_ODP2SAVINGCARD = 30;

  /**
   * The numbering follows the layout file names in sorted order, so odp2_saving_card (30) comes
   * before odp_2_header_title_layout (31) because '2' sorts before '_'. The switch only compares
   * values, so a new entry may take any unused positive number and need not keep this order.
   */
  private static final int LAYOUT_ODP2HEADERTITLELAYOUT = 31;

  private static final int LAYOUT_PRODUCTDETAILITEM = 32;

  private static final int LAYOUT_PRODUCTSUMMARYITEM = 33;

  private static final int LAYOUT_TERMSCONDITIONBULLETITEM = 34;

  /**
   * Maps R.layout resource ids to the local numbers above. The capacity of 34 matches the entry
   * count, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class loads, before any method can read the table. Every layout handled
    // in the switch needs a line here, or its id falls through to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_deactivation_desclaimer_bottom_sheet, LAYOUT_ACCOUNTDEACTIVATIONDESCLAIMERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_score_host, LAYOUT_ACTIVITYCREDITSCOREHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_pricing_plans, LAYOUT_ACTIVITYSUBSCRIPTIONPRICINGPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_top_cta_label_layout, LAYOUT_CREDITCARDTOPCTALABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_score_cards_row, LAYOUT_CREDITSCORECARDSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_score_gauage_layout, LAYOUT_CREDITSCOREGAUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_score_loan_row, LAYOUT_CREDITSCORELOANROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_score_summary_row, LAYOUT_CREDITSCORESUMMARYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_score_user_detail_layout, LAYOUT_CREDITSCOREUSERDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_retry_screen_layout, LAYOUT_ERRORRETRYSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_deactivation_acknowledgement, LAYOUT_FRAGMENTACCOUNTDEACTIVATIONACKNOWLEDGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_drawer, LAYOUT_FRAGMENTCOUPONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_details, LAYOUT_FRAGMENTCREDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_landing, LAYOUT_FRAGMENTCREDITCARDLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_score_details, LAYOUT_FRAGMENTCREDITSCOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_odp2_layout, LAYOUT_FRAGMENTODP2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_summary, LAYOUT_FRAGMENTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_more_benefits, LAYOUT_ITEMCREDITCARDMOREBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_report_delayed_payments, LAYOUT_ITEMCREDITREPORTDELAYEDPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subs_plan, LAYOUT_ITEMSUBSPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_drawer_cta, LAYOUT_LAYOUTCOUPONDRAWERCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_drawer_scroll_view, LAYOUT_LAYOUTCOUPONDRAWERSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_history_graph, LAYOUT_LAYOUTCREDITHISTORYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_odp_2_cta, LAYOUT_LAYOUTODP2CTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_odp_2_fragment, LAYOUT_LAYOUTODP2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_similar_offers_odp2, LAYOUT_LAYOUTSIMILAROFFERSODP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loan_widget_layout, LAYOUT_LOANWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odp2_coupon_card, LAYOUT_ODP2COUPONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odp2_key_highlight_tab_layout, LAYOUT_ODP2KEYHIGHLIGHTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odp2_saving_card, LAYOUT_ODP2SAVINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odp_2_header_title_layout, LAYOUT_ODP2HEADERTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_item, LAYOUT_PRODUCTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_summary_item, LAYOUT_PRODUCTSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_condition_bullet_item, LAYOUT_TERMSCONDITIONBULLETITEM);
  }

  /**
   * Builds a new two-element list on each call: the base-adapters mapper first, then the
   * com.chad.library mapper. This mapper only knows its own 34 layouts, so bindings for layouts in
   * those libraries have to be resolved through these instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * The answer comes straight from BrIdLookup.nameById. An id outside 0 to 23 is not in that
   * SparseArray, and its get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdLookup.nameById.get(id);
  }

  /**
   * Finds the binding for a single root view in two steps: resource id to local number, then local
   * number plus the exact tag string to one constructor. If the layout id is unknown, the result
   * is null. If the layout is known but the tag is missing or different, the method throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the table reads back as 0, so the check below treats it as
    // foreign without throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for layouts this mapper owns, so a foreign layout whose view has no
      // tag still gets the quiet null return.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with RuntimeException before the switch
      // runs. This is a different exception type from the IllegalArgumentException thrown for a
      // wrong tag below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 34 local numbers have a case here. Because the outer check only lets through values
      // above zero, every path into the switch either returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag with one literal, construct that layout's
        // binding from the component and view, or otherwise throw with the received tag in the
        // message. Calling equals on the literal means a tag that is not a String simply fails to
        // match, and its toString appears in the message.
        case  LAYOUT_ACCOUNTDEACTIVATIONDESCLAIMERBOTTOMSHEET: {
          if("layout/account_deactivation_desclaimer_bottom_sheet_0".equals(tag)) {
            // The binding class names do not always echo the layout file name; this one says
            // "Disclaimer" while the layout says "desclaimer". Renaming a layout or a binding
            // therefore means editing both the literal and the constructor by hand.
            return new com.bralatro.timesprimeandroid.databinding.AccountDeactivationDisclaimerSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_deactivation_desclaimer_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITSCOREHOST: {
          if("layout/activity_credit_score_host_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.ActivityCreditScoreHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_score_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONPRICINGPLANS: {
          if("layout/activity_subscription_pricing_plans_0".equals(tag)) {
            return new ActivitySubscriptionPricingPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_pricing_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDTOPCTALABELLAYOUT: {
          if("layout/credit_card_top_cta_label_layout_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditCardTopCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_top_cta_label_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITSCORECARDSROW: {
          if("layout/credit_score_cards_row_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditScoreCardRowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_cards_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITSCOREGAUAGELAYOUT: {
          if("layout/credit_score_gauage_layout_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditScoreGaugeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_gauage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITSCORELOANROW: {
          if("layout/credit_score_loan_row_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditScoreLoanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_loan_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITSCORESUMMARYROW: {
          if("layout/credit_score_summary_row_0".equals(tag)) {
            return new CreditScoreSummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_summary_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITSCOREUSERDETAILLAYOUT: {
          if("layout/credit_score_user_detail_layout_0".equals(tag)) {
            return new CreditScoreUserDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_user_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORRETRYSCREENLAYOUT: {
          if("layout/error_retry_screen_layout_0".equals(tag)) {
            return new ErrorRetryScreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_retry_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDEACTIVATIONACKNOWLEDGEMENT: {
          if("layout/fragment_account_deactivation_acknowledgement_0".equals(tag)) {
            return new FragmentAccountDeactivationAcknowledgementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_deactivation_acknowledgement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONDRAWER: {
          if("layout/fragment_coupon_drawer_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.FragmentCouponDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDDETAILS: {
          if("layout/fragment_credit_card_details_0".equals(tag)) {
            return new FragmentCreditCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDLANDING: {
          if("layout/fragment_credit_card_landing_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditCardLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITSCOREDETAILS: {
          if("layout/fragment_credit_score_details_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditScoreDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_score_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTODP2LAYOUT: {
          if("layout/fragment_odp2_layout_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.Odp2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_odp2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSUMMARY: {
          if("layout/fragment_payment_summary_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.PaymentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDMOREBENEFITS: {
          if("layout/item_credit_card_more_benefits_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditCardMoreBenefitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_more_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITREPORTDELAYEDPAYMENTS: {
          if("layout/item_credit_report_delayed_payments_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditReportDelayedPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_report_delayed_payments is invalid. Received: " + tag);
        }
        // Worked example: R.layout.item_subs_plan reads back as 20 from the table. Case 20 then
        // needs the tag to equal "layout/item_subs_plan_0" to return a SubsPlanBindingImpl. Any
        // other tag throws "The tag for item_subs_plan is invalid. Received: " followed by the
        // tag.
        case  LAYOUT_ITEMSUBSPLAN: {
          if("layout/item_subs_plan_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.SubsPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subs_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUPONDRAWERCTA: {
          if("layout/layout_coupon_drawer_cta_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CouponDrawerCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coupon_drawer_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUPONDRAWERSCROLLVIEW: {
          if("layout/layout_coupon_drawer_scroll_view_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CouponDrawerScrollViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coupon_drawer_scroll_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREDITHISTORYGRAPH: {
          if("layout/layout_credit_history_graph_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.CreditHistoryGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_credit_history_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTODP2CTA: {
          if("layout/layout_odp_2_cta_0".equals(tag)) {
            return new com.bralatro.timesprimeandroid.databinding.Odp2CtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_odp_2_cta is invalid. Received: " + tag);
        }
        // The layout layout_odp_2_fragment is bound to Odp2OfferDetailsBindingImpl, and the
        // similarly named fragment_odp2_layout above is bound to Odp2Binding. Keep the two apart
        // when editing.
        case  LAYOUT_LAYOUTODP2FRAGMENT: {
          if("layout/layout_odp_2_fragment_0".equals(tag)) {
            return new Odp2OfferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_odp_2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMILAROFFERSODP2: {
          if("layout/layout_similar_offers_odp2_0".equals(tag)) {
            return new SimilarOffersOdp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_similar_offers_odp2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOANWIDGETLAYOUT: {
          if("layout/loan_widget_layout_0".equals(tag)) {
            return new LoanWidgetLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for loan_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ODP2COUPONCARD: {
          if("layout/odp2_coupon_card_0".equals(tag)) {
            return new Odp2CouponCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odp2_coupon_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ODP2KEYHIGHLIGHTTABLAYOUT: {
          if("layout/odp2_key_highlight_tab_layout_0".equals(tag)) {
            return new Odp2KeyHighlightTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odp2_key_highlight_tab_layout is invalid. Received: " + tag);
        }
        // The constructors used here and in the three cases after PRODUCTDETAILITEM are classes
        // whose names end without Impl. They are still called with the same (component, view) pair
        // as every other case.
        case  LAYOUT_ODP2SAVINGCARD: {
          if("layout/odp2_saving_card_0".equals(tag)) {
            return new Odp2SavingCardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for odp2_saving_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ODP2HEADERTITLELAYOUT: {
          if("layout/odp_2_header_title_layout_0".equals(tag)) {
            return new Odp2HeaderTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odp_2_header_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILITEM: {
          if("layout/product_detail_item_0".equals(tag)) {
            return new ProductDetailRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSUMMARYITEM: {
          if("layout/product_summary_item_0".equals(tag)) {
            return new ProductSummaryRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_summary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSCONDITIONBULLETITEM: {
          if("layout/terms_condition_bullet_item_0".equals(tag)) {
            return new TermsConditionBulletRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_condition_bullet_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id mapped to 0, meaning the layout is not in this mapper's
    // table. Returning null rather than throwing leaves the layout to be resolved elsewhere.
    return null;
  }

  /**
   * Returns 0 for a null tag and for any tag not in LayoutTagLookup, so 0 is this method's only
   * "not found" value. A real layout resource id is never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup yields a boxed Integer that is null on a miss. The null is checked before
    // unboxing, so an unknown tag gives 0 instead of a NullPointerException.
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout whose binding spans several root views. A null or empty array returns null at
   * once. Otherwise only the first view's tag is checked, and only for layouts in the local table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same zero-means-foreign check as the single-view version. A known layout whose first
    // view has no tag throws RuntimeException.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, so the caller gets null for all 34 known layouts
    // as well as for foreign ones.
    return null;
  }

  /**
   * Holding the tag map in a nested class means its static block runs only when LayoutTagLookup is
   * first touched, which is the first getLayoutId call with a non-null tag. The map is not built
   * during loading of the outer class.
   */
  private static class LayoutTagLookup {
    /**
     * The map holds 34 entries. A HashMap built with capacity 34 rounds up to 64 buckets with a
     * resize threshold of 48, so these puts never trigger a rehash.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(34);

    static {
      // Each key must match, character for character, the literal that getDataBinder compares for
      // the same layout. If the two drift apart, getLayoutId returns an id whose tag check then
      // throws IllegalArgumentException.
      layoutIdByTag.put("layout/account_deactivation_desclaimer_bottom_sheet_0", R.layout.account_deactivation_desclaimer_bottom_sheet);
      layoutIdByTag.put("layout/activity_credit_score_host_0", R.layout.activity_credit_score_host);
      layoutIdByTag.put("layout/activity_subscription_pricing_plans_0", R.layout.activity_subscription_pricing_plans);
      layoutIdByTag.put("layout/credit_card_top_cta_label_layout_0", R.layout.credit_card_top_cta_label_layout);
      layoutIdByTag.put("layout/credit_score_cards_row_0", R.layout.credit_score_cards_row);
      layoutIdByTag.put("layout/credit_score_gauage_layout_0", R.layout.credit_score_gauage_layout);
      layoutIdByTag.put("layout/credit_score_loan_row_0", R.layout.credit_score_loan_row);
      layoutIdByTag.put("layout/credit_score_summary_row_0", R.layout.credit_score_summary_row);
      layoutIdByTag.put("layout/credit_score_user_detail_layout_0", R.layout.credit_score_user_detail_layout);
      layoutIdByTag.put("layout/error_retry_screen_layout_0", R.layout.error_retry_screen_layout);
      layoutIdByTag.put("layout/fragment_account_deactivation_acknowledgement_0", R.layout.fragment_account_deactivation_acknowledgement);
      layoutIdByTag.put("layout/fragment_coupon_drawer_0", R.layout.fragment_coupon_drawer);
      layoutIdByTag.put("layout/fragment_credit_card_details_0", R.layout.fragment_credit_card_details);
      layoutIdByTag.put("layout/fragment_credit_card_landing_0", R.layout.fragment_credit_card_landing);
      layoutIdByTag.put("layout/fragment_credit_score_details_0", R.layout.fragment_credit_score_details);
      layoutIdByTag.put("layout/fragment_odp2_layout_0", R.layout.fragment_odp2_layout);
      layoutIdByTag.put("layout/fragment_payment_summary_0", R.layout.fragment_payment_summary);
      layoutIdByTag.put("layout/item_credit_card_more_benefits_0", R.layout.item_credit_card_more_benefits);
      layoutIdByTag.put("layout/item_credit_report_delayed_payments_0", R.layout.item_credit_report_delayed_payments);
      layoutIdByTag.put("layout/item_subs_plan_0", R.layout.item_subs_plan);
      layoutIdByTag.put("layout/layout_coupon_drawer_cta_0", R.layout.layout_coupon_drawer_cta);
      layoutIdByTag.put("layout/layout_coupon_drawer_scroll_view_0", R.layout.layout_coupon_drawer_scroll_view);
      layoutIdByTag.put("layout/layout_credit_history_graph_0", R.layout.layout_credit_history_graph);
      layoutIdByTag.put("layout/layout_odp_2_cta_0", R.layout.layout_odp_2_cta);
      layoutIdByTag.put("layout/layout_odp_2_fragment_0", R.layout.layout_odp_2_fragment);
      layoutIdByTag.put("layout/layout_similar_offers_odp2_0", R.layout.layout_similar_offers_odp2);
      layoutIdByTag.put("layout/loan_widget_layout_0", R.layout.loan_widget_layout);
      layoutIdByTag.put("layout/odp2_coupon_card_0", R.layout.odp2_coupon_card);
      layoutIdByTag.put("layout/odp2_key_highlight_tab_layout_0", R.layout.odp2_key_highlight_tab_layout);
      layoutIdByTag.put("layout/odp2_saving_card_0", R.layout.odp2_saving_card);
      layoutIdByTag.put("layout/odp_2_header_title_layout_0", R.layout.odp_2_header_title_layout);
      layoutIdByTag.put("layout/product_detail_item_0", R.layout.product_detail_item);
      layoutIdByTag.put("layout/product_summary_item_0", R.layout.product_summary_item);
      layoutIdByTag.put("layout/terms_condition_bullet_item_0", R.layout.terms_condition_bullet_item);
    }
  }
  /**
   * Maps binding-variable ids to their names for convertBrIdToString. Like LayoutTagLookup, it is
   * filled on first use rather than when the outer class loads.
   */
  private static class BrIdLookup {
    static final SparseArray<String> nameById = new SparseArray<String>(24);

    static {
      // Id 0 has the name "_all", and ids 1 to 23 follow in the alphabetical order of the names,
      // so each id appears once.
      nameById.put(0, "_all");
      nameById.put(1, "category");
      nameById.put(2, "companyName");
      nameById.put(3, "creditCardLabel");
      nameById.put(4, "delayedPaymentsLabel");
      nameById.put(5, "displayTitle");
      nameById.put(6, "header");
      nameById.put(7, "isActiveLoan");
      nameById.put(8, "itemViewModel");
      nameById.put(9, "label");
      nameById.put(10, "loansLabel");
      nameById.put(11, "logo");
      nameById.put(12, "mPlan");
      nameById.put(13, "name");
      nameById.put(14, "odp2SharedViewModel");
      nameById.put(15, "productDetailResponse");
      nameById.put(16, "reportSummaryLabel");
      nameById.put(17, "subHeader");
      nameById.put(18, "subOfferName");
      nameById.put(19, "subType");
      nameById.put(20, "title");
      nameById.put(21, "type");
      nameById.put(22, "value");
      // This is the highest id, 23, and with id 0 it makes 24 entries, which matches the
      // SparseArray capacity given above. An id added past 23 needs its own put here, or its name
      // reads back as null.
      nameById.put(23, "viewModel");
    }
  }
}
