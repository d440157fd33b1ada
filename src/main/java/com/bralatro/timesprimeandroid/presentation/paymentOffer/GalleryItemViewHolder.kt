/*
 * Holds one gallery image: bind loads the URL at the given position into the image view and
 * reports taps to the listener.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.GalleryListener
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryItemBinding
import com.bralatro.timesprimeandroid.utils.loadUrl

class GalleryItemViewHolder(
    private val binding: OdpLiteGalleryItemBinding,
    private val listener: GalleryListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(contents : ArrayList<String>?, position : Int)
    {
        binding?.galleryItemIv?.loadUrl(contents?.get(position))
        // The tap reports the position captured at bind time together with the whole list.
        binding?.root?.setOnClickListener {
            listener.galleryClicked(position, contents)
        }
    }
}
