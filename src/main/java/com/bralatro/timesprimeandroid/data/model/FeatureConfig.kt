/*
 * Holds feature switches and tuning values, all mutable. Only maxInboxSizeAllowed and
 * rewardMessage must be given at construction; every other field has a default, and the nullable
 * ones can still be set to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class FeatureConfig (
  var maxInboxSizeAllowed: Int
  ,var isHeroBannerEnabled: Boolean = false
  ,var gifSupportEnabled: Boolean? = false
  ,var subscriptionManagementEnabled: Boolean? = false
  ,var isAsyncPaymentPurchasedToAcknowledgeEnabled: Boolean? = false
  ,var thresholdWaitTimeForGpsLocationFetchInMs: Long? = 10000
  ,var topNavigationWidgetEnabled: Boolean? = false
  ,var rewardMessage: String?
  ,var splashDelayTimer: Long? = 1250
  ,var referralRewardWidget: Boolean? = false
  ,var gemsWidgetEnabled: Boolean? = false
  ,var shouldShowDeleteUserButton: Boolean? = false
  ,var isCleverTapEnabled: Boolean? = true
)
