/*
 * Builds an early-renewal banner from a MelvoNiaWidget given at construction. It fills in the
 * texts, a CTA that reports the coupon code, a row of offer logos drawn by the inner adapter, and
 * a left-to-right gradient background chosen by the dark-theme flag. All of this setup runs once
 * in init, so the holder keeps showing that one widget. bind only reports an impression through
 * the callback.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.MelvoNiaWidget
import com.bralatro.timesprimeandroid.databinding.EarlyRenewIconItemBinding
import com.bralatro.timesprimeandroid.databinding.EarlyRenewWidgetLayoutBinding
import com.bralatro.timesprimeandroid.utils.LeftSpacingItemDecoration
import com.bralatro.timesprimeandroid.utils.setCircularImage

class MelvoNiaViewHolder(val binding: EarlyRenewWidgetLayoutBinding, context: Context?, private val melvoNiaWidget: MelvoNiaWidget?, private val onBannerClick: MelvoNiaCallback) : BaseViewHolder(binding.root, context) {
    init {
        this.context = context
        binding.headerTv.text = melvoNiaWidget?.title
        binding.subHeaderTv.text = melvoNiaWidget?.subTitle
        binding.ctaEarlyRenew.text = melvoNiaWidget?.ctaText
        binding.offerRv.addItemDecoration(LeftSpacingItemDecoration(-20))
        binding.ctaEarlyRenew.setOnClickListener {
            // A missing widget or coupon code sends an empty string, never null, although the
            // callback parameter accepts null.
            onBannerClick.melvoNiaCtaClicked(melvoNiaWidget?.couponCode ?: "")
        }
        binding.offerRv.adapter = MelvoNiaAdapter(melvoNiaWidget?.offerLogos)

        // Both gradients begin and end on the same color stop, five stops for dark and three for
        // light, so the two edges match.
        if (BralaTroConstants.IS_DARK_THEME) {
            val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(-0x1000000, -0x3ee1eed2, -0xe1eed2, -0x3ee1eed2, -0x1000000))
            binding.renewRoot.background = gd
        } else {
            val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(-0x707, -0xe2923, -0x707))
            binding.renewRoot.background = gd
        }
    }

    fun bind() {
        // Runs on every bind with no guard flag, so each rebind reports another impression.
        onBannerClick.melvoNiaWidgetImpressionEvent()
    }

    inner class MelvoNiaAdapter(private val offerLogos: java.util.ArrayList<String>?) : RecyclerView.Adapter<MelvoNiaAdapter.ViewHolder>() {
        /**
         * A null logo list yields zero items, so onBindViewHolder is never called against a null
         * list.
         */
        override fun getItemCount(): Int = offerLogos?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(offerLogos?.get(position))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = EarlyRenewIconItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
            )
            return ViewHolder(binding, viewGroup.context)
        }

        /**
         * Being an inner class of an inner class, each item holder keeps references to both the
         * adapter and the enclosing banner holder.
         */
        inner class ViewHolder(val binding: EarlyRenewIconItemBinding, context: Context) : BaseViewHolder(binding.root, context) {
            fun bind(offerLogo: String?) {
                binding.icOffer.setCircularImage(offerLogo)
            }
        }
    }

    /**
     * melvoNiaCtaClicked receives the coupon code, or an empty string, on each CTA tap.
     */
    interface MelvoNiaCallback {
        fun melvoNiaCtaClicked(couponCode: String?)
        fun melvoNiaWidgetImpressionEvent()
    }
}
