/*
 * Declares the Hilt fragment-level component, one abstract type that fills the fields of the
 * fragments listed here. Dagger supplies the concrete subclass. Each fragment's Hilt base class
 * fetches its own instance and calls the matching inject method, which sets that fragment's
 * @Inject members from bindings visible in the fragment scope and its parent scopes. The same
 * instance also hands out the view-model factory wrapper and the builder for views that need
 * fragment bindings, so a fragment and its views draw on one shared set of per-fragment objects.
 */
package com.bralatro.timesprimeandroid;

import com.bralatro.timesprimeandroid.creditCard.CreditCardApplicationDetailsFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardDetailsFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFilterFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFormFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardLandingFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardSearchFragment;
import com.bralatro.timesprimeandroid.creditCard.QuickTipBottomSheetFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardApplicationDetailsFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.CreditCardDetailsFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFilterFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFormFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.QuickTipBottomSheetFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.CreditCardLandingFragmentInjector;
import com.bralatro.timesprimeandroid.creditCard.CreditCardSearchFragmentInjector;
import com.bralatro.timesprimeandroid.creditReport.AddPanNumberFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditReportDetailsFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditReportVerifyOtpFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreUserConsentFragment;
import com.bralatro.timesprimeandroid.creditReport.AddPanNumberFragmentInjector;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreUserConsentFragmentInjector;
import com.bralatro.timesprimeandroid.creditReport.CreditReportDetailsFragmentInjector;
import com.bralatro.timesprimeandroid.creditReport.CreditReportVerifyOtpFragmentInjector;
import com.bralatro.timesprimeandroid.melvoNia.MelvoNiaFragment;
import com.bralatro.timesprimeandroid.melvoNia.MelvoNiaFragmentInjector;
import com.bralatro.timesprimeandroid.odp2.fragment.CouponDrawerFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuGalleryFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuImageViewFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2Fragment;
import com.bralatro.timesprimeandroid.odp2.fragment.TimingsFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.CouponDrawerFragmentInjector;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuGalleryFragmentInjector;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuImageViewFragmentInjector;
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2FragmentInjector;
import com.bralatro.timesprimeandroid.odp2.fragment.TimingsFragmentInjector;
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment;
import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragment;
import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragmentInjector;
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragmentInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.PreferenceSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressSuccessFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.PreferenceSelectionInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressSuccessInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchInjector;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSelectionInjector;
import com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessFragment;
import com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessFragmentComponent;
import com.bralatro.timesprimeandroid.presentation.coupons.ReferralStatusBottomSheetFragment;
import com.bralatro.timesprimeandroid.presentation.coupons.ReferralStatusBottomSheetFragmentComponent;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryGiftFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryJourneyFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysterySorryFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryThankFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryGiftFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryJourneyFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysterySorryFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryThankFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessFragment;
import com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketUserDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferDetailFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketUserDetailFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryFragment;
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationAcknowledgementFragment;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationDisclaimerFragment;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationAcknowledgementFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationDisclaimerFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseFragment;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionFragment;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionFragmentInjector;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragment;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragmentComponent;
import com.bralatro.timesprimeandroid.referral.fragments.RedeemErrorPopUpFragment;
import com.bralatro.timesprimeandroid.referral.fragments.ReferralScreenFragment;
import com.bralatro.timesprimeandroid.referral.fragments.RewardsCatalogFragment;
import com.bralatro.timesprimeandroid.referral.fragments.RedeemErrorPopUpFragmentComponent;
import com.bralatro.timesprimeandroid.referral.fragments.ReferralScreenFragmentComponent;
import com.bralatro.timesprimeandroid.referral.fragments.RewardsCatalogFragmentComponent;
import com.bralatro.timesprimeandroid.tpWallet.GemsCatalogFragment;
import com.bralatro.timesprimeandroid.tpWallet.GemsHistoryFragment;
import com.bralatro.timesprimeandroid.tpWallet.GemsReferralCatalogFragment;
import com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardsFragment;
import com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardsComponent;
import com.bralatro.timesprimeandroid.tpWallet.GemsCatalogComponent;
import com.bralatro.timesprimeandroid.tpWallet.GemsHistoryComponent;
import com.bralatro.timesprimeandroid.tpWallet.GemsReferralCatalogComponent;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsNewFragment;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsSearchNewFragment;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsNewFragmentInjector;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsSearchNewFragmentInjector;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsFragment;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsFragmentInjector;
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment;
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeInjector;
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileFragment;
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileInjector;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMBundlePackFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMLandingFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMTopUpFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMBundlePackFragmentInjector;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMLandingFragmentInjector;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMTopUpFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AppFragmentComponent implements
        CreditCardApplicationDetailsFragmentInjector,
        CreditCardDetailsFragmentInjector,
        CreditCardFilterFragmentInjector,
        CreditCardFormFragmentInjector,
        CreditCardLandingFragmentInjector,
        CreditCardSearchFragmentInjector,
        QuickTipBottomSheetFragmentInjector,
        AddPanNumberFragmentInjector,
        CreditReportDetailsFragmentInjector,
        CreditReportVerifyOtpFragmentInjector,
        CreditScoreUserConsentFragmentInjector,
        MelvoNiaFragmentInjector,
        CouponDrawerFragmentInjector,
        MenuGalleryFragmentInjector,
        MenuImageViewFragmentInjector,
        ODP2FragmentInjector,
        TimingsFragmentInjector,
        OfferDetailsFragmentInjector,
        OfferRedirectionBaseFragmentInjector,
        ExitAppConfirmationInjector,
        LocationModeSelectionInjector,
        LocationSearchInjector,
        LocationSelectionInjector,
        PreferenceSelectionInjector,
        UserAddressInjector,
        UserAddressSuccessInjector,
        OlpBundleSuccessFragmentComponent,
        ReferralStatusBottomSheetFragmentComponent,
        MysteryGiftFragmentInjector,
        MysteryJourneyFragmentInjector,
        MysterySorryFragmentInjector,
        MysteryThankFragmentInjector,
        GemsSuccessFragmentInjector,
        PaymentOfferDetailFragmentInjector,
        TicketSlotFragmentInjector,
        TicketUserDetailFragmentInjector,
        TicketingBookingDetailFragmentInjector,
        PaymentSummaryFragmentInjector,
        AccountDeactivationAcknowledgementFragmentInjector,
        AccountDeactivationDisclaimerFragmentInjector,
        TransactionPurchaseFragmentInjector,
        TransactionSubscriptionFragmentInjector,
        OdpLiteFragmentComponent,
        RedeemErrorPopUpFragmentComponent,
        ReferralScreenFragmentComponent,
        RewardsCatalogFragmentComponent,
        GemsCatalogComponent,
        GemsHistoryComponent,
        GemsReferralCatalogComponent,
        RedeemedRewardsComponent,
        BenefitsNewFragmentInjector,
        BenefitsSearchNewFragmentInjector,
        BenefitsFragmentInjector,
        UserFeedHomeInjector,
        UserProfileInjector,
        SMBundlePackFragmentInjector,
        SMLandingFragmentInjector,
        SMTopUpFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    // Views marked to take fragment bindings use this builder to get a ViewWithFragmentComponent
    // created as a child of this component. Such a view can then inject objects scoped to its host
    // fragment, as well as objects from the activity and application.
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // Hilt fragments use the returned object to wrap their default ViewModelProvider.Factory. View
    // models annotated for Hilt are then built through a ViewModelComponent, and any other view
    // model falls back to the plain default factory.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory
            getHiltInternalFactoryFactory();

    // Every inject method here works the same way. It takes the fragment by its exact class and
    // sets the @Inject fields and methods declared on that class and its supertypes, using
    // bindings from this scope and its ancestors (activity, application). Hilt calls it during the
    // fragment's attach step, so injected fields are still unset in the constructor and must not
    // be read before onAttach.
    @Override
    public abstract void injectAccountDeactivationAcknowledgementFragment(AccountDeactivationAcknowledgementFragment fragment);

    // A binding marked @FragmentScoped is created once per component instance, so two fields of
    // that type in one fragment share one object. An unscoped binding gives each field its own
    // object. Activity-scoped objects are the same across all fragments of one activity.
    @Override
    public abstract void injectAccountDeactivationDisclaimerFragment(AccountDeactivationDisclaimerFragment fragment);

    // If inject runs a second time on the same fragment, the fields are overwritten. Scoped
    // bindings hand back the same object, while unscoped ones produce new objects.
    @Override
    public abstract void injectAddPanNumberFragment(AddPanNumberFragment fragment);

    // Dagger cannot write private @Inject fields, so any field this method fills must be at least
    // package-private.
    @Override
    public abstract void injectBenefitsFragment(BenefitsFragment fragment);

    // A binding that no visible scope provides makes the Dagger build fail rather than leaving a
    // field null at run time. Adding an @Inject field to this fragment therefore needs a matching
    // binding in fragment, activity or application scope.
    @Override
    public abstract void injectBenefitsNewFragment(BenefitsNewFragment fragment);

    // A field typed Provider<T> or Lazy<T> is set to a handle that produces T later from this same
    // component, so it can still reach fragment-scoped objects after inject returns.
    @Override
    public abstract void injectBenefitsSearchNewFragment(BenefitsSearchNewFragment fragment);

    @Override
    public abstract void injectCouponDrawerFragment(CouponDrawerFragment fragment);

    @Override
    public abstract void injectCreditCardApplicationDetailsFragment(CreditCardApplicationDetailsFragment fragment);

    @Override
    public abstract void injectCreditCardDetailsFragment(CreditCardDetailsFragment fragment);

    @Override
    public abstract void injectCreditCardFilterFragment(CreditCardFilterFragment fragment);

    @Override
    public abstract void injectCreditCardFormFragment(CreditCardFormFragment fragment);

    @Override
    public abstract void injectCreditCardLandingFragment(CreditCardLandingFragment fragment);

    @Override
    public abstract void injectCreditCardSearchFragment(CreditCardSearchFragment fragment);

    @Override
    public abstract void injectCreditReportDetailsFragment(CreditReportDetailsFragment fragment);

    @Override
    public abstract void injectCreditReportVerifyOtpFragment(CreditReportVerifyOtpFragment fragment);

    @Override
    public abstract void injectCreditScoreUserConsentFragment(CreditScoreUserConsentFragment fragment);

    @Override
    public abstract void injectMelvoNiaFragment(MelvoNiaFragment fragment);

    @Override
    public abstract void injectExitAppConfirmationFragment(ExitAppConfirmationFragment fragment);

    // The supertypes for this tpWallet group, and for several referral and presentation fragments,
    // are named with a Component suffix rather than Injector. They still declare inject methods
    // like the rest, so when tracing where a fragment's method is declared, search both naming
    // styles.
    @Override
    public abstract void injectGemsCatalogFragment(GemsCatalogFragment fragment);

    @Override
    public abstract void injectGemsHistoryFragment(GemsHistoryFragment fragment);

    @Override
    public abstract void injectGemsReferralCatalogFragment(GemsReferralCatalogFragment fragment);

    @Override
    public abstract void injectGemsSuccessFragment(GemsSuccessFragment fragment);

    @Override
    public abstract void injectLocationModeSelectionFragment(LocationModeSelectionFragment fragment);

    @Override
    public abstract void injectLocationSearchFragment(LocationSearchFragment fragment);

    @Override
    public abstract void injectLocationSelectionFragment(LocationSelectionFragment fragment);

    @Override
    public abstract void injectMenuGalleryFragment(MenuGalleryFragment fragment);

    @Override
    public abstract void injectMenuImageViewFragment(MenuImageViewFragment fragment);

    @Override
    public abstract void injectMysteryGiftFragment(MysteryGiftFragment fragment);

    @Override
    public abstract void injectMysteryJourneyFragment(MysteryJourneyFragment fragment);

    @Override
    public abstract void injectMysterySorryFragment(MysterySorryFragment fragment);

    @Override
    public abstract void injectMysteryThankFragment(MysteryThankFragment fragment);

    @Override
    public abstract void injectODP2Fragment(ODP2Fragment fragment);

    @Override
    public abstract void injectOdpLiteFragment(OdpLiteFragment fragment);

    @Override
    public abstract void injectOfferDetailsFragment(OfferDetailsFragment fragment);

    // Dagger injects by the declared parameter type. If an instance of a subclass of
    // OfferRedirectionBaseFragment is passed here, only the members declared on
    // OfferRedirectionBaseFragment and its supertypes are set, not the subclass's own.
    @Override
    public abstract void injectOfferRedirectionBaseFragment(OfferRedirectionBaseFragment fragment);

    @Override
    public abstract void injectOlpBundleSuccessFragment(OlpBundleSuccessFragment fragment);

    @Override
    public abstract void injectPaymentOfferDetailFragment(PaymentOfferDetailFragment fragment);

    @Override
    public abstract void injectPaymentSummaryFragment(PaymentSummaryFragment fragment);

    @Override
    public abstract void injectPreferenceSelectionFragment(PreferenceSelectionFragment fragment);

    @Override
    public abstract void injectQuickTipBottomSheetFragment(QuickTipBottomSheetFragment fragment);

    @Override
    public abstract void injectRedeemErrorPopUpFragment(RedeemErrorPopUpFragment fragment);

    @Override
    public abstract void injectRedeemedRewardsFragment(RedeemedRewardsFragment fragment);

    @Override
    public abstract void injectReferralScreenFragment(ReferralScreenFragment fragment);

    @Override
    public abstract void injectReferralStatusBottomSheetFragment(ReferralStatusBottomSheetFragment fragment);

    @Override
    public abstract void injectRewardsCatalogFragment(RewardsCatalogFragment fragment);

    @Override
    public abstract void injectSMBundlePackFragment(SMBundlePackFragment fragment);

    @Override
    public abstract void injectSMLandingFragment(SMLandingFragment fragment);

    @Override
    public abstract void injectSMTopUpFragment(SMTopUpFragment fragment);

    @Override
    public abstract void injectTicketSlotFragment(TicketSlotFragment fragment);

    @Override
    public abstract void injectTicketUserDetailFragment(TicketUserDetailFragment fragment);

    @Override
    public abstract void injectTicketingBookingDetailFragment(TicketingBookingDetailFragment fragment);

    @Override
    public abstract void injectTimingsFragment(TimingsFragment fragment);

    @Override
    public abstract void injectTransactionPurchaseFragment(TransactionPurchaseFragment fragment);

    @Override
    public abstract void injectTransactionSubscriptionFragment(TransactionSubscriptionFragment fragment);

    @Override
    public abstract void injectUserAddressFragment(UserAddressFragment fragment);

    @Override
    public abstract void injectUserAddressSuccessFragment(UserAddressSuccessFragment fragment);

    // Hilt makes each fragment's component a child of the activity component, not of a parent
    // fragment's component. A nested fragment therefore does not share its parent fragment's
    // @FragmentScoped objects.
    @Override
    public abstract void injectUserFeedHomeFragment(UserFeedHomeFragment fragment);

    // Because this component is built under the host activity's component, a fragment injected
    // through any method here must sit in an activity that Hilt also injects. Otherwise, attaching
    // the fragment throws.
    @Override
    public abstract void injectUserProfileFragment(UserProfileFragment fragment);
}
