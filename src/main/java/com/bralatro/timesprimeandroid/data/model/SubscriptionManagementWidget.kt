/*
 * Carries a parcelable subscription-management section: internal and external subscription groups,
 * a footer call to action, titles and optional viewports.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SubscriptionManagementWidget(
    var externalSubscription: ExternalSubscription?,
    @field:SerializedName("footerCta")
    var footerCta: CtaDetails?,
    var internalSubscription: InternalSubscription?,
    var title: String?,
    var subTitle: String? = null,
    var viewports: ArrayList<Viewports>? = null
) : Parcelable {

    // True when there are no bundled, default or user subscriptions to show
    fun isSMAllListEmpty(): Boolean {
        // A group counts as empty when it, or its list, is null or empty; all three checks must
        // pass, so any one non-empty list gives false.
        return (internalSubscription == null || internalSubscription?.bundledSubscriptions.isNullOrEmpty()) &&
                (externalSubscription == null || externalSubscription?.defaultSubscriptions.isNullOrEmpty()) &&
                (externalSubscription == null || externalSubscription?.userSubscriptions.isNullOrEmpty())
    }
}
