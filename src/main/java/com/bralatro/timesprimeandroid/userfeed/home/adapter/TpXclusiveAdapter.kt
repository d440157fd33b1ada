/*
 * Binds TPXclusiveMultiItem entries with BaseMultiItemQuickAdapter. Each item's type selects the
 * left or right row layout registered in init. convert then fills the logo, heading and
 * sub-heading from the item's xclusiveModel, so both layouts need views with the same ids.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.views.TpxTextView

class TpXclusiveAdapter(data: MutableList<TPXclusiveMultiItem>) :
    BaseMultiItemQuickAdapter<TPXclusiveMultiItem, BaseViewHolder>(data) {

    init {
        // Types are registered in init so that both layouts are known before the first row is
        // created.
        addItemType(TPXclusiveMultiItem.LEFT_VIEW, R.layout.tp_xclusive_row_layout)
        addItemType(TPXclusiveMultiItem.RIGHT_VIEW, R.layout.tp_xclusive_right_row_layout)
    }

    override fun convert(holder: BaseViewHolder, item: TPXclusiveMultiItem) {
        // The density-based base URL is rebuilt on every bind, and the model's image path is
        // appended to it.
        val imageLoadUrl =
            UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(context) + "/"
        val image = holder.getView<ImageView>(R.id.logo)
        ImageLoader.loadMediumImage(imageLoadUrl + item.xclusiveModel.image, image)

        val headingTv = holder.getView<View>(R.id.heading_tv) as TpxTextView
        headingTv.text = item.xclusiveModel.header
        holder.setText(R.id.sub_heading, item.xclusiveModel.subHeader)
    }
}
