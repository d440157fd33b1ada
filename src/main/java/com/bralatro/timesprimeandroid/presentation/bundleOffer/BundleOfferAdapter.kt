/*
 * Binds each BundleOffer to a list row built from the given layout, filling in its display name,
 * its description and its logo image.
 */
package com.bralatro.timesprimeandroid.presentation.bundleOffer

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.BundleOffer
import com.bralatro.timesprimeandroid.utils.setBoxImageFromURL

/**
 * data must be null or a MutableList at runtime, because it is cast to MutableList before being
 * passed to BaseQuickAdapter.
 */
class BundleOfferAdapter(layoutResId: Int, data: List<BundleOffer>?) :
    BaseQuickAdapter<BundleOffer, BaseViewHolder>(
        layoutResId, data as MutableList<BundleOffer>?
    ) {

    override fun convert(holder: BaseViewHolder, item: BundleOffer) {
        holder.setText(R.id.offerNameTv, item.displayName)
        holder.setText(R.id.offerDescTv, item.description)
        holder.getView<ImageView>(R.id.xclusive_logo_iv).setBoxImageFromURL(item.logo)
    }
}
