/*
 * Lays out a payment offer detail screen as one list: a header built from the whole details object
 * at position 0, then one row for each section, chosen by that section's type string.
 * getItemViewType picks a type code, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes it either the whole details object or the section at that position. The
 * section list is changed at construction, so row positions equal details.sections indexes.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.GalleryListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails
import com.bralatro.timesprimeandroid.databinding.OdpLiteBulletsBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteFaqBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryVBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteHeaderBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteNumberingBinding
import com.bralatro.timesprimeandroid.offerDetails.BulletsViewHolder
import com.bralatro.timesprimeandroid.offerDetails.FaqSectionViewHolder
import com.bralatro.timesprimeandroid.offerDetails.NumberingSectionViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder

class PaymentOfferSectionAdapter (
    private val details : PaymentOfferOtherDetails? ,
    private val listener: GalleryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; -1 stands for a
     * type that is not recognised.
     */
    private var viewTypeHeader = 0
    private val viewTypeGallery = 1
    private val viewTypeBullets = 2
    private val viewTypeNumbering = 3
    private val viewTypeFAQ = 4

    init {
        // Empty placeholder section so that position 0 maps to the header
        details?.sections?.add(0, OLPSection())
    }

    override fun getItemCount(): Int {
        // The count includes the placeholder, so two real sections give 3 rows; a null details or
        // a null section list gives 0 rows and no header.
        return details?.sections?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type names are compared ignoring case, so "Images" and "images" both map to
        // viewTypeGallery. For example, sections [placeholder, images, faq] give types 0, 1 and 4,
        // and a null or unrecognised type gives -1.
        return when {
            position == 0 -> viewTypeHeader
            details?.sections?.get(position)?.type?.equals("images", true) == true -> viewTypeGallery
            details?.sections?.get(position)?.type?.equals("BULLET", true) == true -> viewTypeBullets
            details?.sections?.get(position)?.type?.equals("NUMBERING", true) == true -> viewTypeNumbering
            details?.sections?.get(position)?.type?.equals("FAQ", true) == true -> viewTypeFAQ
            else -> -1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The header reads the whole details object, not the placeholder section at position 0.
        // Other holders get the section at their own position, and PlainViewHolder rows are left
        // unbound.
        if (viewHolder is HeaderViewHolder) {
            viewHolder.bind(details)
        } else {
            val item = details?.sections?.get(position)
            if (viewHolder is GalleryViewHolder) {
                viewHolder.bind(item)
            } else if (viewHolder is BulletsViewHolder) {
                viewHolder.bind(item)
            } else if (viewHolder is NumberingSectionViewHolder) {
                viewHolder.bind(item)
            } else if (viewHolder is FaqSectionViewHolder) {
                viewHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        // Only gallery rows receive the listener; the other holders take just their binding.
        if (viewType == viewTypeHeader) {
            val binding = OdpLiteHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = HeaderViewHolder(binding)
        } else if (viewType == viewTypeGallery) {
            val binding = OdpLiteGalleryVBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = GalleryViewHolder(binding,listener)
        } else if (viewType == viewTypeBullets) {
            val binding = OdpLiteBulletsBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = BulletsViewHolder(binding)
        } else if (viewType == viewTypeNumbering) {
            val binding = OdpLiteNumberingBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = NumberingSectionViewHolder(binding)
        } else if (viewType == viewTypeFAQ) {
            val binding = OdpLiteFaqBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            viewHolder = FaqSectionViewHolder(binding)
        }else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.blank_default_view, viewGroup, false)
            viewHolder = PlainViewHolder(view)
        }
        return viewHolder
    }
}
