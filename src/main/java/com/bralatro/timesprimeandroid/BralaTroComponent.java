/*
 * Builds the app's Hilt dependency graph, starting from one application component that the public
 * builder returns. Under it sit activity-retained, activity, fragment, view, view-with-fragment,
 * service and ViewModel components; each is made by a builder that its parent hands out, and each
 * keeps references back up to its parents. The application component caches Retrofit, the two API
 * services and the NPS feedback manager in DoubleCheck providers, and wraps a fresh
 * BralaTroRepositoryImpl around those services whenever one is asked for. ViewModels are created
 * on demand: an activity's factory pairs a set of ViewModel class names with a new ViewModel
 * component. That component's class-name map picks a numbered switch case, which calls the
 * matching constructor.
 */
package com.bralatro.timesprimeandroid;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.bralatro.timesprimeandroid.base.BaseViewModel;
import com.bralatro.timesprimeandroid.creditCard.CreditCardApplicationDetailsFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardDetailsFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFilterFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardFormFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardLandingFragment;
import com.bralatro.timesprimeandroid.creditCard.CreditCardSearchFragment;
import com.bralatro.timesprimeandroid.creditCard.QuickTipBottomSheetFragment;
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardDetailsViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFilterViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardLandingViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModel;
import com.bralatro.timesprimeandroid.creditCard.viewModels.CreditFormViewModel;
import com.bralatro.timesprimeandroid.creditReport.AddPanNumberFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditReportDetailsFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditReportVerifyOtpFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreHostActivity;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreUserConsentFragment;
import com.bralatro.timesprimeandroid.creditReport.CreditScoreViewModel;
import com.bralatro.timesprimeandroid.data.api.BralaTroAPIService;
import com.bralatro.timesprimeandroid.data.api.TpxArchiveApi;
import com.bralatro.timesprimeandroid.data.repository.BralaTroRepositoryImpl;
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity;
import com.bralatro.timesprimeandroid.domain.useCase.GetBannerViewportUseCase;
import com.bralatro.timesprimeandroid.domain.useCase.GetUserBenefitsUsecase;
import com.bralatro.timesprimeandroid.domain.useCase.GetUserHomeFeedUseCase;
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase;
import com.bralatro.timesprimeandroid.melvoNia.MelvoNiaFragment;
import com.bralatro.timesprimeandroid.melvoNia.viewModels.MelvoNiaViewModel;
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity;
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity;
import com.bralatro.timesprimeandroid.odp2.ODPFlowActivity;
import com.bralatro.timesprimeandroid.odp2.fragment.CouponDrawerFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuGalleryFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.MenuImageViewFragment;
import com.bralatro.timesprimeandroid.odp2.fragment.ODP2Fragment;
import com.bralatro.timesprimeandroid.odp2.fragment.TimingsFragment;
import com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModel;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModel;
import com.bralatro.timesprimeandroid.offerDetails.OdpLiteActivity;
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel;
import com.bralatro.timesprimeandroid.offerDetails.OfferDetailsFragment;
import com.bralatro.timesprimeandroid.offerDetails.fragment.OfferRedirectionBaseFragment;
import com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModel;
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity;
import com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.PreferenceSelectionFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressFragment;
import com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressSuccessFragment;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSearchViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionModeSharedViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.PreferenceSelectionViewModel;
import com.bralatro.timesprimeandroid.onboarding.viewmodels.UserAddressViewModel;
import com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessFragment;
import com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessViewModel;
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity;
import com.bralatro.timesprimeandroid.presentation.citySelection.CityViewModel;
import com.bralatro.timesprimeandroid.presentation.coupons.CouponActivity;
import com.bralatro.timesprimeandroid.presentation.coupons.CouponViewModel;
import com.bralatro.timesprimeandroid.presentation.coupons.PromoCodeStatusViewModel;
import com.bralatro.timesprimeandroid.presentation.coupons.ReferralStatusBottomSheetFragment;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationViewModel;
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationActivity;
import com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationViewModel;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryGiftFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryJourneyFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferActivity;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferViewModel;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysterySorryFragment;
import com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryThankFragment;
import com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel;
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerActivity;
import com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerViewModel;
import com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessFragment;
import com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessScreenViewModel;
import com.bralatro.timesprimeandroid.presentation.payment.PaymentViewModel;
import com.bralatro.timesprimeandroid.presentation.payment.ReviewOrderActivity;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketUserDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailFragment;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailViewModel;
import com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingOfferActivity;
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryFragment;
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel;
import com.bralatro.timesprimeandroid.presentation.saving.NewSavingDetailViewModel;
import com.bralatro.timesprimeandroid.presentation.settings.SettingsViewModel;
import com.bralatro.timesprimeandroid.presentation.settings.UserSettingsActivity;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationAcknowledgementFragment;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationDisclaimerFragment;
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModel;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.AddSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionManagerViewModel;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansViewModel;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedActivity;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedViewModel;
import com.bralatro.timesprimeandroid.presentation.subscriptionManager.TrackSubscriptionActivity;
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveListingActivity;
import com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveViewModel;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryActivity;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryViewModel;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseFragment;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseViewModel;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionFragment;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionViewModel;
import com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionViewModel;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.OdpLiteFragment;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferActivity;
import com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsNewViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel;
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserProfileViewModel;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileActivity;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileViewModel;
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview;
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity;
import com.bralatro.timesprimeandroid.referral.fragments.RedeemErrorPopUpFragment;
import com.bralatro.timesprimeandroid.referral.fragments.ReferralScreenFragment;
import com.bralatro.timesprimeandroid.referral.fragments.RewardsCatalogFragment;
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel;
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModel;
import com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModel;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsDetailActivity;
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsViewModel;
import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.bralatro.timesprimeandroid.splash.SplashViewModel;
import com.bralatro.timesprimeandroid.stories.StoriesActivity;
import com.bralatro.timesprimeandroid.topPicks.TopPicksActivity;
import com.bralatro.timesprimeandroid.topPicks.TopPicksViewModel;
import com.bralatro.timesprimeandroid.tpWallet.GemsCatalogFragment;
import com.bralatro.timesprimeandroid.tpWallet.GemsHistoryFragment;
import com.bralatro.timesprimeandroid.tpWallet.GemsHistoryViewModel;
import com.bralatro.timesprimeandroid.tpWallet.GemsReferralCatalogFragment;
import com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardViewModel;
import com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardsFragment;
import com.bralatro.timesprimeandroid.tpWallet.TpWalletViewModel;
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsNewFragment;
import com.bralatro.timesprimeandroid.userfeed.benefitnew.BenefitsSearchNewFragment;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsFragment;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchActivity;
import com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchViewModel;
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment;
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMBundlePackFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMLandingFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments.SMTopUpFragment;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMBundlePackViewModel;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel;
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMTopUpViewModel;
import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger;
import com.bralatro.timesprimeandroid.utils.NpsManager;
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheetSharedViewModel;

import app.usecase.AccountDeactivationUseCase;
import app.usecase.ClaimMysteryOfferUseCase;
import app.usecase.CreateOrderUseCase;
import app.usecase.CreditCardFlowUseCase;
import app.usecase.CreditReportUseCase;
import app.usecase.DeleteSubscriptionUseCase;
import app.usecase.EventDumpUseCase;
import app.usecase.FutureActivationUseCase;
import app.usecase.CitiesListUseCase;
import app.usecase.EventUrlUseCase;
import app.usecase.NpsQuestionnaireUseCase;
import app.usecase.CashbackCouponUseCase;
import app.usecase.MysteryOfferUseCase;
import app.usecase.Odp2DetailsUseCase;
import app.usecase.OfferDetailUseCase;
import app.usecase.OfferLiteUseCase;
import app.usecase.PaymentOrderDetailUseCase;
import app.usecase.TransactionOrderDetailUseCase;
import app.usecase.PaymentOffersUseCase;
import app.usecase.PreOrderDetailUseCase;
import app.usecase.ReferralCampaignUseCase;
import app.usecase.SavingsDetailUseCase;
import app.usecase.SlotResultUseCase;
import app.usecase.SubscriptionDetailsUseCase;
import app.usecase.TpxArchiveUseCase;
import app.usecase.TransactionListUseCase;
import app.usecase.GetUserDetailsUseCase;
import app.usecase.TurnOffAutoDebitUseCase;
import app.usecase.GetValidGCsUseCase;
import app.usecase.UpdateCouponStateUseCase;
import app.usecase.InitJuspayUseCase;
import app.usecase.UpdateExternalSubscriptionUseCase;
import app.usecase.InitSubscriptionUseCase;
import app.usecase.UpdateUserDetailUseCase;
import app.usecase.LinkRefereeUseCase;
import app.usecase.ValidateCodeUseCase;
import app.usecase.LoginUseCase;
import app.usecase.CreateSubsOrderUseCase;
import app.usecase.MissingOffersUseCase;
import app.usecase.OlpBundleDetailUseCase;
import app.usecase.OnboardingDataUseCase;
import app.usecase.RedirectTransactionUseCase;
import app.usecase.PaymentOfferOrderUseCase;
import app.usecase.PaymentOfferCtaUseCase;
import app.usecase.PaymentOfferDetailUseCase;
import app.usecase.PollingConfigUseCase;
import app.usecase.PollingUseCase;
import app.usecase.ProcessSavedPaymentsUseCase;
import app.usecase.RedirectTransactionMetaUseCase;
import app.usecase.ReferralRewardUseCase;
import app.usecase.ActivationRequestUseCase;
import app.usecase.MembershipActivationUseCase;
import app.usecase.StoryDataUseCase;
import app.usecase.SubscriptionManagementUseCase;
import app.usecase.PreOrderAndGcUseCase;
import app.usecase.TicketBookingUseCase;
import app.usecase.TicketingSlotUseCase;

