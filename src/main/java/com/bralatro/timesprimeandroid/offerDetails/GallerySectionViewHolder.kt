/*
 * Binds one image-gallery section row: sets the label, shows the logo only for a non-blank URL,
 * and passes the section's content plus the OfferActionListener to a new GalleryAdapter for the
 * nested list.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryVBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import app.callbacks.OfferActionListener
import org.apache.commons.lang3.StringUtils

class GallerySectionViewHolder(
    private val binding: OdpLiteGalleryVBinding,
    private val listener: OfferActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(section: OLPSection?) {
        binding.galleryTv.text = section?.label
        if (StringUtils.isNotBlank(section?.logo)) {
            binding.galleryIv.loadUrl(section?.logo)
            binding.galleryIv.visibility = View.VISIBLE
        } else {
            binding.galleryIv.visibility = View.GONE
        }
        // The listener is the one OfferDetailsAdapter received, passed down unchanged, and the
        // adapter is rebuilt on every bind.
        binding.galleryRv.adapter = GalleryAdapter(section?.content, listener)
    }
}
