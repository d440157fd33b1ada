/*
 * Feeds a RecyclerView one LiteImageViewHolder per image file in the given landing page details.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.data.model.LandingPageDetails
import com.bralatro.timesprimeandroid.databinding.OdpLiteImageVBinding

class LiteImageAdapter (private val landingPageDetails: LandingPageDetails?)
    : RecyclerView.Adapter<LiteImageViewHolder>(){
    override fun getItemCount(): Int {
        // Returns 0 when the details or their image list are null, so an adapter built with null
        // shows no rows.
        return landingPageDetails?.imageFiles?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LiteImageViewHolder {
        val binding = OdpLiteImageVBinding.inflate(LayoutInflater
                .from(viewGroup.context), viewGroup, false)
        return LiteImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LiteImageViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, so whenever a row exists here the
        // image list is non-null.
        holder.bind(landingPageDetails?.imageFiles?.get(position))
    }
}
