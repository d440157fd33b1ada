/*
 * Loads one gallery image and reports taps to the listener with the row's position and the list.
 */
package com.bralatro.timesprimeandroid.offerDetails

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OfferActionListener
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryItemBinding
import com.bralatro.timesprimeandroid.utils.loadUrl

/**Gallery item view holder
 *
 */
class GalleryViewHolder(private val binding: OdpLiteGalleryItemBinding,
                        private val listener: OfferActionListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(contents: ArrayList<String>?, position: Int) {
        binding.galleryItemIv.loadUrl(contents?.get(position))
        // The position is captured at bind time. The click handler is set again on every bind, so
        // a reused holder reports its new row.
        binding.root.setOnClickListener {
            listener.galleryClicked(position, contents)
        }
    }

}
