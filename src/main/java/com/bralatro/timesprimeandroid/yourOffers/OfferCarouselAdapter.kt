/*
 * Binds each tab model to a horizontal card carousel. Convert builds a new OfferCardAdapter from
 * the tab's offer list, installs it with card snapping, and forwards card taps, together with the
 * tab label, to the optional HomeFeedListener.
 */
package com.bralatro.timesprimeandroid.yourOffers

import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.HomeFeedListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ramotion.cardslider.CardSnapHelper
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.YourOfferTabModel
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO

class OfferCarouselAdapter(
    layoutResId: Int,
    private val listener: HomeFeedListener?,
    yourOfferTabModelList: List<YourOfferTabModel>,
) : BaseQuickAdapter<YourOfferTabModel, BaseViewHolder>(layoutResId, yourOfferTabModelList as MutableList<YourOfferTabModel>) {
    /**
     * One timestamp is shared by every carousel this adapter binds, so a tap in one carousel
     * blocks taps in all the others for 2000 ms.
     */
    private var mLastClickTime: Long = 0

    override fun convert(
        holder: BaseViewHolder,
        item: YourOfferTabModel,
    ) {
        val adapter = OfferCardAdapter(R.layout.your_offer_row_layout, item.offerList)

        with(holder.getView<RecyclerView>(R.id.carouselRecyclerview)) {
            this.adapter = adapter
            // A reused row keeps its RecyclerView and fling listener, so the snap helper is
            // attached only on the first bind.
            if (onFlingListener == null) {
                CardSnapHelper().attachToRecyclerView(this)
            }
        }
        adapter.setOnItemClickListener { adp, view, index ->
            // preventing double clicks, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return@setOnItemClickListener
            }

            mLastClickTime = SystemClock.elapsedRealtime()

            val offer = adp.data[index] as OffersDTO

            // A tab with a null label drops the click, yet the tap has already reset
            // mLastClickTime.
            item.label?.let { label -> listener?.yourOfferCardClicked(label, offer) }
        }
    }

}
