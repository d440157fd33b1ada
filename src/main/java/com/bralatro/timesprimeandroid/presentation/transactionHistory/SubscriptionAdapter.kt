/*
 * Binds each subscription to a list row: order reference, title-cased status with its color, date,
 * plan label, price and a logo backed by a placeholder. Implementing LoadMoreModule adds the
 * adapter library's paging support.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.SubscriptionDTO
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrlWithTpPlaceholder
import org.apache.commons.lang3.StringUtils

class SubscriptionAdapter(layoutResId: Int, data: List<SubscriptionDTO>) : BaseQuickAdapter<SubscriptionDTO, BaseViewHolder>(layoutResId, data as MutableList<SubscriptionDTO>) , LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: SubscriptionDTO) {
        with(item){
            val order = this.order
            helper.setText(R.id.order_id, order?.id)
            helper.setText(R.id.label, UiUtils.getInstance().toTitleCase(this.status))
            helper.setText(R.id.plan_duration, this.date)
            helper.setText(R.id.plan_name, this.label)
            helper.setText(R.id.price, this.price)
            // Overwrites the id set earlier, so the row shows the order's display value, or null
            // when there is no order.
            helper.setText(R.id.order_id, this.order?.displayValue)
            // The status color changes only for a non-empty code; otherwise the label keeps its
            // layout color.
            if(this.statusColorCode != null && statusColorCode!!.isNotEmpty()){
                helper.setTextColor(R.id.label, Color.parseColor(this.statusColorCode?:"#ffb000"))
            }
            val logo = this.logo ?: ""
            var path = logo
            // Appends .png when the logo contains neither extension anywhere in it: "brand"
            // becomes "brand.png", "brand.jpg" stays as it is, and a blank logo is passed on
            // unchanged.
            if (StringUtils.isNotBlank(logo) && !logo.contains(".png") && !logo.contains(".jpg")) {
                path = "$logo.png"
            }
            helper.getView<ImageView>(R.id.logo).loadUrlWithTpPlaceholder(
                path,
                KtxUtils.getPlaceholderImageForTransaction(),
            )
        }
    }
}
