/*
 * Fills one archive row: it sets the image height, loads a picture chosen by screen density, shows
 * the name and optional meta tags, and sends card and share clicks back to the listener.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ArchiveClickListener
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.TpxArchiveViewBinding
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.loadFullUrl

class ArchiveViewHolder(
    private val binding: TpxArchiveViewBinding,
    private val clickListener: ArchiveClickListener,
    private val context: Context?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tpxArchive: TPXArchive?, position: Int,imageHeight: Double) {
        // This is set on every bind so a recycled row takes the adapter's height. The Double is
        // truncated, so 539.3 becomes 539.
        binding.archiveIv.layoutParams.height = imageHeight.toInt()
        setArchiveImage(tpxArchive)
        binding.archiveEventTv.text = tpxArchive?.name
        // Null or empty meta tags hide the label, so the row collapses instead of leaving a blank
        // line.
        if(tpxArchive?.metatags?.isNotEmpty() == true){
            binding.metaTagTv.visibility = View.VISIBLE
            binding.metaTagTv.text = tpxArchive?.metatags
        } else {
            binding.metaTagTv.visibility = View.GONE
        }
        // Both listeners are replaced on each bind, so a recycled row reports the position and
        // entry it was last bound with.
        binding.archiveCv.setOnClickListener {
            clickListener.videoClicked(position)
        }
        binding.archiveShareIv.setOnClickListener {
            clickListener.shareClicked(tpxArchive)
        }
    }

    private fun setArchiveImage(tpxArchive: TPXArchive?) {
        context?.let {
            val density = DeviceUtils.getDisplayDensity(it)
            // Density above 3.0 picks poster, above 1.0 image, else thumb: 3.5 gives poster, 2.0
            // gives image, and exactly 1.0 gives thumb. A null entry or field loads "", and
            // nothing loads when context is null.
            binding.archiveIv.loadFullUrl(
                if (density > 3.0f) tpxArchive?.poster ?: "" else if (density > 1.0f) tpxArchive?.image ?: "" else tpxArchive?.thumb ?: ""
            )
        }
    }
}
