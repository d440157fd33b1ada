/*
 * Binds each Banners item to a list row. Depending on the media type, it fills either an image
 * view from a URL or a Lottie view from a file name, then sets the title and subtitle.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl

class BannerAdapter(layoutResId: Int, offerDtoList: List<Banners>?) : BaseQuickAdapter<Banners, BaseViewHolder>(layoutResId, offerDtoList as MutableList<Banners>?) {

    protected override fun convert(holder: BaseViewHolder, item: Banners) {
        // Only the exact strings "IMAGE" and "LOTTIE" load media; any other mediaType, null
        // included, leaves both media views as they are.
        when (item.mediaType) {
            "IMAGE" -> {
                holder.getView<ImageView>(R.id.ivOffer).loadUrl(item.imageUrl)
            }
            "LOTTIE" -> {
                val lottieView = holder.getView<LottieAnimationView>(R.id.offer_lottie)
                // imageUrl serves as the Lottie file name here, and a null value skips loading.
                item.imageUrl?.let { lottieView.loadAnimationFromFileName(it) }
            }
            else -> {}
        }
        holder.setText(R.id.tv_title, item.displayDetail?.title)
        holder.setText(R.id.tv_sub_title, item.displayDetail?.subTitle)
    }
}
