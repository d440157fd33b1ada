/*
 * Gathers the members-injection methods for the app's activities into one activity-scoped Hilt
 * component. Each method is inherited from that screen's own injector interface, and Hilt's entry
 * points for fragment, view and view-model builders and for the default view-model factory sit
 * alongside them. An instance is built per activity by an ActivityComponentBuilder, such as the
 * one the activity-retained component supplies. The activity is then injected through its matching
 * method. Child components made by the builders here can reach this component's bindings. Every
 * method is abstract, so a concrete subclass must supply its body.
 */
package com.bralatro.timesprimeandroid;

import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity;
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivityInjector;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreHostActivity;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreHostActivityInjector;
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity;
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivityInjector;
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity;
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivityInjector;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivityInjector;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivityInjector;
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity;
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivityInjector;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivityInjector;
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity;
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivityComponent;
import com.bralatro.timesprimeandroid.presentation.coupons.CouponActivity;
import com.bralatro.timesprimeandroid.presentation.coupons.CouponActivityComponent;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationInjector;
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationInjector;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivity;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivityInjector;
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerActivity;
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerActivityInjector;
import com.bralatro.timesprimeandroid.presentation.payment.ReviewOrderActivity;
import com.bralatro.timesprimeandroid.presentation.payment.ReviewOrderActivityInjector;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivityInjector;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivityInjector;
import com.bralatro.timesprimeandroid.presentation.settings.UserSettingsActivity;
import com.bralatro.timesprimeandroid.presentation.settings.UserSettingsActivityInjector;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivityInjector;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivityInjector;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedActivityInjector;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivityInjector;
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity;
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivityInjector;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionActivityInjector;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryActivityInjector;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferActivity;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferActivityComponent;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileActivity;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileActivityComponent;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebviewComponent;
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity;
import com.bralatro.timesprimeandroid.referral.ReferralFlowInjector;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivityComponent;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivity;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivityComponent;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.splash.SplashActivityComponent;
import com.bralatro.timesprimeandroid.stories.StoriesActivity;
import com.bralatro.timesprimeandroid.stories.StoriesActivityComponent;
import com.bralatro.timesprimeandroid.topPicks.TopPicksActivity;
import com.bralatro.timesprimeandroid.topPicks.TopPicksComponent;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.userfeed.UserFeedInjector;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchInjector;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