import network.NetModule;
import network.NpsFeedbackModule_ProvideNpsFeedbackSharedManagerFactory;
import network.RetrofitModule_ProvideRetrofitFactory;
import network.ThirdPartyServiceModule_ProvideThirdPartyServiceFactory;
import network.BralaTroAPIModule_ProvideBralaTroAPIServiceFactory;
import apiclient.BralaTroApiClient;
import app.melvonia.inject.MelvoNiaRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Holds no state and has no usable constructor. The static builder() method is its only public
 * entry point, and every nested type except that builder is private, so all other components are
 * reachable only through the object that build() returns.
 */
public final class BralaTroComponent {
  private BralaTroComponent() {
  }

  /**
   * Returns a new builder on each call, with both modules unset. Separate builders share nothing,
   * and each can produce its own independent application component.
   */
  public static BralaTroComponentBuilder builder() {
    return new BralaTroComponentBuilder();
  }

  /**
   * Collects the two modules before build(). The setters may be called in any order and more than
   * once; the last value passed wins, because each setter simply overwrites its field.
   */
  public static final class BralaTroComponentBuilder {
    /**
     * Required. build() throws IllegalStateException while this is null. Every ViewModel case
     * later reads the Application through this module, so the graph cannot work without it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional. If it is still null at build(), a default NetModule is created, so callers only
     * need to set it to supply a customised one. The application component passes it to the
     * Retrofit, API-service, archive-service and NPS-manager factories.
     */
    private NetModule netModule;

    private BralaTroComponentBuilder() {
    }

    public BralaTroComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once for a null argument. A null can therefore
      // never reach build() through this setter, and the failure points at the caller that passed
      // it.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BralaTroComponentBuilder netModule(NetModule netModule) {
      // Passing null throws here instead of falling back to the default module. To get the
      // default, leave this setter uncalled rather than calling it with null.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * Validates the modules and then creates the application component. Each call makes a separate
     * component with its own cached Retrofit, services and NPS manager. Two calls therefore yield
     * two independent graphs that share no cached objects.
     */
    public BralaTroApplicationComponent build() {
      // Runs before construction because AppComponentImpl stores the module without checking it. A
      // missing module is reported here, as IllegalStateException, rather than later as a
      // NullPointerException inside a ViewModel case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is written back to the builder's field. A second build() on the same builder
      // therefore reuses this same NetModule object instead of creating another.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new AppComponentImpl(applicationContextModule, netModule);
    }
  }

