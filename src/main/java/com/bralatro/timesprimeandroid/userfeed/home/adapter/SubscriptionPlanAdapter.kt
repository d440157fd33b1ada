/*
 * Binds subscription plans into cards through BaseQuickAdapter. Each card shows the plan's name,
 * price, duration label and attribute details, and takes a background color shared by all cards. A
 * checked plan gets a white stroke of width 5.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.views.PlanDetailItemView

class SubscriptionPlanAdapter(layoutResId: Int, offerDtoList: List<SubscriptionPlanDetails>?) :
    BaseQuickAdapter<SubscriptionPlanDetails, BaseViewHolder>(
        layoutResId,
        offerDtoList as MutableList<SubscriptionPlanDetails>?
    ) {

    private var cardBgColor = ""
    /**
     * Only cards bound after this call use the new color; cards already on screen keep the old one
     * until they are rebound.
     */
    fun setBgColor(bgColor: String) {
        cardBgColor = bgColor
    }

    override fun convert(holder: BaseViewHolder, item: SubscriptionPlanDetails) {
        holder.setText(R.id.nameTv, item.name)
        holder.setText(R.id.priceTv, item.price)
        holder.setText(R.id.durationLabelTv, item.duration?.label)
        val cardView = holder.getView<MaterialCardView>(R.id.cardView)
        with(KtxUtils) {
            setCompanyColorInt(cardView,
                parseColorWithDefaultColorHandling(context, cardBgColor)
            )
        }
        val planDetailItemView = holder.getView<PlanDetailItemView>(R.id.planDetailView)
        // With null attributes, setData is skipped and the detail view keeps whatever it last
        // showed.
        item.attributes?.let { planDetailItemView.setData(it) }
        // A null isChecked counts as unchecked.
        if (item.isChecked == true) {
            cardView.strokeWidth = 5
            cardView.setStrokeColor(KtxUtils.parseColorWithDefaultColorHandling(context, "#ffffff"))
        } else {
            // The stroke is reset explicitly because a recycled holder may still carry the stroke
            // of a previously checked plan.
            cardView.strokeWidth = 0
        }
    }
}
