/*
 * Binds a flat list of subscriptions into one given layout, filling the title, a
 * status/description line, logo, an optional status icon, and either an activate button or an
 * arrow. Taps on activateBtn reach the adapter's child-click listener, which is registered in
 * init.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setCircularImage

class SubscriptionOfferAdapter(  layoutResId: Int,offerDtoList: List<UserSubscription>?) :
    BaseQuickAdapter<UserSubscription, BaseViewHolder>( layoutResId,offerDtoList as MutableList<UserSubscription>?) {

    init {
        addChildClickViewIds(R.id.activateBtn)
    }

    protected override fun convert(holder: BaseViewHolder, item: UserSubscription) {
        holder.setText(R.id.offerNameTv,item.title)
        // Reset to visible before deciding, since a recycled row may have hidden it. Status and
        // description are joined with no separator, and the line is hidden only when both are
        // null.
        holder.setVisible(R.id.plan_duration,true)
        if (item.status!=null){
            if (item.description!=null){
                holder.setText(R.id.plan_duration,item.status+item.description)
            }else{
                holder.setText(R.id.plan_duration,item.status)
            }
        }else{
            if (item.description!=null){
                holder.setText(R.id.plan_duration,item.description)
            }else{
                holder.setVisible(R.id.plan_duration,false)
            }

        }


        holder.getView<ImageView>(R.id.logo).setCircularImage(item.logo)
        val statusIcon : ImageView = holder.getView(R.id.icStatus)
        // A null or empty URL sets the icon to GONE, so it takes no space.
        if (item.statusIcon != null && item.statusIcon!!.isNotEmpty()){
            statusIcon.visibility = View.VISIBLE
            loadUrl(statusIcon,item.statusIcon)
        }else{
            statusIcon .visibility = View.GONE
        }

        // There is no profile check here: every row without a non-empty CTA label shows the arrow.
        if (item.cta!=null && item.cta!!.label!=null && item.cta!!.label!!.isNotEmpty()){
            holder.setVisible(R.id.activateBtn,true)
            holder.setText(R.id.activateBtn,item.cta?.label)
            holder.setGone(R.id.arrowIv,true)
        }else{
            holder.setGone(R.id.activateBtn,true)
            holder.setVisible(R.id.arrowIv,true)
        }

    }
}
