/*
 * Binds subscription rows for a multi-type list, picking the top, middle or bottom layout by each
 * item's type and filling the same view IDs in each. The library calls convert for every bound
 * row; it fills the title, a status/description line, logo, an optional status icon, either an
 * activate button or an arrow, and an optional HTML caption. The user details kept from
 * construction are read only for rows without a CTA label.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setCircularImage

class BundleSubscriptionAdapter(
    data: MutableList<BundleSubsMultiItem>,
    userDetailsResponse: GetUserDetailsResponse?
) : BaseMultiItemQuickAdapter<BundleSubsMultiItem, BaseViewHolder>(data) {
    /**
     * Assigned in init; when null, rows without a CTA label show the arrow.
     */
    private val userDetailsResponse: GetUserDetailsResponse?
    protected override fun convert(holder: BaseViewHolder, item: BundleSubsMultiItem) {
        holder.setText(R.id.offerNameTv, item.userSubscription.title)
        // Reset to visible first, because a recycled row may have been hidden by an earlier item.
        holder.setVisible(R.id.plan_duration, true)
        // Status and description are concatenated with no separator; the line is hidden only when
        // both are null.
        if (item.userSubscription.status != null) {
            if (item.userSubscription.description != null) {
                holder.setText(
                    R.id.plan_duration,
                    item.userSubscription.status + item.userSubscription.description
                )
            } else {
                holder.setText(R.id.plan_duration, item.userSubscription.status)
            }
        } else {
            if (item.userSubscription.description != null) {
                holder.setText(R.id.plan_duration, item.userSubscription.description)
            } else {
                holder.setVisible(R.id.plan_duration, false)
            }
        }
        holder.getView<ImageView>(R.id.logo).setCircularImage(item.userSubscription.logo)
        val statusIcon: ImageView = holder.getView(R.id.icStatus)
        if (item.userSubscription.statusIcon != null && item.userSubscription.statusIcon!!.length > 0) {
            statusIcon.visibility = View.VISIBLE
            loadUrl(statusIcon, item.userSubscription.statusIcon)
        } else {
            statusIcon.visibility = View.GONE
        }
        // A non-empty CTA label shows the activate button and hides the arrow; in every other case
        // the button is gone.
        if (item.userSubscription.cta?.label != null && item.userSubscription.cta?.label!!.length > 0) {
            holder.setVisible(R.id.activateBtn, true)
            holder.setText(R.id.activateBtn, item.userSubscription.cta?.label)
            holder.setGone(R.id.arrowIv, true)
        } else {
            // Only a primeProfile of exactly 0 also hides the arrow; a null response, null
            // details, or a null or other profile value shows it.
            if (userDetailsResponse != null && userDetailsResponse?.userDetailsResponse != null && userDetailsResponse?.userDetailsResponse!!
                    .primeProfile != null && userDetailsResponse?.userDetailsResponse!!.primeProfile == 0
            ) {
                holder.setGone(R.id.activateBtn, true)
                holder.setGone(R.id.arrowIv, true)
            } else {
                holder.setGone(R.id.activateBtn, true)
                holder.setVisible(R.id.arrowIv, true)
            }
        }
        // Hidden up front, then shown only for a non-empty caption, which is parsed as HTML with
        // flag 0 (legacy mode).
        holder.setGone(R.id.captionTv, true)
        if (item.userSubscription.caption != null && item.userSubscription.caption!!.length > 0) {
            holder.setVisible(R.id.captionTv, true)
            if (item.userSubscription.caption != null) {
                holder.setText(R.id.captionTv, HtmlCompat.fromHtml(item.userSubscription.caption!!, 0))
            }
        } else {
            holder.setGone(R.id.captionTv, true)
        }
    }

    init {
        this.userDetailsResponse = userDetailsResponse;
        // Rows are inflated from the layout registered for their item type.
        addItemType(BundleSubsMultiItem.TOP_VIEW, R.layout.top_subscription_offer_item_layout)
        addItemType(BundleSubsMultiItem.MIDDLE_VIEW, R.layout.subscription_offer_item_layout)
        addItemType(BundleSubsMultiItem.BOTTOM_VIEW, R.layout.bottom_subscription_offer_item_layout)
        // Taps on activateBtn go to the adapter's child-click listener instead of the row click.
        addChildClickViewIds(R.id.activateBtn)
    }
}
