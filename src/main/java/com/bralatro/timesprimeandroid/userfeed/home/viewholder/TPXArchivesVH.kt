/*
 * Binds the home feed's archives widget: an optional header, a horizontal list of at most five
 * archive cards and a see-all link. bind fills the outer card and passes the list, or a shortened
 * copy, to the inner adapter. Its item holders size each thumbnail, pick an image field by screen
 * density, and send card, share and see-all taps to the one ArchiveClickListener given to the
 * outer holder. With a null listener, every tap does nothing.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.TpxArchiveItemBinding
import com.bralatro.timesprimeandroid.databinding.TpxArchiveWidgetBinding
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.loadFullUrl
import logging.Logger
import org.apache.commons.lang3.StringUtils

class TPXArchivesVH(
    val binding: TpxArchiveWidgetBinding,
    context: Context,
    private val clickListener: ArchiveClickListener?
) : BaseViewHolder(binding.root, context) {

    fun bind(userFeedData: UserFeedSlotData?, tpxArchiveArrayList: ArrayList<TPXArchive>?) {
        Logger.error("tpxArchiveArrayList $tpxArchiveArrayList")
        // A blank or missing header leaves the title view with whatever text it already shows,
        // from the layout or an earlier bind.
        if(StringUtils.isNotBlank(userFeedData?.archives?.header))
            binding.archiveTitleTv.text = userFeedData?.archives?.header
        // A null or empty list leaves the recycler's current adapter in place, so an earlier list
        // stays on screen.
        if(!tpxArchiveArrayList.isNullOrEmpty()) {
            var finalList = ArrayList<TPXArchive>()
            // show at most the first five archives
            if (tpxArchiveArrayList.size > 5) {
                // The copy keeps the original order, so a card's adapter position, later passed to
                // videoClicked, equals its index in the incoming list.
                for (index in 0..4) {
                    finalList.add(tpxArchiveArrayList[index])
                }
                binding.archivesRv.adapter = TPXArchivesAdapter(finalList)
            } else
                binding.archivesRv.adapter = TPXArchivesAdapter(tpxArchiveArrayList)
        }
        binding.archiveSeeAllTv.setOnClickListener {
            clickListener?.tpxArchiveSeeAll()
        }
    }

    /**
     * Declared inner so that item holders can reach the outer holder's clickListener; a null list
     * counts as zero items.
     */
    inner class TPXArchivesAdapter(
        private val tpxArchiveArrayList: ArrayList<TPXArchive>?
    ) : RecyclerView.Adapter<TPXArchivesAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return tpxArchiveArrayList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tpxArchiveArrayList?.get(position), position)
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                TpxArchiveItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                viewGroup.context
            )
        }

        inner class ViewHolder(
            val binding: TpxArchiveItemBinding,
            context: Context
        ) : BaseViewHolder(binding.root, context) {

            fun bind(tpxArchive: TPXArchive?, position: Int) {
                // The 240 fallback is used only when resources are null. For example, if the
                // dimension resolves to 480 px, the height below becomes 480 / 1.78 = 269 px.
                val width = context.resources?.getDimension(R.dimen.dimen_240)?.toInt() ?: 240
                // roughly 16:9 thumbnail
                binding.archiveIv.layoutParams.height = (width / 1.78).toInt()
                setArchiveImage(tpxArchive)
                binding.archiveEventTv.text = tpxArchive?.name
                // Null and empty metatags both hide the tag view. Because holders are recycled,
                // setting visibility on every bind stops a reused row from showing the previous
                // item's tag.
                if(tpxArchive?.metatags?.isNotEmpty() == true) {
                    binding.metaTagTv.visibility = View.VISIBLE
                    binding.metaTagTv.text = tpxArchive.metatags
                } else {
                    binding.metaTagTv.visibility = View.GONE
                }
                // Listeners are replaced on every bind, so a recycled holder reports the position
                // and archive it was most recently bound to.
                binding.archiveCv.setOnClickListener {
                    clickListener?.videoClicked(position)
                }
                binding.archiveShareIv.setOnClickListener {
                    clickListener?.shareClicked(tpxArchive)
                }
            }

            private fun setArchiveImage(tpxArchive: TPXArchive?) {
                val density = DeviceUtils.getDisplayDensity(context)
                binding.archiveIv.apply {
                    // Density picks the field: above 3 uses poster, above 1 up to 3 uses image,
                    // and 1 or below uses thumb. For example, 3.0 loads image and 0.75 loads
                    // thumb.
                    if (density > 3f) {
                        loadFullUrl(tpxArchive?.poster ?: "")
                    } else if (density > 1f) {
                        loadFullUrl(tpxArchive?.image ?: "")
                    } else {
                        loadFullUrl(tpxArchive?.thumb ?: "")
                    }
                }
            }
        }
    }
}
