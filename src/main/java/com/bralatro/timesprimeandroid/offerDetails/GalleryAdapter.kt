/*
 * Shows gallery images from a nullable URL list. Every holder it creates shares the same listener,
 * and binding passes the full list and the position so a click can report both.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OfferActionListener
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryItemBinding

/** This is the gallery adapter
 *
 */
class GalleryAdapter(
    private val content: ArrayList<String>?,
    private val listener: OfferActionListener
) : RecyclerView.Adapter<GalleryViewHolder>() {
    override fun getItemCount(): Int {
        // A null list gives an empty gallery.
        return content?.size ?: 0
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(content, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GalleryViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = OdpLiteGalleryItemBinding.inflate(layoutInflater, viewGroup, false)
        return GalleryViewHolder(binding, listener)
    }
}
