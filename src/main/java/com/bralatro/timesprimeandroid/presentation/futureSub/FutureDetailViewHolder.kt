/*
 * Binds one FutureDetail row: its description plus up to two offer logos.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.FutureSubItemBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureDetail
import com.bralatro.timesprimeandroid.utils.loadUrl

class FutureDetailViewHolder(
    private val binding: FutureSubItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Visibility is set on every branch because recycled holders keep the previous row's state.
     * For example, a row with three logo URLs shows the first two, one URL shows only offerCv1,
     * and a null or empty list hides both cards.
     */
    fun bind(detail: FutureDetail?) {
        val offers = detail?.logoUrl
        binding.apply {
            descriptionTv.text = detail?.description
            if (offers != null && offers.isNotEmpty()) {
                offerIv1.loadUrl(offers[0])
                offerCv1.visibility = View.VISIBLE
                if(offers.size>1){
                    offerIv2.loadUrl(offers[1])
                    offerCv2.visibility = View.VISIBLE
                }else {
                    offerCv2.visibility = View.GONE
                }
            } else {
                offerCv1.visibility = View.GONE
                offerCv2.visibility = View.GONE
            }
        }
    }
}
