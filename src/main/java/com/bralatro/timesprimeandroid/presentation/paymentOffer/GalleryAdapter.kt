/*
 * Turns a nullable list of image URLs into GalleryItemViewHolder rows. Each holder gets the whole
 * list plus its position, and every holder shares the same GalleryListener.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.GalleryListener
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryItemBinding

class GalleryAdapter(
    private val content : ArrayList<String>? ,
    private val listener: GalleryListener
) : RecyclerView.Adapter<GalleryItemViewHolder>() {
    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached and the list is never
        // indexed.
        return content?.size ?: 0
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        holder?.bind(content, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GalleryItemViewHolder {
        val binding = OdpLiteGalleryItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return GalleryItemViewHolder(binding, listener)
    }
}
