/*
 * Binds a widget of offer tiles into a feed view holder. bind fills the title and sub-header,
 * builds a fresh nested MissingOfferAdapter over the widget's tiles, shows a CTA button when it is
 * enabled, and reports a widget impression. The nested adapter's holders render each tile and
 * forward tile clicks, together with the whole widget, to the same FeedEventListener. So all
 * clicks and impressions go through that one listener, which may be null.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FeedEventListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.MissingOfferTile
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.databinding.MissingOfferCardItemBinding
import com.bralatro.timesprimeandroid.databinding.MissingOfferWidgetBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadRoundedImage
import com.bralatro.timesprimeandroid.utils.setBoxImageFromURL
import com.bralatro.timesprimeandroid.utils.setOnClickListener

class UFMissingOfferVH(
    val binding: MissingOfferWidgetBinding,
    context: Context,
    private val missingOfferListener: FeedEventListener?,
    private val fragment: Fragment
) : BaseViewHolder(binding.root, context) {

    fun bind(
        missingOfferWidget: MissingOutWidget?
    ) {
        // Title text is shown only for a non-empty header, otherwise the title is hidden; the same
        // holds for the sub-header below.
        if (missingOfferWidget?.header != null && missingOfferWidget.header?.isNotEmpty() == true) {
            binding.offerTitleTv.text = missingOfferWidget.header
            binding.offerTitleTv.visibility = View.VISIBLE
        } else {
            binding.offerTitleTv.visibility = View.GONE
        }
        if (missingOfferWidget?.subHeader != null && missingOfferWidget.subHeader?.isNotEmpty() == true) {
            binding.subHeaderTv.text = missingOfferWidget.subHeader
            binding.subHeaderTv.visibility = View.VISIBLE
        } else {
            binding.subHeaderTv.visibility = View.GONE
        }
        // A new adapter is set on every bind, so a recycled holder never keeps the previous
        // widget's tiles. A null widget or null tile list gives an empty list.
        binding.missingOfferRv.adapter =
            MissingOfferAdapter(missingOfferWidget?.missingOfferTiles, missingOfferListener, missingOfferWidget)
        // The CTA shows only when showCta is true and the CTA text is non-empty. A null showCta or
        // null ctaDetails hides it.
        if (missingOfferWidget?.showCta != null && missingOfferWidget.showCta == true && missingOfferWidget.ctaDetails?.text != null && missingOfferWidget.ctaDetails?.text!!.isNotEmpty()) {
            binding.missingOfferCta.visibility = View.VISIBLE
            binding.missingOfferCta.text = missingOfferWidget.ctaDetails?.text
            // The click reports the widget passed to this bind call.
            binding.missingOfferCta.setOnClickListener(2000L) {
                missingOfferListener?.onMissingOfferCtaClicked(missingOfferWidget)
            }
        } else {
            binding.missingOfferCta.visibility = View.GONE
        }
        // The impression is sent on every bind, including a rebind of the same widget and a null
        // widget. This class does not remove duplicates.
        missingOfferListener?.widgetImpressionEvent(missingOfferWidget)
    }

    inner class MissingOfferAdapter(
        private val tpxArchiveArrayList: ArrayList<MissingOfferTile>?,
        val missingOfferListener: FeedEventListener?,
        val missingOfferWidget: MissingOutWidget?
    ) :
        RecyclerView.Adapter<MissingOfferAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // A null tile list counts as zero items.
            return tpxArchiveArrayList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // RecyclerView passes positions below getItemCount, which reads the same list, so get
            // stays in range while the list is unchanged.
            holder.bind(tpxArchiveArrayList?.get(position), position)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                MissingOfferCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(
                binding,
                viewGroup.context
            )
        }


        inner class ViewHolder(
            val binding: MissingOfferCardItemBinding,
            context: Context
        ) : BaseViewHolder(binding.root, context) {

            fun bind(
                missingOfferTile: MissingOfferTile?,
                position: Int
            ) {

                // The dimen_24 resource is converted to pixels and truncated to Int for the corner
                // radius.
                val cornerRadius=context.resources.getDimension(R.dimen.dimen_24).toInt()
                binding.offerIv.loadRoundedImage(missingOfferTile?.bgImage,cornerRadius)
                setBoxImageFromURL(binding.offerLogoIv, missingOfferTile?.logo)
                binding.offerTitle.text = missingOfferTile?.header
                binding.subHeader.text = missingOfferTile?.subHeader
                if (missingOfferTile?.tag != null && missingOfferTile.tag!!.isNotEmpty()) {
                    binding.offerTag.text = missingOfferTile.tag
                    binding.offerTag.visibility = View.VISIBLE
                } else {
                    // A missing tag uses INVISIBLE, so the tag view still takes its space. The
                    // lock icon below uses GONE instead.
                    binding.offerTag.visibility = View.INVISIBLE
                }
                // A null locked value is treated as unlocked.
                if (missingOfferTile?.locked != null && missingOfferTile.locked == true) {
                    binding.lockIv.visibility = View.VISIBLE
                } else {
                    binding.lockIv.visibility = View.GONE
                }

                // Each tile click sends both the tile, which may be null, and its parent widget to
                // the listener.
                binding.frontCv.setOnClickListener(2000L) {
                    missingOfferListener?.onMissingOfferItemClicked(missingOfferTile, missingOfferWidget)
                }
            }
        }

    }

}