// Activity-scoped Hilt component: injects every activity and hands out the fragment, view and view-model builders.
public abstract class AppInjectorComponent implements
        ParentBaseActivityComponent,
        TpCreditCardFlowActivityInjector,
        CreditScoreHostActivityInjector,
        DeepLinkHandlerActivityInjector,
        CompleteUserProfileActivityInjector,
        NewOnBoardingActivityInjector,
        ODPFlowActivityInjector,
        OdpLiteActivityInjector,
        TPOnBoardingFlowActivityInjector,
        CityActivityComponent,
        CouponActivityComponent,
        MicroPaymentGratificationInjector,
        PaymentGratificationInjector,
        MysteryOfferActivityInjector,
        FragmentContainerActivityInjector,
        ReviewOrderActivityInjector,
        TPSubscriptionActivityInjector,
        TicketingOfferActivityInjector,
        UserSettingsActivityInjector,
        AddSubscriptionActivityInjector,
        SubscriptionPlansActivityInjector,
        SubscriptionSelectedActivityInjector,
        TrackSubscriptionActivityInjector,
        TPXArchiveListingActivityInjector,
        TransactionActivityInjector,
        TransactionHistoryActivityInjector,
        UnusedOfferActivityComponent,
        ValuePropProfileActivityComponent,
        ValuePropWebviewComponent,
        ReferralFlowInjector,
        NewSavingsActivityComponent,
        NewSavingsDetailActivityComponent,
        SplashActivityComponent,
        StoriesActivityComponent,
        TopPicksComponent,
        UserFeedInjector,
        BenefitsSearchInjector,
        SubscriptionManagementFlowActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {

    // A members-injection method fills the members of its declared parameter type and that type's
    // supertypes. If a subclass instance is passed here, the subclass's own @Inject members stay
    // unset.
    @Override
    public abstract void injectParentBaseActivity(ParentBaseActivity activity);

    /**
     * Returns a builder for the view-model component.
     */
    @Override
    abstract public ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Returns a builder for the view component.
     */
    @Override
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Returns a builder for the fragment component.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Superclass members are injected before the activity's own, and fields before methods. An
    // @Inject method can therefore read fields that were already set.
    @Override
    public abstract void injectTpCreditCardFlowActivity(TpCreditCardFlowActivity tpCreditCardFlowActivity);

    // The activity's injected fields are null until this call returns, so they must not be read
    // earlier in its setup.
    @Override
    public abstract void injectCreditScoreHostActivity(CreditScoreHostActivity creditScoreHostActivity);

    // If a dependency of this activity has no binding in this component or its ancestors, the
    // build fails rather than this call.
    @Override
    public abstract void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity);

    // Activity-scoped bindings received here are the same instances other users of this component
    // get.
    @Override
    public abstract void injectCompleteUserProfileActivity(CompleteUserProfileActivity completeUserProfileActivity);

    // Calling this again on the same instance reassigns every injected field, and unscoped
    // dependencies are built anew.
    @Override
    public abstract void injectNewOnBoardingActivity(NewOnBoardingActivity newOnBoardingActivity);

    // The only effect is on the fields and methods of the object passed in; nothing is returned.
    @Override
    public abstract void injectODPFlowActivity(ODPFlowActivity odpFlowActivity);

    // OdpLiteActivity is a separate type from ODPFlowActivity. Injection is resolved per declared
    // type, so each needs its own method.
    @Override
    public abstract void injectOdpLiteActivity(OdpLiteActivity odpLiteActivity);

    // Inherited @Inject members of this activity are filled as well, ahead of the ones it declares
    // itself.
    @Override
    public abstract void injectTPOnBoardingFlowActivity(TPOnBoardingFlowActivity tpOnBoardingFlowActivity);

    // Comes from CityActivityComponent rather than an interface named like the others. It has the
    // same members-injection shape: one parameter and a void return.
    @Override
    public abstract void injectCityActivity(CityActivity cityActivity);

    // Declared through CouponActivityComponent; it injects only CouponActivity's members and those
    // of its supertypes.
    @Override
    public abstract void injectCouponActivity(CouponActivity couponActivity);

    // Kept apart from the payment gratification method below, because a members-injection method
    // never looks at subclasses or sibling types.
    @Override
    public abstract void injectMicroPaymentGratificationActivity(MicroPaymentGratificationActivity microPaymentGratificationActivity);

    // Activity-scoped objects this activity receives live as long as this component instance,
    // which is tied to the activity.
    @Override
    public abstract void injectPaymentGratificationActivity(PaymentGratificationActivity paymentGratificationActivity);

    // Any Provider or Lazy injected here draws from this same component when it is later called.
    @Override
    public abstract void injectMysteryOfferActivity(MysteryOfferActivity mysteryOfferActivity);

    // Fragments this activity hosts get their own components through fragmentComponentBuilder, and
    // those can use the bindings here.
    @Override
    public abstract void injectFragmentContainerActivity(FragmentContainerActivity fragmentContainerActivity);

    // Use the component built for this very activity. Its bound Activity is fixed when it is
    // built, so another instance's component would supply the wrong one.
    @Override
    public abstract void injectReviewOrderActivity(ReviewOrderActivity reviewOrderActivity);

    // Scoped dependencies are reused across calls on this component, while unscoped ones are
    // created per injection.
    @Override
    public abstract void injectTPSubscriptionActivity(TPSubscriptionActivity tpSubscriptionActivity);

    // Fills the ticketing offer screen's members from this component's graph.
    @Override
    public abstract void injectTicketingOfferActivity(TicketingOfferActivity ticketingOfferActivity);

    // The settings activity's dependencies resolve from this component first, then from its parent
    // scopes.
    @Override
    public abstract void injectUserSettingsActivity(UserSettingsActivity userSettingsActivity);

    // One of four subscription-manager screens; each has its own method because injection goes by
    // the exact declared type.
    @Override
    public abstract void injectAddSubscriptionActivity(AddSubscriptionActivity addSubscriptionActivity);

    // Shares activity-scoped instances only within the component built for this one activity, not
    // with other subscription screens.
    @Override
    public abstract void injectSubscriptionPlansActivity(SubscriptionPlansActivity subscriptionPlansActivity);

    // Fills the selected-subscription screen's @Inject fields and methods, fields first.
    @Override
    public abstract void injectSubscriptionSelectedActivity(SubscriptionSelectedActivity subscriptionSelectedActivity);

    // Injects the tracking screen; objects from wider scopes such as the retained component are
    // shared across its recreations.
    @Override
    public abstract void injectTrackSubscriptionActivity(TrackSubscriptionActivity trackSubscriptionActivity);

    // Fills the archive listing activity's members. The activity must not read them before this
    // call completes.
    @Override
    public abstract void injectTPXArchiveListingActivity(TPXArchiveListingActivity tpxArchiveListingActivity);

    // Separate from the transaction history method below; one does not inject the other's members.
    @Override
    public abstract void injectTransactionActivity(TransactionActivity transactionActivity);

    // Unscoped dependencies of the history activity are freshly created on every call.
    @Override
    public abstract void injectTransactionHistoryActivity(TransactionHistoryActivity transactionHistoryActivity);

    // Declared via UnusedOfferActivityComponent and resolved like the injector-style methods.
    @Override
    public abstract void injectUnusedOfferActivity(UnusedOfferActivity unusedOfferActivity);

    // Injects the value-prop profile activity using the bindings reachable from this
    // activity-scoped component.
    @Override
    public abstract void injectValuePropProfileActivity(ValuePropProfileActivity valuepropProfileActivity);

    // The parameter is a ValuePropWebview. Only members of that type and its supertypes are
    // filled.
    @Override
    public abstract void injectValuePropWebview(ValuePropWebview valuePropWebviewActivity);

    // Declared by ReferralFlowInjector, whose name differs from the activity's; the parameter type
    // alone decides what is injected.
    @Override
    public abstract void injectReferralAndRewardFlowActivity(ReferralAndRewardFlowActivity referralAndRewardFlowActivity);


    // Savings listing activity; injected separately from its detail screen below.
    @Override
    public abstract void injectNewSavingsActivity(NewSavingsActivity newSavingsActivity);

    // Fills the savings detail activity's members. Activity-scoped values are not shared with the
    // listing screen's component.
    @Override
    public abstract void injectNewSavingsDetailActivity(NewSavingsDetailActivity newSavingsDetailActivity);


    // Runs against the splash activity's own component, so it gets new activity-scoped objects,
    // not ones from an earlier activity.
    @Override
    public abstract void injectSplashActivity(SplashActivity splashActivity);

    // Injects the stories activity; fields are set before any @Inject methods are called.
    @Override
    public abstract void injectStoriesActivity(StoriesActivity storiesActivity);


    // Declared through TopPicksComponent; it fills TopPicksActivity's members and those of its
    // supertypes.
    @Override
    public abstract void injectTopPicksActivity(TopPicksActivity topPicksActivity);

    // Any Provider injected into the feed activity keeps resolving from this component while the
    // activity lives.
    @Override
    public abstract void injectUserFeedActivity(UserFeedActivity userFeedActivity);

    // The benefits search activity's inherited members are injected before the ones it declares.
    @Override
    public abstract void injectBenefitsSearchActivity(BenefitsSearchActivity benefitsSearchActivity);

    // Last injection method. The parameter is typed as SubscriptionManagementFlowActivity, which
    // bounds which members are filled.
    @Override
    public abstract void injectSubscriptionManagementFlowActivity(SubscriptionManagementFlowActivity activity);


    /**
     * Returns the keys of the view models injected in this component.
     */
    @Override
    public abstract Set getViewModelKeys();

    /**
     * Returns the factory used to build the activity's view-model factory.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();



}
