/*
 * Drives the offer details list, where position 0 is a header row built from OtherDetails and each
 * later position is a section whose type string selects one of four view holders. getItemViewType
 * turns that string into an int, onCreateViewHolder inflates the binding for that int, and
 * onBindViewHolder hands the holder either details or the section at the same index. The
 * constructor inserts an empty section at index 0 of the given sections list itself, so the
 * caller's list grows by one and section indexes match adapter positions.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OfferActionListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.OLPSection
import com.bralatro.timesprimeandroid.data.model.OtherDetails
import com.bralatro.timesprimeandroid.databinding.OdpLiteBulletsBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteFaqBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteGalleryVBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteHeaderBinding
import com.bralatro.timesprimeandroid.databinding.OdpLiteNumberingBinding
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder

class OfferDetailsAdapter(
    private val details: OtherDetails?, private val listener: OfferActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type ids: getItemViewType returns them and onCreateViewHolder compares
     * against the same values, so both must stay in step.
     */
    private var viewTypeHeader = 0
    private val viewTypeGallery = 1
    private val viewTypeBullets = 2
    private val viewTypeNumbering = 3
    private val viewTypeFAQ = 4

    /**
     * For example, server sections [images, FAQ] become [blank, images, FAQ], giving three rows:
     * the header at 0, the gallery at 1 and the FAQ at 2. If sections is null, nothing is added.
     */
    init {
        // Empty placeholder section so that position 0 holds the header row
        details?.sections?.add(0, OLPSection())
    }


    override fun getItemCount(): Int {
        // The count is zero when details or its sections list is null, so not even the header
        // appears.
        return details?.sections?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return viewTypeHeader
        }
        // Type matching ignores case, so "IMAGES" or "Bullet" also match, and any other or missing
        // type falls through to -1.
        if (details?.sections?.get(position)?.type?.equals(
                "images", true
            ) == true
        ) return viewTypeGallery
        if (details?.sections?.get(position)?.type?.equals(
                "BULLET", true
            ) == true
        ) return viewTypeBullets
        if (details?.sections?.get(position)?.type?.equals(
                "NUMBERING", true
            ) == true
        ) return viewTypeNumbering
        if (details?.sections?.get(position)?.type?.equals(
                "FAQ", true
            ) == true
        ) return viewTypeFAQ
        return -1
    }

    /**
     * Holders are told apart by class, not by view type, so a PlainViewHolder matches no branch
     * and stays unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HeaderViewHolder) {
            // The header gets the whole details object, not the placeholder section at position 0.
            viewHolder.bind(details)
        } else if (viewHolder is GallerySectionViewHolder) {
            val section = details?.sections?.get(position)
            viewHolder.bind(section)
        } else if (viewHolder is BulletsViewHolder) {
            val section = details?.sections?.get(position)
            viewHolder.bind(section)
        } else if (viewHolder is NumberingSectionViewHolder) {
            val section = details?.sections?.get(position)
            viewHolder.bind(section)
        } else if (viewHolder is FaqSectionViewHolder) {
            val section = details?.sections?.get(position)
            viewHolder.bind(section)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == viewTypeHeader) {
            val view =
                OdpLiteHeaderBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            HeaderViewHolder(view)
        } else if (viewType == viewTypeGallery) {
            val view =
                OdpLiteGalleryVBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            GallerySectionViewHolder(view, listener)
        } else if (viewType == viewTypeBullets) {
            val view =
                OdpLiteBulletsBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            BulletsViewHolder(view)
        } else if (viewType == viewTypeNumbering) {
            val view =
                OdpLiteNumberingBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            NumberingSectionViewHolder(view)
        } else if (viewType == viewTypeFAQ) {
            val view =
                OdpLiteFaqBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            FaqSectionViewHolder(view)
        } else {
            val includeView: View =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.blank_default_view, viewGroup, false)
            PlainViewHolder(includeView)
        }
    }
}