  /**
   * Builds the activity-retained component. That component is the parent of both activity
   * components and ViewModel components, and it is tied to the application component captured when
   * this builder was made.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * Must be set before build(). build() checks it and throws IllegalStateException while it is
     * still null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException, before it could reach the
      // component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityComponentHolder build() {
      // The holder is validated and then passed on. Each call to build() returns a new retained
      // component with its own cached ActivityRetainedLifecycle, so repeated builds never share a
      // lifecycle object.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }

  /**
   * Builds an activity component beneath one fixed retained component. Both parents are captured
   * when this builder is created; the caller only has to supply the Activity.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // A null activity throws NullPointerException here rather than at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      // build() fails with IllegalStateException if no activity was given. The resulting component
      // keeps only its parent references; the Activity itself is not stored on it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Collects the two inputs Hilt hands to every ViewModel component. build() checks both, and
   * throws IllegalStateException for whichever one is still unset.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Nulls are rejected at once, so build() only ever sees a handle that was actually supplied.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltViewModelFactoryComponent build() {
      // The two checks run in this order, so when both inputs are missing, the exception names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each call yields a new ViewModel component with a full set of 73 new providers, numbered 0
      // to 72. Nothing built for one ViewModel request is held where another request could reach
      // it.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Activity-level component. It hands out builders for fragment components and view components,
   * and it supplies the ViewModel factory plumbing used when an activity asks for a Hilt
   * ViewModel. Its inject methods all have empty bodies, so no fields are set on any activity
   * here.
   */
  private static final class ActivityComponentImpl extends AppInjectorComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Refers to this same object. Child builders receive it as their activity-level parent.
     */
    private final ActivityComponentImpl activityComponent = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Returns a new builder on every call. Fragment components made from it keep this activity
      // component as their parent, and they delegate their own ViewModel factory requests back to
      // it.
      return new FragmentCBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Pairs the set of ViewModel class names with a builder for a new ViewModel component. The key
     * set is rebuilt and the builder is new on every call, so two results from this method are
     * never the same objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The ViewModel builder made here shares this activity's retained component. ViewModels
      // created through it are therefore children of the same retained scope as the activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Also new on each call, and built with the same two parents as the builder inside the
      // factory above.
      return new ViewModelCBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Lists the class names of the ViewModels that Hilt creates through the ViewModel component. A
     * name has to match a key in getHiltViewModelMap, character for character, for its provider to
     * be found there.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Holds 73 expressions: six fixed arguments, then 67 in a varargs array, as ImmutableSet.of
      // takes six single elements followed by an array. ImmutableSet.of keeps only the first of
      // any duplicate values, so two entries that give the same string collapse into one instead
      // of failing. Five names are written as literals rather than provide() calls, and each
      // literal equals a key in the map.
      return ImmutableSet.of(com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.base.BaseViewModelClassNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsNewViewModelNameFactory.provide(),
          "com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchViewModel",
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsViewModelNameFactory.provide(),
          new String[]{com.bralatro.timesprimeandroid.presentation.citySelection.CityViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.coupons.CouponViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardDetailsViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFilterViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardLandingViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditCard.viewModels.CreditFormViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.creditReport.CreditScoreViewModelNameFactory.provide(),
          app.melvonia.inject.MelvoNiaViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.views.SharedViewModelKey.provide(),
          com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerViewModelKeyProvider.provide(),
          com.bralatro.timesprimeandroid.tpWallet.GemsHistoryViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessScreenViewModelKeyProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSearchViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionModeSharedViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationViewModelClassNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferViewModelClassNameFactory.provide(),
          app.viewmodel.names.ViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsViewModelClassNameFactory.provide(),
          com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModelNameProvider.provide(),
          "com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel",
          com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationViewModelClassNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.payment.PaymentViewModelKeyProvider.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.PreferenceSelectionViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.coupons.PromoCodeStatusViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModelKey_Factory.provide(),
          com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModelKey_Factory.provide(),
          com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModelKey_Factory.provide(),
          "com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMBundlePackViewModel",
          "com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel",
          "com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMTopUpViewModel",
          com.bralatro.timesprimeandroid.presentation.settings.SettingsViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.splash.SplashViewModelClassNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionManagerViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModelKeyProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketUserDetailViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.topPicks.TopPicksViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.tpWallet.TpWalletViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.onboarding.viewmodels.UserAddressViewModelNameProvider.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserProfileViewModelNameFactory.provide(),
          com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileViewModelNameFactory.provide()});
    }

    /**
     * This and every following activity inject method has an empty body. A call leaves its
     * argument unchanged, and no field on the activity is set from this graph.
     */
    @Override
    public void injectAddSubscriptionActivity(AddSubscriptionActivity arg0) {
    }

    @Override
    public void injectBenefitsSearchActivity(BenefitsSearchActivity arg0) {
    }

    @Override
    public void injectCityActivity(CityActivity arg0) {
    }

    @Override
    public void injectCompleteUserProfileActivity(CompleteUserProfileActivity arg0) {
    }

    @Override
    public void injectCouponActivity(CouponActivity arg0) {
    }

    @Override
    public void injectCreditScoreHostActivity(CreditScoreHostActivity arg0) {
    }

    @Override
    public void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity arg0) {
    }

    @Override
    public void injectFragmentContainerActivity(FragmentContainerActivity arg0) {
    }

    @Override
    public void injectMicroPaymentGratificationActivity(MicroPaymentGratificationActivity arg0) {
    }

    @Override
    public void injectMysteryOfferActivity(MysteryOfferActivity arg0) {
    }

    @Override
    public void injectNewOnBoardingActivity(NewOnBoardingActivity arg0) {
    }

    @Override
    public void injectNewSavingsActivity(NewSavingsActivity arg0) {
    }

    @Override
    public void injectNewSavingsDetailActivity(NewSavingsDetailActivity arg0) {
    }

    @Override
    public void injectODPFlowActivity(ODPFlowActivity arg0) {
    }

    @Override
    public void injectOdpLiteActivity(OdpLiteActivity arg0) {
    }

    @Override
    public void injectParentBaseActivity(ParentBaseActivity arg0) {
    }

    @Override
    public void injectPaymentGratificationActivity(PaymentGratificationActivity arg0) {
    }

    @Override
    public void injectReferralAndRewardFlowActivity(ReferralAndRewardFlowActivity arg0) {
    }

    @Override
    public void injectReviewOrderActivity(ReviewOrderActivity arg0) {
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
    }

    @Override
    public void injectStoriesActivity(StoriesActivity arg0) {
    }

    @Override
    public void injectSubscriptionManagementFlowActivity(SubscriptionManagementFlowActivity arg0) {
    }

    @Override
    public void injectSubscriptionPlansActivity(SubscriptionPlansActivity arg0) {
    }

    @Override
    public void injectSubscriptionSelectedActivity(SubscriptionSelectedActivity arg0) {
    }

    @Override
    public void injectTPOnBoardingFlowActivity(TPOnBoardingFlowActivity arg0) {
    }

    @Override
    public void injectTPSubscriptionActivity(TPSubscriptionActivity arg0) {
    }

    @Override
    public void injectTPXArchiveListingActivity(TPXArchiveListingActivity arg0) {
    }

    @Override
    public void injectTicketingOfferActivity(TicketingOfferActivity arg0) {
    }

    @Override
    public void injectTopPicksActivity(TopPicksActivity arg0) {
    }

    @Override
    public void injectTpCreditCardFlowActivity(TpCreditCardFlowActivity arg0) {
    }

    @Override
    public void injectTrackSubscriptionActivity(TrackSubscriptionActivity arg0) {
    }

    @Override
    public void injectTransactionActivity(TransactionActivity arg0) {
    }

    @Override
    public void injectTransactionHistoryActivity(TransactionHistoryActivity arg0) {
    }

    @Override
    public void injectUnusedOfferActivity(UnusedOfferActivity arg0) {
    }

    @Override
    public void injectUserFeedActivity(UserFeedActivity arg0) {
    }

    @Override
    public void injectUserSettingsActivity(UserSettingsActivity arg0) {
    }

    @Override
    public void injectValuePropProfileActivity(ValuePropProfileActivity arg0) {
    }

    @Override
    public void injectValuePropWebview(ValuePropWebview arg0) {
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Returns a new builder on each call. Views made from it sit under this activity alone,
      // unlike views made through a fragment component's viewWithFragmentComponentBuilder, which
      // also sit under a fragment.
      return new ViewCBuilder(appComponent, activityRetainedComponent, activityComponent);
    }
  }

  /**
   * A fresh instance is made for each ViewModel request through ViewModelCBuilder. It holds one
   * unscoped provider per ViewModel class, plus private factory methods that assemble each
   * constructor's use cases. No provider is wrapped in DoubleCheck, so every get() constructs a
   * new ViewModel. Keeping one ViewModel alive across configuration changes is left to the
   * ViewModelStore that asks for it.
   */
  private static final class ViewModelComponentImpl extends HiltViewModelFactoryComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Passed into every switching provider, so that the switch cases can call this component's
     * private factory methods.
     */
    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * Each provider field is assigned once in initialize() and never reassigned. Their ids run
     * from 0 to 72 in the same order as these declarations, which is also the order of the map
     * entries and of the switch cases.
     */
    private Provider<AccountDeactivationViewModel> accountDeactivationViewModelProvider;

    private Provider<BaseViewModel> baseViewModelProvider;

    private Provider<BenefitSearchViewModel> benefitSearchViewModelProvider;

    private Provider<BenefitsNewViewModel> benefitsNewViewModelProvider;

    private Provider<BenefitsSearchViewModel> benefitsSearchViewModelProvider;

    private Provider<BenefitsViewModel> benefitsViewModelProvider;

    private Provider<CityViewModel> cityViewModelProvider;

    private Provider<CouponViewModel> couponViewModelProvider;

    private Provider<CreditCardApplicationDetailViewModel> creditCardApplicationDetailViewModelProvider;

    private Provider<CreditCardDetailsViewModel> creditCardDetailsViewModelProvider;

    private Provider<CreditCardFilterViewModel> creditCardFilterViewModelProvider;

    private Provider<CreditCardFlowSharedViewModel> creditCardFlowSharedViewModelProvider;

    private Provider<CreditCardLandingViewModel> creditCardLandingViewModelProvider;

    private Provider<CreditCardSearchViewModel> creditCardSearchViewModelProvider;

    private Provider<CreditFormViewModel> creditFormViewModelProvider;

    private Provider<CreditScoreViewModel> creditScoreViewModelProvider;

    private Provider<MelvoNiaViewModel> melvoNiaViewModelProvider;

    private Provider<ExitAppFlowSharedViewModel> exitAppFlowSharedViewModelProvider;

    private Provider<FragmentContainerBottomSheetSharedViewModel> fragmentContainerBottomSheetSharedViewModelProvider;

    private Provider<FragmentContainerViewModel> fragmentContainerViewModelProvider;

    private Provider<GemsHistoryViewModel> gemsHistoryViewModelProvider;

    private Provider<GemsSuccessScreenViewModel> gemsSuccessScreenViewModelProvider;

    private Provider<HomeFeedViewModel> homeFeedViewModelProvider;

    private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

    private Provider<LocationSelectionModeSharedViewModel> locationSelectionModeSharedViewModelProvider;

    private Provider<LocationSelectionViewModel> locationSelectionViewModelProvider;

    private Provider<MenuGalleryViewModel> menuGalleryViewModelProvider;

    private Provider<MicroPaymentGratificationViewModel> microPaymentGratificationViewModelProvider;

    private Provider<MysteryOfferViewModel> mysteryOfferViewModelProvider;

    private Provider<NewSavingDetailViewModel> newSavingDetailViewModelProvider;

    private Provider<NewSavingsViewModel> newSavingsViewModelProvider;

    private Provider<ODP2SharedViewModel> oDP2SharedViewModelProvider;

    private Provider<ODP2ViewModel> oDP2ViewModelProvider;

    private Provider<OfferDetailLiteViewModel> offerDetailLiteViewModelProvider;

    private Provider<OfferDetailViewModel> offerDetailViewModelProvider;

    private Provider<OfferRedirectionSharedViewModel> offerRedirectionSharedViewModelProvider;

    private Provider<OlpBundleSuccessViewModel> olpBundleSuccessViewModelProvider;

    private Provider<OnBoardingFlowSharedViewModel> onBoardingFlowSharedViewModelProvider;

    private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

    private Provider<PaymentGratificationViewModel> paymentGratificationViewModelProvider;

    private Provider<PaymentOfferSharedViewModel> paymentOfferSharedViewModelProvider;

    private Provider<PaymentOfferViewModel> paymentOfferViewModelProvider;

    private Provider<PaymentSummaryViewModel> paymentSummaryViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PreferenceSelectionViewModel> preferenceSelectionViewModelProvider;

    private Provider<PromoCodeStatusViewModel> promoCodeStatusViewModelProvider;

    private Provider<RedeemedRewardViewModel> redeemedRewardViewModelProvider;

    private Provider<ReferralAndRewardFlowSharedViewModel> referralAndRewardFlowSharedViewModelProvider;

    private Provider<ReferralScreenViewModel> referralScreenViewModelProvider;

    private Provider<RewardsCatalogViewModel> rewardsCatalogViewModelProvider;

    private Provider<SMBundlePackViewModel> sMBundlePackViewModelProvider;

    private Provider<SMFlowSharedViewModel> sMFlowSharedViewModelProvider;

    private Provider<SMTopUpViewModel> sMTopUpViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SubscriptionManagerViewModel> subscriptionManagerViewModelProvider;

    private Provider<SubscriptionPlansViewModel> subscriptionPlansViewModelProvider;

    private Provider<SubscriptionSelectedViewModel> subscriptionSelectedViewModelProvider;

    private Provider<TPSubscriptionViewModel> tPSubscriptionViewModelProvider;

    private Provider<TPXArchiveViewModel> tPXArchiveViewModelProvider;

    private Provider<TicketSlotViewModel> ticketSlotViewModelProvider;

    private Provider<TicketingBookingDetailViewModel> ticketingBookingDetailViewModelProvider;

    private Provider<TopPicksViewModel> topPicksViewModelProvider;

    private Provider<TpWalletViewModel> tpWalletViewModelProvider;

    private Provider<TransactionHistoryViewModel> transactionHistoryViewModelProvider;

    private Provider<TransactionPurchaseViewModel> transactionPurchaseViewModelProvider;

    private Provider<TransactionSubscriptionViewModel> transactionSubscriptionViewModelProvider;

    private Provider<TransactionViewModel> transactionViewModelProvider;

    private Provider<UnusedOfferViewModel> unusedOfferViewModelProvider;

    private Provider<UserAddressViewModel> userAddressViewModelProvider;

    private Provider<UserFeedHomeViewModel> userFeedHomeViewModelProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    /**
     * Uses id 72, the highest one. Any id above it would reach the switch's default branch and
     * throw AssertionError.
     */
    private Provider<ValuePropProfileViewModel> valuePropProfileViewModelProvider;

    /**
     * Stores both parents and fills every provider field before returning. ImmutableMap rejects
     * null values, so a provider left unassigned would make getHiltViewModelMap throw
     * NullPointerException.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each factory method from here on builds a new object on every call, over a new
     * BralaTroRepositoryImpl, and the component keeps none of them. Two ViewModels therefore
     * never share a use case or a repository instance. For example, HomeFeedViewModel and
     * UserFeedHomeViewModel each receive their own GetUserHomeFeedUseCase. PaymentViewModel
     * receives nine distinct use cases, each backed by its own repository.
     */
    private MelvoNiaRepository melvoNiaRepository() {
      // Wraps a new repository per call. MelvoNiaViewModel is the only ViewModel that takes
      // this repository directly, not through a use case.
      return new MelvoNiaRepository(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Its callers are the OfferDetailLite, PaymentOffer, Payment and TPSubscription ViewModels
     * (ids 33, 41, 43 and 58). A change to this constructor therefore affects all four switch
     * cases.
     */
    private PaymentOrderDetailUseCase paymentOrderDetailUseCase() {
      return new PaymentOrderDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Taken by the PaymentOfferShared and PaymentOffer ViewModels (ids 40 and 41). Because these
     * two screens hold separate instances, any state one of their use cases keeps is not seen by
     * the other.
     */
    private PaymentOfferDetailUseCase paymentOfferDetailUseCase() {
      return new PaymentOfferDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only the MysteryOffer case (id 28) calls this. It is paired there with
     * claimMysteryOfferUseCase, so that ViewModel is built over two separate repositories.
     */
    private MysteryOfferUseCase mysteryOfferUseCase() {
      return new MysteryOfferUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used only in id 28, where it is passed after mysteryOfferUseCase.
     */
    private ClaimMysteryOfferUseCase claimMysteryOfferUseCase() {
      return new ClaimMysteryOfferUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Called only from the PaymentOffer case (id 41), where it is the second use case, after
     * paymentOfferDetailUseCase.
     */
    private PaymentOfferCtaUseCase paymentOfferCtaUseCase() {
      return new PaymentOfferCtaUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Feeds both CreditFormViewModel (id 14) and CreditScoreViewModel (id 15). The second of these
     * takes it as its first constructor argument, ahead of the Application.
     */
    private CreditReportUseCase creditReportUseCase() {
      return new CreditReportUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Taken by ODP2SharedViewModel (id 31) and OfferDetailViewModel (id 34). In id 31 it comes
     * after activationRequestUseCase; in id 34 it comes before it.
     */
    private MembershipActivationUseCase membershipActivationUseCase() {
      return new MembershipActivationUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Called only by the Settings case (id 53), where it is the first use case.
     */
    private TurnOffAutoDebitUseCase turnOffAutoDebitUseCase() {
      return new TurnOffAutoDebitUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by the Coupon, Payment and Splash ViewModels (ids 7, 43 and 54).
     */
    private InitSubscriptionUseCase initSubscriptionUseCase() {
      return new InitSubscriptionUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Six subscription ViewModels take their own copy: SMBundlePack, SMFlowShared, SMTopUp,
     * SubscriptionManager, SubscriptionPlans and SubscriptionSelected (ids 50, 51, 52, 55, 56 and
     * 57). As a result, the flow-shared ViewModel and each screen's ViewModel do not hold the same
     * object.
     */
    private SubscriptionManagementUseCase subscriptionManagementUseCase() {
      return new SubscriptionManagementUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only SubscriptionSelectedViewModel (id 57) takes it, passed before
     * subscriptionManagementUseCase.
     */
    private DeleteSubscriptionUseCase deleteSubscriptionUseCase() {
      return new DeleteSubscriptionUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Feeds CreditCardApplicationDetail, CreditCardDetails and CreditCardFlowShared (ids 8, 9 and
     * 11). The shared flow ViewModel's copy is a separate object from each screen's, so state kept
     * inside one of them is not visible to the others.
     */
    private CreditCardFlowUseCase creditCardFlowUseCase() {
      return new CreditCardFlowUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only TicketSlotViewModel (id 60) uses it.
     */
    private TicketingSlotUseCase ticketingSlotUseCase() {
      return new TicketingSlotUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by PaymentSummaryViewModel (id 42) and TicketingBookingDetailViewModel (id 61), as the
     * only use case in each.
     */
    private TicketBookingUseCase ticketBookingUseCase() {
      return new TicketBookingUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Backs the four onboarding ViewModels: LocationSearch, LocationSelection, PreferenceSelection
     * and UserAddress (ids 23, 25, 44 and 69).
     */
    private OnboardingDataUseCase onboardingDataUseCase() {
      return new OnboardingDataUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Taken by the City, HomeFeed and OnBoardingFlowShared cases (ids 6, 22 and 37).
     */
    private UpdateUserDetailUseCase updateUserDetailUseCase() {
      return new UpdateUserDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Taken by HomeFeedViewModel (id 22) and ValuePropProfileViewModel (id 72). In both, it is
     * passed next to validateCodeUseCase.
     */
    private LinkRefereeUseCase linkRefereeUseCase() {
      return new LinkRefereeUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Backs the GemsHistory, RedeemedReward, ReferralAndRewardFlowShared and ReferralScreen cases
     * (ids 20, 46, 47 and 48).
     */
    private ReferralRewardUseCase referralRewardUseCase() {
      return new ReferralRewardUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by the Coupon and Payment ViewModels (ids 7 and 43). In both, it is passed alongside
     * initSubscriptionUseCase.
     */
    private PreOrderDetailUseCase preOrderDetailUseCase() {
      return new PreOrderDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only TPSubscriptionViewModel (id 58) takes it, as its first use case.
     */
    private PreOrderAndGcUseCase preOrderAndGcUseCase() {
      return new PreOrderAndGcUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only TransactionHistoryViewModel (id 64) uses it.
     */
    private SubscriptionDetailsUseCase subscriptionDetailsUseCase() {
      return new SubscriptionDetailsUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only NewSavingDetailViewModel (id 29) uses it, as its first use case.
     */
    private SavingsDetailUseCase savingsDetailUseCase() {
      return new SavingsDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only CityViewModel (id 6) takes it, passed before updateUserDetailUseCase.
     */
    private CitiesListUseCase citiesListUseCase() {
      return new CitiesListUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by HomeFeed (id 22) and OfferDetail (id 34).
     */
    private EventUrlUseCase eventUrlUseCase() {
      return new EventUrlUseCase(appComponent.bralaTroRepositoryImpl());
    }

    private GetUserHomeFeedUseCase getUserHomeFeedUseCase() {
      return new GetUserHomeFeedUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Six cases take it: HomeFeed, OfferDetailLite, PaymentOffer, Payment, Settings and
     * TPSubscription (ids 22, 33, 41, 43, 53 and 58).
     */
    private InitJuspayUseCase initJuspayUseCase() {
      return new InitJuspayUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only HomeFeed (id 22) uses it.
     */
    private StoryDataUseCase storyDataUseCase() {
      return new StoryDataUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only Settings (id 53) uses it, passed last, after initJuspayUseCase.
     */
    private ProcessSavedPaymentsUseCase processSavedPaymentsUseCase() {
      return new ProcessSavedPaymentsUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by OfferDetailLite (id 33) and TPSubscription (id 58), and is the last constructor
     * argument in both.
     */
    private CreateSubsOrderUseCase createSubsOrderUseCase() {
      return new CreateSubsOrderUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only Splash (id 54) uses it, as its first use case.
     */
    private SlotResultUseCase slotResultUseCase() {
      return new SlotResultUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Its only caller is npsQuestionnaireUseCase. Unlike the cached NpsFeedbackSharedManger behind
     * npsFeedbackUseCase, this NpsManager is built anew on each call, together with its own
     * repository.
     */
    private NpsManager npsManager() {
      return new NpsManager(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only ODP2SharedViewModel (id 31) takes it. ODP2ViewModel (id 32) is built from the
     * Application alone.
     */
    private Odp2DetailsUseCase odp2DetailsUseCase() {
      return new Odp2DetailsUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only OfferDetailViewModel (id 34) uses it, as its first use case.
     */
    private OfferDetailUseCase offerDetailUseCase() {
      return new OfferDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only UserFeedHome (id 70) uses it, as its last argument.
     */
    private GetBannerViewportUseCase getBannerViewportUseCase() {
      return new GetBannerViewportUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Nine ViewModel cases take it: ids 22, 27, 29, 35, 37, 39, 47, 54 and 72. A change to its
     * constructor therefore affects all nine switch cases.
     */
    private GetUserDetailsUseCase getUserDetailsUseCase() {
      return new GetUserDetailsUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by HomeFeed (id 22) and OfferDetailLite (id 33).
     */
    private OfferLiteUseCase offerLiteUseCase() {
      return new OfferLiteUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by PaymentOfferShared (id 40) and PaymentOffer (id 41), and is the last argument in
     * both.
     */
    private PaymentOfferOrderUseCase paymentOfferOrderUseCase() {
      return new PaymentOfferOrderUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Always requested together with pollingConfigUseCase. The four cases that do so are
     * OfferDetailLite, PaymentOffer, Payment and TPSubscription (ids 33, 41, 43 and 58).
     */
    private PollingUseCase pollingUseCase() {
      return new PollingUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Has exactly the same four callers as pollingUseCase, and in each of them it is passed
     * immediately after it.
     */
    private PollingConfigUseCase pollingConfigUseCase() {
      return new PollingConfigUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by OfferDetailLite, PaymentOffer and Payment (ids 33, 41 and 43).
     */
    private RedirectTransactionMetaUseCase redirectTransactionMetaUseCase() {
      return new RedirectTransactionMetaUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by HomeFeed, Payment and TPSubscription (ids 22, 43 and 58). It is a separate type from
     * redirectTransactionMetaUseCase, and Payment is the only case that takes both.
     */
    private RedirectTransactionUseCase redirectTransactionUseCase() {
      return new RedirectTransactionUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only UserFeedHome (id 70) uses it.
     */
    private MissingOffersUseCase missingOffersUseCase() {
      return new MissingOffersUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only OfferDetail (id 34) uses it.
     */
    private UpdateCouponStateUseCase updateCouponStateUseCase() {
      return new UpdateCouponStateUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only AccountDeactivation (id 0) uses it.
     */
    private AccountDeactivationUseCase accountDeactivationUseCase() {
      return new AccountDeactivationUseCase(appComponent.bralaTroRepositoryImpl());
    }

    private NpsQuestionnaireUseCase npsQuestionnaireUseCase() {
      // Wraps a new NpsManager rather than a repository directly. HomeFeed (id 22) is its only
      // caller, so each HomeFeedViewModel gets its own manager, and that manager's own repository,
      // for this path.
      return new NpsQuestionnaireUseCase(npsManager());
    }

    /**
     * Used by OnBoardingFlowShared (id 37) and Splash (id 54), which also share loginUseCase and
     * getUserDetailsUseCase.
     */
    private EventDumpUseCase eventDumpUseCase() {
      return new EventDumpUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only Payment (id 43) uses it.
     */
    private CreateOrderUseCase createOrderUseCase() {
      return new CreateOrderUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by TransactionPurchase and TransactionSubscription (ids 65 and 66). Both take the same
     * two use cases, in the same order.
     */
    private TransactionOrderDetailUseCase transactionOrderDetailUseCase() {
      return new TransactionOrderDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    private PaymentOffersUseCase paymentOffersUseCase() {
      return new PaymentOffersUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Paired with transactionOrderDetailUseCase in ids 65 and 66, and passed first in both.
     */
    private TransactionListUseCase transactionListUseCase() {
      return new TransactionListUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by TPXArchive (id 59) and UserFeedHome (id 70).
     */
    private TpxArchiveUseCase tpxArchiveUseCase() {
      return new TpxArchiveUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by ODP2Shared (id 31) and OfferDetail (id 34).
     */
    private ActivationRequestUseCase activationRequestUseCase() {
      return new ActivationRequestUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only UserFeedHome (id 70) uses it.
     */
    private ReferralCampaignUseCase referralCampaignUseCase() {
      return new ReferralCampaignUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by ODP2Shared and OfferDetail (ids 31 and 34), and is the last argument in both.
     */
    private UpdateExternalSubscriptionUseCase updateExternalSubscriptionUseCase() {
      return new UpdateExternalSubscriptionUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by HomeFeed, OnBoarding and ValuePropProfile (ids 22, 38 and 72).
     */
    private ValidateCodeUseCase validateCodeUseCase() {
      return new ValidateCodeUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by ODP2Shared and OfferDetail (ids 31 and 34), and is the second argument in both.
     */
    private CashbackCouponUseCase cashbackCouponUseCase() {
      return new CashbackCouponUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only HomeFeed (id 22) uses it.
     */
    private FutureActivationUseCase futureActivationUseCase() {
      return new FutureActivationUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by BenefitSearch, BenefitsNew, Benefits and UserFeedHome (ids 2, 3, 5 and 70).
     */
    private GetUserBenefitsUsecase getUserBenefitsUsecase() {
      return new GetUserBenefitsUsecase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only Coupon (id 7) uses it, as its first use case.
     */
    private GetValidGCsUseCase getValidGCsUseCase() {
      return new GetValidGCsUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Used by OnBoardingFlowShared (id 37) and Splash (id 54).
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(appComponent.bralaTroRepositoryImpl());
    }

    /**
     * Only OlpBundleSuccess (id 36) uses it.
     */
    private OlpBundleDetailUseCase olpBundleDetailUseCase() {
      return new OlpBundleDetailUseCase(appComponent.bralaTroRepositoryImpl());
    }

    private NpsFeedbackUseCase npsFeedbackUseCase() {
      // The only factory method here that reuses an application-wide object. It wraps the
      // NpsFeedbackSharedManger cached by the application component, so every NpsFeedbackUseCase,
      // in every ViewModel, talks to the same manager. Its callers are ids 4, 22, 29, 30 and 62.
      return new NpsFeedbackUseCase((NpsFeedbackSharedManger) appComponent.provideNpsFeedbackSharedManagerProvider.get());
    }

    /**
     * Gives each provider its fixed id. The number on each line must equal the switch case that
     * builds that field's type; for example, homeFeedViewModelProvider gets id 22, the
     * HomeFeedViewModel case. A ViewModel appears in five places in this file: its provider field,
     * its id here, its map entry, its switch case and its name in getViewModelKeys.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Creating these providers builds no ViewModel. Construction is deferred until get() is
      // called.
      this.accountDeactivationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 0);
      this.baseViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 1);
      this.benefitSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 2);
      this.benefitsNewViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 3);
      this.benefitsSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 4);
      this.benefitsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 5);
      this.cityViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 6);
      this.couponViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 7);
      this.creditCardApplicationDetailViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 8);
      this.creditCardDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 9);
      this.creditCardFilterViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 10);
      this.creditCardFlowSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 11);
      this.creditCardLandingViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 12);
      this.creditCardSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 13);
      this.creditFormViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 14);
      this.creditScoreViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 15);
      this.melvoNiaViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 16);
      this.exitAppFlowSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 17);
      this.fragmentContainerBottomSheetSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 18);
      this.fragmentContainerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 19);
      this.gemsHistoryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 20);
      this.gemsSuccessScreenViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 21);
      this.homeFeedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 22);
      this.locationSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 23);
      this.locationSelectionModeSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 24);
      this.locationSelectionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 25);
      this.menuGalleryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 26);
      this.microPaymentGratificationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 27);
      this.mysteryOfferViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 28);
      this.newSavingDetailViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 29);
      this.newSavingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 30);
      this.oDP2SharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 31);
      this.oDP2ViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 32);
      this.offerDetailLiteViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 33);
      this.offerDetailViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 34);
      this.offerRedirectionSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 35);
      this.olpBundleSuccessViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 36);
      this.onBoardingFlowSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 37);
      this.onBoardingViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 38);
      this.paymentGratificationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 39);
      this.paymentOfferSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 40);
      this.paymentOfferViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 41);
      this.paymentSummaryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 42);
      this.paymentViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 43);
      this.preferenceSelectionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 44);
      this.promoCodeStatusViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 45);
      this.redeemedRewardViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 46);
      this.referralAndRewardFlowSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 47);
      this.referralScreenViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 48);
      this.rewardsCatalogViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 49);
      this.sMBundlePackViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 50);
      this.sMFlowSharedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 51);
      this.sMTopUpViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 52);
      this.settingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 53);
      this.splashViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 54);
      this.subscriptionManagerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 55);
      this.subscriptionPlansViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 56);
      this.subscriptionSelectedViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 57);
      this.tPSubscriptionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 58);
      this.tPXArchiveViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 59);
      this.ticketSlotViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 60);
      this.ticketingBookingDetailViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 61);
      this.topPicksViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 62);
      this.tpWalletViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 63);
      this.transactionHistoryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 64);
      this.transactionPurchaseViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 65);
      this.transactionSubscriptionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 66);
      this.transactionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 67);
      this.unusedOfferViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 68);
      this.userAddressViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 69);
      this.userFeedHomeViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 70);
      this.userProfileViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 71);
      // The last id, 72, gives 73 providers in total, which matches the expected size the map
      // builder is given.
      this.valuePropProfileViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 72);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on every call, with 73 entries keyed by fully qualified class name. Each
      // typed provider is cast raw so it can stand in for Provider<ViewModel>; a key paired with
      // the wrong provider would therefore fail only when that ViewModel is requested, not when
      // the map is built. Guava's build() throws IllegalArgumentException if two entries share a
      // key. For example, the PaymentViewModel key yields paymentViewModelProvider, whose id 43
      // selects the PaymentViewModel case.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(73).put("com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModel", ((Provider) accountDeactivationViewModelProvider)).put("com.bralatro.timesprimeandroid.base.BaseViewModel", ((Provider) baseViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModel", ((Provider) benefitSearchViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsNewViewModel", ((Provider) benefitsNewViewModelProvider)).put("com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchViewModel", ((Provider) benefitsSearchViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsViewModel", ((Provider) benefitsViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.citySelection.CityViewModel", ((Provider) cityViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.coupons.CouponViewModel", ((Provider) couponViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModel", ((Provider) creditCardApplicationDetailViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardDetailsViewModel", ((Provider) creditCardDetailsViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFilterViewModel", ((Provider) creditCardFilterViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel", ((Provider) creditCardFlowSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardLandingViewModel", ((Provider) creditCardLandingViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModel", ((Provider) creditCardSearchViewModelProvider)).put("com.bralatro.timesprimeandroid.creditCard.viewModels.CreditFormViewModel", ((Provider) creditFormViewModelProvider)).put("com.bralatro.timesprimeandroid.creditReport.CreditScoreViewModel", ((Provider) creditScoreViewModelProvider)).put("com.bralatro.timesprimeandroid.melvoNia.viewModels.MelvoNiaViewModel", ((Provider) melvoNiaViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel", ((Provider) exitAppFlowSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheetSharedViewModel", ((Provider) fragmentContainerBottomSheetSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerViewModel", ((Provider) fragmentContainerViewModelProvider)).put("com.bralatro.timesprimeandroid.tpWallet.GemsHistoryViewModel", ((Provider) gemsHistoryViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessScreenViewModel", ((Provider) gemsSuccessScreenViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel", ((Provider) homeFeedViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSearchViewModel", ((Provider) locationSearchViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionModeSharedViewModel", ((Provider) locationSelectionModeSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionViewModel", ((Provider) locationSelectionViewModelProvider)).put("com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModel", ((Provider) menuGalleryViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationViewModel", ((Provider) microPaymentGratificationViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferViewModel", ((Provider) mysteryOfferViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.saving.NewSavingDetailViewModel", ((Provider) newSavingDetailViewModelProvider)).put("com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsViewModel", ((Provider) newSavingsViewModelProvider)).put("com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel", ((Provider) oDP2SharedViewModelProvider)).put("com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModel", ((Provider) oDP2ViewModelProvider)).put("com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel", ((Provider) offerDetailLiteViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel", ((Provider) offerDetailViewModelProvider)).put("com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModel", ((Provider) offerRedirectionSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessViewModel", ((Provider) olpBundleSuccessViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel", ((Provider) onBoardingFlowSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel", ((Provider) onBoardingViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationViewModel", ((Provider) paymentGratificationViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModel", ((Provider) paymentOfferSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferViewModel", ((Provider) paymentOfferViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel", ((Provider) paymentSummaryViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.PreferenceSelectionViewModel", ((Provider) preferenceSelectionViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.coupons.PromoCodeStatusViewModel", ((Provider) promoCodeStatusViewModelProvider)).put("com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardViewModel", ((Provider) redeemedRewardViewModelProvider)).put("com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel", ((Provider) referralAndRewardFlowSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModel", ((Provider) referralScreenViewModelProvider)).put("com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModel", ((Provider) rewardsCatalogViewModelProvider)).put("com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMBundlePackViewModel", ((Provider) sMBundlePackViewModelProvider)).put("com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel", ((Provider) sMFlowSharedViewModelProvider)).put("com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMTopUpViewModel", ((Provider) sMTopUpViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.bralatro.timesprimeandroid.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionManagerViewModel", ((Provider) subscriptionManagerViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansViewModel", ((Provider) subscriptionPlansViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedViewModel", ((Provider) subscriptionSelectedViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel", ((Provider) tPSubscriptionViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveViewModel", ((Provider) tPXArchiveViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotViewModel", ((Provider) ticketSlotViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailViewModel", ((Provider) ticketingBookingDetailViewModelProvider)).put("com.bralatro.timesprimeandroid.topPicks.TopPicksViewModel", ((Provider) topPicksViewModelProvider)).put("com.bralatro.timesprimeandroid.tpWallet.TpWalletViewModel", ((Provider) tpWalletViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryViewModel", ((Provider) transactionHistoryViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseViewModel", ((Provider) transactionPurchaseViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionViewModel", ((Provider) transactionSubscriptionViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionViewModel", ((Provider) transactionViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel", ((Provider) unusedOfferViewModelProvider)).put("com.bralatro.timesprimeandroid.onboarding.viewmodels.UserAddressViewModel", ((Provider) userAddressViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel", ((Provider) userFeedHomeViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).put("com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileViewModel", ((Provider) valuePropProfileViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty, because none of the ViewModels here is created through an assisted factory. Every
      // entry in the map above is built only from arguments that come from this graph.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves all 73 ViewModel bindings; the id fixed at construction decides which
     * constructor get() runs. It keeps the three component references so that the cases can reach
     * the Application module, the cached NPS manager and the per-ViewModel factory methods.
     */
    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      /**
       * Must be between 0 and 72. The value is only checked when get() runs, and any other number
       * throws AssertionError there.
       */
      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // The cast to T is unchecked and erased at runtime. If an id built a class different from
        // the field's type parameter, the ClassCastException would surface at the caller that
        // receives the object, not inside this method.
        switch (id) {
          case 0: // com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationViewModel 
          // Every case reads the Application from the module held by the application component, at
          // the moment of construction. Id 0 adds a single use case on top of it.
          return (T) new AccountDeactivationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.accountDeactivationUseCase());

          case 1: // com.bralatro.timesprimeandroid.base.BaseViewModel 
          // Needs the Application only, like ids 10, 12, 13, 17, 18, 19, 21, 24, 26, 32, 45, 49,
          // 63, 67, 68 and 71. Building any of these creates no repository and no network object.
          return (T) new BaseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 2: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModel 
          // One of the four cases that take getUserBenefitsUsecase (ids 2, 3, 5 and 70). Each gets
          // its own instance over its own repository.
          return (T) new BenefitSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserBenefitsUsecase());

          case 3: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsNewViewModel 
          return (T) new BenefitsNewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserBenefitsUsecase());

          case 4: // com.bralatro.timesprimeandroid.userfeed.benefits.BenefitsSearchViewModel 
          // npsFeedbackUseCase wraps the cached manager. The first call to any of its callers in a
          // run also creates that manager and the repository it keeps.
          return (T) new BenefitsSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.npsFeedbackUseCase());

          case 5: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitsViewModel 
          return (T) new BenefitsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserBenefitsUsecase());

          case 6: // com.bralatro.timesprimeandroid.presentation.citySelection.CityViewModel 
          // Its two use cases are evaluated left to right, so the cities-list use case and its
          // repository are created before the update-user-detail one.
          return (T) new CityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.citiesListUseCase(), viewModelComponent.updateUserDetailUseCase());

          case 7: // com.bralatro.timesprimeandroid.presentation.coupons.CouponViewModel 
          // Three use cases, so three new repositories per CouponViewModel. preOrderDetailUseCase
          // and initSubscriptionUseCase are also given to PaymentViewModel, but as separate
          // objects.
          return (T) new CouponViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getValidGCsUseCase(), viewModelComponent.preOrderDetailUseCase(), viewModelComponent.initSubscriptionUseCase());

          case 8: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModel 
          // Ids 8, 9 and 11 each call creditCardFlowUseCase, so the application-detail, details
          // and flow-shared ViewModels never hold the same use case object.
          return (T) new CreditCardApplicationDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.creditCardFlowUseCase());

          case 9: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardDetailsViewModel 
          return (T) new CreditCardDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.creditCardFlowUseCase());

          case 10: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFilterViewModel 
          return (T) new CreditCardFilterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 11: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardFlowSharedViewModel 
          return (T) new CreditCardFlowSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.creditCardFlowUseCase());

          case 12: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardLandingViewModel 
          return (T) new CreditCardLandingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 13: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModel 
          return (T) new CreditCardSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 14: // com.bralatro.timesprimeandroid.creditCard.viewModels.CreditFormViewModel 
          return (T) new CreditFormViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.creditReportUseCase());

          case 15: // com.bralatro.timesprimeandroid.creditReport.CreditScoreViewModel 
          // Unlike every other case, the use case is passed before the Application here, matching
          // the order of CreditScoreViewModel's constructor.
          return (T) new CreditScoreViewModel(viewModelComponent.creditReportUseCase(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 16: // com.bralatro.timesprimeandroid.melvoNia.viewModels.MelvoNiaViewModel 
          return (T) new MelvoNiaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.melvoNiaRepository());

          case 17: // com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel 
          return (T) new ExitAppFlowSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 18: // com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheetSharedViewModel 
          return (T) new FragmentContainerBottomSheetSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 19: // com.bralatro.timesprimeandroid.presentation.payment.FragmentContainerViewModel 
          return (T) new FragmentContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 20: // com.bralatro.timesprimeandroid.tpWallet.GemsHistoryViewModel 
          // One of four cases built on referralRewardUseCase (ids 20, 46, 47 and 48).
          return (T) new GemsHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.referralRewardUseCase());

          case 21: // com.bralatro.timesprimeandroid.presentation.payment.GemsSuccessScreenViewModel 
          return (T) new GemsSuccessScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 22: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel 
          // The largest constructor here: the Application plus fourteen dependencies. Evaluated
          // left to right, eleven use cases each build a repository, and npsQuestionnaireUseCase
          // builds a twelfth through its NpsManager. The sixth and seventh arguments both lead to
          // the one cached NpsFeedbackSharedManger, passed once directly and once inside
          // npsFeedbackUseCase. One HomeFeedViewModel therefore costs twelve new repositories,
          // plus one more for the manager if this is the first time it is requested.
          return (T) new HomeFeedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserDetailsUseCase(), viewModelComponent.linkRefereeUseCase(), viewModelComponent.updateUserDetailUseCase(), viewModelComponent.validateCodeUseCase(), viewModelComponent.eventUrlUseCase(), (NpsFeedbackSharedManger) appComponent.provideNpsFeedbackSharedManagerProvider.get(), viewModelComponent.npsFeedbackUseCase(), viewModelComponent.offerLiteUseCase(), viewModelComponent.getUserHomeFeedUseCase(), viewModelComponent.npsQuestionnaireUseCase(), viewModelComponent.storyDataUseCase(), viewModelComponent.initJuspayUseCase(), viewModelComponent.futureActivationUseCase(), viewModelComponent.redirectTransactionUseCase());

          case 23: // com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSearchViewModel 
          // Ids 23, 25, 44 and 69 each receive their own onboardingDataUseCase.
          return (T) new LocationSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.onboardingDataUseCase());

          case 24: // com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionModeSharedViewModel 
          return (T) new LocationSelectionModeSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 25: // com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionViewModel 
          return (T) new LocationSelectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.onboardingDataUseCase());

          case 26: // com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModel 
          return (T) new MenuGalleryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 27: // com.bralatro.timesprimeandroid.presentation.gratification.MicroPaymentGratificationViewModel 
          // One of the nine cases built on getUserDetailsUseCase. Here it is the only dependency
          // besides the Application, as it is in ids 35 and 39.
          return (T) new MicroPaymentGratificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserDetailsUseCase());

          case 28: // com.bralatro.timesprimeandroid.presentation.mysteryOffer.MysteryOfferViewModel 
          // Builds two use cases, so two repositories, for each MysteryOfferViewModel.
          // claimMysteryOfferUseCase is used nowhere else.
          return (T) new MysteryOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.mysteryOfferUseCase(), viewModelComponent.claimMysteryOfferUseCase());

          case 29: // com.bralatro.timesprimeandroid.presentation.saving.NewSavingDetailViewModel 
          // Creates two new repositories, for the savings and user-detail use cases. The third
          // argument reuses the cached NPS manager rather than creating a new one.
          return (T) new NewSavingDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.savingsDetailUseCase(), viewModelComponent.getUserDetailsUseCase(), viewModelComponent.npsFeedbackUseCase());

          case 30: // com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsViewModel 
          return (T) new NewSavingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.npsFeedbackUseCase());

          case 31: // com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel 
          // Takes five use cases. Four of them (cashback, activation request, membership
          // activation and external-subscription update) are also given to OfferDetailViewModel in
          // id 34, but in a different order after the second argument.
          return (T) new ODP2SharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.odp2DetailsUseCase(), viewModelComponent.cashbackCouponUseCase(), viewModelComponent.activationRequestUseCase(), viewModelComponent.membershipActivationUseCase(), viewModelComponent.updateExternalSubscriptionUseCase());

          case 32: // com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2ViewModel 
          // Built from the Application alone, while its shared sibling in id 31 receives the use
          // cases.
          return (T) new ODP2ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 33: // com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel 
          // Seven use cases, so seven repositories per instance. It shares the polling pair with
          // ids 41, 43 and 58, and createSubsOrderUseCase with id 58.
          return (T) new OfferDetailLiteViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.offerLiteUseCase(), viewModelComponent.pollingUseCase(), viewModelComponent.pollingConfigUseCase(), viewModelComponent.initJuspayUseCase(), viewModelComponent.paymentOrderDetailUseCase(), viewModelComponent.redirectTransactionMetaUseCase(), viewModelComponent.createSubsOrderUseCase());

          case 34: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.OfferDetailViewModel 
          // Seven use cases. In this case membershipActivationUseCase comes before
          // activationRequestUseCase, the reverse of their order in id 31.
          return (T) new OfferDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.offerDetailUseCase(), viewModelComponent.cashbackCouponUseCase(), viewModelComponent.eventUrlUseCase(), viewModelComponent.membershipActivationUseCase(), viewModelComponent.activationRequestUseCase(), viewModelComponent.updateCouponStateUseCase(), viewModelComponent.updateExternalSubscriptionUseCase());

          case 35: // com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModel 
          // Uses the same single dependency as ids 27 and 39: getUserDetailsUseCase.
          return (T) new OfferRedirectionSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserDetailsUseCase());

          case 36: // com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessViewModel 
          return (T) new OlpBundleSuccessViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.olpBundleDetailUseCase());

          case 37: // com.bralatro.timesprimeandroid.onboarding.viewmodels.OnBoardingFlowSharedViewModel 
          // Four use cases. Three of them (login, user details and event dump) also appear in
          // Splash, id 54, in a different order.
          return (T) new OnBoardingFlowSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.loginUseCase(), viewModelComponent.getUserDetailsUseCase(), viewModelComponent.eventDumpUseCase(), viewModelComponent.updateUserDetailUseCase());

          case 38: // com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel 
          // One of three cases taking validateCodeUseCase (ids 22, 38 and 72).
          return (T) new OnBoardingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.validateCodeUseCase());

          case 39: // com.bralatro.timesprimeandroid.presentation.gratification.PaymentGratificationViewModel 
          return (T) new PaymentGratificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserDetailsUseCase());

          case 40: // com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferSharedViewModel 
          // Takes the same detail and order use cases as id 41, but as separate objects, so this
          // shared ViewModel and the PaymentOffer screen do not share use case state.
          return (T) new PaymentOfferSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.paymentOfferDetailUseCase(), viewModelComponent.paymentOfferOrderUseCase());

          case 41: // com.bralatro.timesprimeandroid.presentation.paymentOffer.PaymentOfferViewModel 
          // Eight use cases, so eight new repositories for each PaymentOfferViewModel.
          // paymentOfferCtaUseCase appears only here.
          return (T) new PaymentOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.paymentOfferDetailUseCase(), viewModelComponent.paymentOfferCtaUseCase(), viewModelComponent.pollingUseCase(), viewModelComponent.pollingConfigUseCase(), viewModelComponent.initJuspayUseCase(), viewModelComponent.paymentOrderDetailUseCase(), viewModelComponent.redirectTransactionMetaUseCase(), viewModelComponent.paymentOfferOrderUseCase());

          case 42: // com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel 
          // Shares the ticketBookingUseCase type with id 61; each case gets its own instance.
          return (T) new PaymentSummaryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.ticketBookingUseCase());

          case 43: // com.bralatro.timesprimeandroid.presentation.payment.PaymentViewModel 
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.initJuspayUseCase(), viewModelComponent.initSubscriptionUseCase(), viewModelComponent.preOrderDetailUseCase(), viewModelComponent.createOrderUseCase(), viewModelComponent.paymentOrderDetailUseCase(), viewModelComponent.redirectTransactionMetaUseCase(), viewModelComponent.pollingUseCase(), viewModelComponent.pollingConfigUseCase(), viewModelComponent.redirectTransactionUseCase());

          case 44: // com.bralatro.timesprimeandroid.onboarding.viewmodels.PreferenceSelectionViewModel 
          return (T) new PreferenceSelectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.onboardingDataUseCase());

          case 45: // com.bralatro.timesprimeandroid.presentation.coupons.PromoCodeStatusViewModel 
          return (T) new PromoCodeStatusViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 46: // com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardViewModel 
          return (T) new RedeemedRewardViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.referralRewardUseCase());

          case 47: // com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel 
          return (T) new ReferralAndRewardFlowSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserDetailsUseCase(), viewModelComponent.referralRewardUseCase());

          case 48: // com.bralatro.timesprimeandroid.referral.viewModels.ReferralScreenViewModel 
          return (T) new ReferralScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.referralRewardUseCase());

          case 49: // com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModel 
          return (T) new RewardsCatalogViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 50: // com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMBundlePackViewModel 
          // The first of six cases built on subscriptionManagementUseCase (ids 50, 51, 52, 55, 56
          // and 57).
          return (T) new SMBundlePackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionManagementUseCase());

          case 51: // com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMFlowSharedViewModel 
          return (T) new SMFlowSharedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionManagementUseCase());

          case 52: // com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel.SMTopUpViewModel 
          return (T) new SMTopUpViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionManagementUseCase());

          case 53: // com.bralatro.timesprimeandroid.presentation.settings.SettingsViewModel 
          // Three use cases. initJuspayUseCase is the one it shares with the payment-related
          // cases.
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.turnOffAutoDebitUseCase(), viewModelComponent.initJuspayUseCase(), viewModelComponent.processSavedPaymentsUseCase());

          case 54: // com.bralatro.timesprimeandroid.splash.SplashViewModel 
          // Five use cases in this order: slot result, event dump, login, user details, init
          // subscription. Each call therefore creates five repositories.
          return (T) new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.slotResultUseCase(), viewModelComponent.eventDumpUseCase(), viewModelComponent.loginUseCase(), viewModelComponent.getUserDetailsUseCase(), viewModelComponent.initSubscriptionUseCase());

          case 55: // com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionManagerViewModel 
          return (T) new SubscriptionManagerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionManagementUseCase());

          case 56: // com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansViewModel 
          return (T) new SubscriptionPlansViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionManagementUseCase());

          case 57: // com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionSelectedViewModel 
          // The only subscription case with two use cases. The delete-subscription one comes
          // first.
          return (T) new SubscriptionSelectedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.deleteSubscriptionUseCase(), viewModelComponent.subscriptionManagementUseCase());

          case 58: // com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel 
          // Seven use cases. The polling pair and initJuspayUseCase are shared in type with ids
          // 33, 41 and 43.
          return (T) new TPSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.preOrderAndGcUseCase(), viewModelComponent.pollingUseCase(), viewModelComponent.pollingConfigUseCase(), viewModelComponent.redirectTransactionUseCase(), viewModelComponent.initJuspayUseCase(), viewModelComponent.paymentOrderDetailUseCase(), viewModelComponent.createSubsOrderUseCase());

          case 59: // com.bralatro.timesprimeandroid.presentation.tpxarchives.TPXArchiveViewModel 
          return (T) new TPXArchiveViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.tpxArchiveUseCase());

          case 60: // com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotViewModel 
          return (T) new TicketSlotViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.ticketingSlotUseCase());

          case 61: // com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailViewModel 
          return (T) new TicketingBookingDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.ticketBookingUseCase());

          case 62: // com.bralatro.timesprimeandroid.topPicks.TopPicksViewModel 
          return (T) new TopPicksViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.npsFeedbackUseCase());

          case 63: // com.bralatro.timesprimeandroid.tpWallet.TpWalletViewModel 
          return (T) new TpWalletViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 64: // com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionHistoryViewModel 
          return (T) new TransactionHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.subscriptionDetailsUseCase());

          case 65: // com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseViewModel 
          // Ids 65 and 66 take the same two use cases in the same order. Only the ViewModel class
          // differs between them.
          return (T) new TransactionPurchaseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.transactionListUseCase(), viewModelComponent.transactionOrderDetailUseCase());

          case 66: // com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionViewModel 
          return (T) new TransactionSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.transactionListUseCase(), viewModelComponent.transactionOrderDetailUseCase());

          case 67: // com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionViewModel 
          return (T) new TransactionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 68: // com.bralatro.timesprimeandroid.presentation.unusedOffer.UnusedOfferViewModel 
          return (T) new UnusedOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 69: // com.bralatro.timesprimeandroid.onboarding.viewmodels.UserAddressViewModel 
          return (T) new UserAddressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.onboardingDataUseCase());

          case 70: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserFeedHomeViewModel 
          // Seven use cases, making it the widest feed case after HomeFeed.
          // getUserHomeFeedUseCase, getUserBenefitsUsecase and tpxArchiveUseCase also appear in
          // other cases.
          return (T) new UserFeedHomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.getUserHomeFeedUseCase(), viewModelComponent.paymentOffersUseCase(), viewModelComponent.getUserBenefitsUsecase(), viewModelComponent.referralCampaignUseCase(), viewModelComponent.tpxArchiveUseCase(), viewModelComponent.missingOffersUseCase(), viewModelComponent.getBannerViewportUseCase());

          case 71: // com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.UserProfileViewModel 
          return (T) new UserProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 72: // com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropProfileViewModel 
          // Three use cases: validate code, link referee and user details. The first two are
          // shared in type only with HomeFeed, id 22.
          return (T) new ValuePropProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.validateCodeUseCase(), viewModelComponent.linkRefereeUseCase(), viewModelComponent.getUserDetailsUseCase());

          // Reached only for an id outside 0 to 72. initialize() assigns none, so hitting this
          // means an id and its case have drifted apart.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a fragment component beneath a fixed activity component. The caller supplies just the
   * Fragment.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppFragmentComponent build() {
      // build() throws IllegalStateException until a fragment has been given. The component that
      // follows keeps only its parent references.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Fragment-level component. Its inject methods all have empty bodies, and ViewModel creation is
   * handed to the parent activity component.
   */
  private static final class FragmentComponentImpl extends AppFragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment uses the same ViewModel key set as its
      // host activity. Each call still returns a new factory with its own ViewModel component
      // builder.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * This and every following fragment inject method has an empty body. A call leaves the
     * fragment unchanged.
     */
    @Override
    public void injectAccountDeactivationAcknowledgementFragment(
        AccountDeactivationAcknowledgementFragment arg0) {
    }

    @Override
    public void injectAccountDeactivationDisclaimerFragment(
        AccountDeactivationDisclaimerFragment arg0) {
    }

    @Override
    public void injectAddPanNumberFragment(AddPanNumberFragment arg0) {
    }

    @Override
    public void injectBenefitsFragment(BenefitsFragment arg0) {
    }

    @Override
    public void injectBenefitsNewFragment(BenefitsNewFragment arg0) {
    }

    @Override
    public void injectBenefitsSearchNewFragment(BenefitsSearchNewFragment arg0) {
    }

    @Override
    public void injectCouponDrawerFragment(CouponDrawerFragment arg0) {
    }

    @Override
    public void injectCreditCardApplicationDetailsFragment(
        CreditCardApplicationDetailsFragment arg0) {
    }

    @Override
    public void injectCreditCardDetailsFragment(CreditCardDetailsFragment arg0) {
    }

    @Override
    public void injectCreditCardFilterFragment(CreditCardFilterFragment arg0) {
    }

    @Override
    public void injectCreditCardFormFragment(CreditCardFormFragment arg0) {
    }

    @Override
    public void injectCreditCardLandingFragment(CreditCardLandingFragment arg0) {
    }

    @Override
    public void injectCreditCardSearchFragment(CreditCardSearchFragment arg0) {
    }

    @Override
    public void injectCreditReportDetailsFragment(CreditReportDetailsFragment arg0) {
    }

    @Override
    public void injectCreditReportVerifyOtpFragment(CreditReportVerifyOtpFragment arg0) {
    }

    @Override
    public void injectCreditScoreUserConsentFragment(CreditScoreUserConsentFragment arg0) {
    }

    @Override
    public void injectMelvoNiaFragment(MelvoNiaFragment arg0) {
    }

    @Override
    public void injectExitAppConfirmationFragment(ExitAppConfirmationFragment arg0) {
    }

    @Override
    public void injectGemsCatalogFragment(GemsCatalogFragment arg0) {
    }

    @Override
    public void injectGemsHistoryFragment(GemsHistoryFragment arg0) {
    }

    @Override
    public void injectGemsReferralCatalogFragment(GemsReferralCatalogFragment arg0) {
    }

    @Override
    public void injectGemsSuccessFragment(GemsSuccessFragment arg0) {
    }

    @Override
    public void injectLocationModeSelectionFragment(LocationModeSelectionFragment arg0) {
    }

    @Override
    public void injectLocationSearchFragment(LocationSearchFragment arg0) {
    }

    @Override
    public void injectLocationSelectionFragment(LocationSelectionFragment arg0) {
    }

    @Override
    public void injectMenuGalleryFragment(MenuGalleryFragment arg0) {
    }

    @Override
    public void injectMenuImageViewFragment(MenuImageViewFragment arg0) {
    }

    @Override
    public void injectMysteryGiftFragment(MysteryGiftFragment arg0) {
    }

    @Override
    public void injectMysteryJourneyFragment(MysteryJourneyFragment arg0) {
    }

    @Override
    public void injectMysterySorryFragment(MysterySorryFragment arg0) {
    }

    @Override
    public void injectMysteryThankFragment(MysteryThankFragment arg0) {
    }

    @Override
    public void injectODP2Fragment(ODP2Fragment arg0) {
    }

    @Override
    public void injectOdpLiteFragment(OdpLiteFragment arg0) {
    }

    @Override
    public void injectOfferDetailsFragment(OfferDetailsFragment arg0) {
    }

    @Override
    public void injectOfferRedirectionBaseFragment(OfferRedirectionBaseFragment arg0) {
    }

    @Override
    public void injectOlpBundleSuccessFragment(OlpBundleSuccessFragment arg0) {
    }

    @Override
    public void injectPaymentOfferDetailFragment(PaymentOfferDetailFragment arg0) {
    }

    @Override
    public void injectPaymentSummaryFragment(PaymentSummaryFragment arg0) {
    }

    @Override
    public void injectPreferenceSelectionFragment(PreferenceSelectionFragment arg0) {
    }

    @Override
    public void injectQuickTipBottomSheetFragment(QuickTipBottomSheetFragment arg0) {
    }

    @Override
    public void injectRedeemErrorPopUpFragment(RedeemErrorPopUpFragment arg0) {
    }

    @Override
    public void injectRedeemedRewardsFragment(RedeemedRewardsFragment arg0) {
    }

    @Override
    public void injectReferralScreenFragment(ReferralScreenFragment arg0) {
    }

    @Override
    public void injectReferralStatusBottomSheetFragment(ReferralStatusBottomSheetFragment arg0) {
    }

    @Override
    public void injectRewardsCatalogFragment(RewardsCatalogFragment arg0) {
    }

    @Override
    public void injectSMBundlePackFragment(SMBundlePackFragment arg0) {
    }

    @Override
    public void injectSMLandingFragment(SMLandingFragment arg0) {
    }

    @Override
    public void injectSMTopUpFragment(SMTopUpFragment arg0) {
    }

    @Override
    public void injectTicketSlotFragment(TicketSlotFragment arg0) {
    }

    @Override
    public void injectTicketUserDetailFragment(TicketUserDetailFragment arg0) {
    }

    @Override
    public void injectTicketingBookingDetailFragment(TicketingBookingDetailFragment arg0) {
    }

    @Override
    public void injectTimingsFragment(TimingsFragment arg0) {
    }

    @Override
    public void injectTransactionPurchaseFragment(TransactionPurchaseFragment arg0) {
    }

    @Override
    public void injectTransactionSubscriptionFragment(TransactionSubscriptionFragment arg0) {
    }

    @Override
    public void injectUserAddressFragment(UserAddressFragment arg0) {
    }

    @Override
    public void injectUserAddressSuccessFragment(UserAddressSuccessFragment arg0) {
    }

    @Override
    public void injectUserFeedHomeFragment(UserFeedHomeFragment arg0) {
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment arg0) {
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along, so views built from it sit under both the fragment
      // and the activity.
      return new ViewWithFragmentCBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }
  }

  /**
   * Builds a view component nested under a fragment. All four parents are fixed when the builder
   * is created; only the View is supplied by the caller.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private View view;

    private ViewWithFragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws NullPointerException here.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      // build() throws IllegalStateException if no view was given. The component keeps parent
      // references only.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Holds only parent references. It adds no bindings of its own, and the View passed to it is not
   * stored.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds a view component directly under an activity, with no fragment between them.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private View view;

    private ViewCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      // build() throws IllegalStateException if no view was given.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Holds parent references only. It has no bindings, and the View argument is not kept.
   */
  private static final class ViewComponentImpl extends ViewComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final ViewComponentImpl viewComponent = this;

    private ViewComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builds a service component whose only parent is the application component. The caller supplies
   * the Service.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // build() throws IllegalStateException until a service is set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  /**
   * Keeps only the application component reference. There are no service-level bindings, and the
   * Service is not stored.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponent = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Root of the graph, created by the builder. It owns the two modules and four DoubleCheck-cached
   * providers, which every lower component reaches through its appComponent reference.
   */
  private static final class AppComponentImpl extends BralaTroApplicationComponent {
    /**
     * Read by all four app-level switch cases. It is the same object the builder held, including a
     * default one that build() created.
     */
    private final NetModule netModule;

    /**
     * Read by every ViewModel case to obtain the Application.
     */
    private final ApplicationContextModule applicationContextModule;

    private final AppComponentImpl appComponent = this;

    /**
     * After the first get() builds Retrofit from the NetModule, later calls return that same
     * instance.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Built from the cached Retrofit. Every BralaTroApiClient, and therefore every repository,
     * wraps this one service object.
     */
    private Provider<BralaTroAPIService> provideBralaTroAPIServiceProvider;

    /**
     * Built from the NetModule alone, without going through the cached Retrofit.
     */
    private Provider<TpxArchiveApi> provideTpxArchiveApiProvider;

    /**
     * Cached for the whole application component. It is read directly by HomeFeedViewModel and
     * inside every npsFeedbackUseCase, so all of those see one manager.
     */
    private Provider<NpsFeedbackSharedManger> provideNpsFeedbackSharedManagerProvider;

    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
        NetModule netModuleParam) {
      // Both modules are stored before initialize(). The switching providers read them lazily from
      // these fields, so they must be set before any provider is first called.
      this.applicationContextModule = applicationContextModuleParam;
      this.netModule = netModuleParam;
      initialize(applicationContextModuleParam, netModuleParam);

    }

    private BralaTroApiClient bralaTroAPI() {
      // Both services come from DoubleCheck providers. Every BralaTroApiClient built here therefore
      // wraps the same two service objects, even though the wrapper itself is new each time.
      return new BralaTroApiClient((BralaTroAPIService) provideBralaTroAPIServiceProvider.get(), (TpxArchiveApi) provideTpxArchiveApiProvider.get());
    }

    /**
     * Builds a new repository and a new BralaTroApiClient wrapper on every call. Any state a
     * repository keeps lives only as long as the object holding it. What is shared app-wide is the
     * cached Retrofit, BralaTroAPIService, TpxArchiveApi and NpsFeedbackSharedManger underneath.
     */
    private BralaTroRepositoryImpl bralaTroRepositoryImpl() {
      return new BralaTroRepositoryImpl(bralaTroAPI());
    }

    /**
     * The ids are not in field order: the API service is id 0 and Retrofit is id 1. Only the id
     * inside each SwitchingProvider matters. The order of assignment here does not, because no
     * provider runs until all four fields are set.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final NetModule netModuleParam) {
      // Worked trace: the first get() on the NPS provider runs case 3. That case builds a
      // repository, whose API client asks the service provider (case 0), which in turn asks this
      // Retrofit provider (case 1). Later calls on any of the four providers return the cached
      // objects.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 1));
      this.provideBralaTroAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<BralaTroAPIService>(appComponent, 0));
      this.provideTpxArchiveApiProvider = DoubleCheck.provider(new SwitchingProvider<TpxArchiveApi>(appComponent, 2));
      this.provideNpsFeedbackSharedManagerProvider = DoubleCheck.provider(new SwitchingProvider<NpsFeedbackSharedManger>(appComponent, 3));
    }

    @Override
    public void injectBralaTroApplication(BralaTroApplication arg0) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set binds no value for this Hilt flag, so the library's default behaviour for
      // fragment contexts applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call. Each retained component built from it is independent
      // and caches its own lifecycle.
      return new ActivityRetainedCBuilder(appComponent);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder on each call, tied to this application component.
      return new ServiceCBuilder(appComponent);
    }

    /**
     * Serves the four app-level bindings by id. Every instance is wrapped in DoubleCheck, so each
     * case's body runs at most once per application component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.bralatro.timesprimeandroid.data.api.BralaTroAPIService 
          // Fetches Retrofit through its cached provider. The service and the Retrofit it was made
          // from are therefore tied to the same instance for the whole run.
          return (T) BralaTroAPIModule_ProvideBralaTroAPIServiceFactory.provideBralaTroAPIService(appComponent.netModule, (Retrofit) appComponent.provideRetrofitProvider.get());

          case 1: // retrofit2.Retrofit 
          // Depends only on the NetModule. This is the first object built the first time any
          // repository is created.
          return (T) RetrofitModule_ProvideRetrofitFactory.provideRetrofit(appComponent.netModule);

          case 2: // com.bralatro.timesprimeandroid.data.api.TpxArchiveApi 
          // Does not read the Retrofit provider, so creating this archive service leaves Retrofit
          // untouched until the main service needs it.
          return (T) ThirdPartyServiceModule_ProvideThirdPartyServiceFactory.provideThirdPartyService(appComponent.netModule);

          case 3: // com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger 
          // The repository made here is kept by the cached manager for the life of the application
          // component. This is unlike the per-call repositories handed to use cases. A change to
          // what BralaTroRepositoryImpl holds therefore affects this instance for the whole run.
          return (T) NpsFeedbackModule_ProvideNpsFeedbackSharedManagerFactory.provideNpsFeedbackSharedManager(appComponent.netModule, appComponent.bralaTroRepositoryImpl());

          // Only ids 0 to 3 are assigned in initialize(). Any other id would mean a provider was
          // created without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the application component and the activity and ViewModel components. Each
   * instance owns one cached ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityComponentHolder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * Set once in initialize(). The DoubleCheck keeps one lifecycle object for the life of this
     * component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponent = appComponent;

      // The SavedStateHandleHolder is passed on here. The only provider created in this component
      // is the lifecycle one.
      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component made from it shares this
      // retained component as its parent.
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same object on every call for this component, because of the DoubleCheck
      // wrapper set up in initialize().
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single binding, id 0, for the retained lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a factory that takes no argument. A new one is made once per
          // retained component, the first time it is requested.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is used, so any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
