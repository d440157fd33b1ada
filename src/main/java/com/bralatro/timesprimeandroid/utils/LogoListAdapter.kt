/*
 * Shows a list of OfferImageModel entries in a RecyclerView, one logo image per row.
 * onCreateViewHolder inflates a view-binding row and wraps it in the inner holder.
 * onBindViewHolder passes the position to that holder, which reads the adapter's list directly and
 * loads the logo or hides the image. The adapter keeps the list it was given. Edits made to that
 * list elsewhere appear only after the owner notifies the adapter.
 */
package com.bralatro.timesprimeandroid.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.databinding.LayoutLogoItemBinding
import com.bralatro.timesprimeandroid.models.OfferImageModel

import logging.Logger.d as logd

import java.util.ArrayList

class LogoListAdapter(private val offerImageModelList: ArrayList<OfferImageModel>) :
    RecyclerView.Adapter<LogoListAdapter.LogoItemViewHolder>() {

    private val TAG = LogoListAdapter::class.java.simpleName
    override fun getItemCount() = offerImageModelList.size

    override fun onBindViewHolder(holder: LogoItemViewHolder, position: Int) {
        logd(TAG, "onBindViewHolder() called , position : $position")

        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoItemViewHolder {
        logd(TAG, "onCreateViewHolder() called , viewType : $viewType")

        val viewBinding = LayoutLogoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogoItemViewHolder(viewBinding)
    }

    /**
     * Declared inner so it can read the adapter's offerImageModelList and TAG.
     */
    inner class LogoItemViewHolder(private val binding: LayoutLogoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(position: Int) {
            val imageModel = offerImageModelList[position]

            logd(
                TAG,
                "LogoItemViewHolder.onBind() called , position : $position , imageModel : $imageModel"
            )

            val logo = imageModel.logo
            // Rows are recycled, so both branches set visibility. A row reused after a logo-less
            // item is therefore made visible again before loading.
            if (logo != null) {
                binding.ivLogo.visibility = View.VISIBLE
                binding.ivLogo.loadUrlForLogo(logo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }
        }
    }
}
