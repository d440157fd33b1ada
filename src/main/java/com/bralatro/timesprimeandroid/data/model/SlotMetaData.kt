/*
 * Groups per-feature settings in one mutable holder: each section object starts as null, the flags
 * start as false but are nullable and so may also be null, and the waiting time starts as null, so
 * every reader must handle missing values.
 */
package com.bralatro.timesprimeandroid.data.model

/**
 * Every parameter has a default, so SlotMetaData() builds with no arguments, and the data class's
 * equals, hashCode and copy cover all twenty-two properties.
 */
data class SlotMetaData(
    var onboarding: OnBoardingSlotData? = null,
    var login: LoginSlotData? = null,
    var supportDetail: SupportSlotData? = null,
    var city: CitySlotData? = null,
    var forceUpgrade: ForceUpgradeSlotData? = null,
    var savingsLedger: SavingLedgerSlotData? = null,
    var creditScoreFlow: CreditScoreFlowSlotData? = null,
    var successScreen: SuccessScreenSlotData? = null,
    var serverConfig: ServerConfigSlotData? = null,
    var ratingPromptConfig: RatingSlotData? = null,
    var referral: ReferralSlotData? = null,
    var userFeedData: UserFeedSlotData? = null,
    var exclusiveBenefits: ExclusiveBenefitsSlotData? = null,
    var profile: ProfileSlotData? = null,
    var blackListedVariantSlot: BlackListedVariantSlot? = null,
    var paymentsData: PaymentsDataSlot? = null,
    var isStoryEnabled: Boolean? = false,
    var missingOutWidget: Boolean? = false,
    var melvoNiaWidget: Boolean? = false,
    var isPreInitJuspaySDK: Boolean? = false,
    var waitingTimeAfterFeedAPI: Long? = null,
    var featureConfig: FeatureConfig? = null
)
