/*
 * Renders one gallery section as its label, an optional logo and a nested list of its image URLs.
 * Each bind builds a new GalleryAdapter, and taps go to the shared GalleryListener.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.GalleryListener
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryVBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import org.apache.commons.lang3.StringUtils

class GalleryViewHolder(
    private val binding: OdpLiteGalleryVBinding,
    private val listener: GalleryListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(section: OLPSection?)
    {
        binding?.galleryTv?.text = section?.label

        // A null, empty or whitespace-only logo hides the image, so a recycled row never shows an
        // earlier section's logo.
        if(StringUtils.isNotBlank(section?.logo))
        {
            binding?.galleryIv?.loadUrl(section?.logo)
            binding?.galleryIv?.visibility = View.VISIBLE
        }else
            binding?.galleryIv?.visibility = View.GONE

        binding?.galleryRv?.adapter = GalleryAdapter(section?.content, listener)
    }
}
