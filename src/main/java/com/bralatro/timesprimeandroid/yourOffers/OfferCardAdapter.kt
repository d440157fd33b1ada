/*
 * Binds one offer record to a card row. It fills the logo, texts and cover image, paints the card
 * and two gradient overlays in the offer's colour, picks dark or white text, and shows a one-tag
 * or two-tag strip. All of this happens in convert, which the base quick adapter calls for each
 * bound position. Holders are reused, so every branch sets the visibility of each view it touches;
 * otherwise a row would keep an earlier offer's layouts and icons.
 */
package com.bralatro.timesprimeandroid.yourOffers

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlWithTpPlaceholder
import com.bralatro.timesprimeandroid.utils.setCircularImage
import logging.Logger

/**
 * The item layout comes from the caller, so it must contain every view id that convert looks up
 * with getView.
 */
class OfferCardAdapter(
    layoutResId: Int,
    offerDtoList: List<OffersDTO>?,
) : BaseQuickAdapter<OffersDTO, BaseViewHolder>(layoutResId, offerDtoList as MutableList<OffersDTO>?) {
    override fun convert(
        holder: BaseViewHolder,
        offerDto: OffersDTO
    ) {
        val companyLogo = holder.getView<ImageView>(R.id.icCompany)
        val companyNameTv = holder.getView<TextView>(R.id.headerTv)
        val companyTypeTv = holder.getView<TextView>(R.id.subHeaderTv)
        val categoryTypeTv = holder.getView<TextView>(R.id.descriptionTv)

        companyLogo.setCircularImage(offerDto.logoUrl)
        companyNameTv.text = offerDto.yourOfferDetail?.header
        companyTypeTv.text = offerDto.yourOfferDetail?.subHeader
        categoryTypeTv.text = offerDto.yourOfferDetail?.description

        holder.getView<ImageView>(R.id.offerIv).loadUrl(offerDto.coverImageUrl)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // value such as "blue-ish" falls back to a fixed colour and the rest of the bind still
        // runs.
        val cardColor: Int = try {
            Color.parseColor(offerDto.companyColor)
        } catch (ex: IllegalArgumentException) {
            Color.parseColor("#2DBAD4")
        }
        val card = holder.getView<CardView>(R.id.yourOfferCard)
        // A failure while applying the colour is only logged, and the card keeps the background it
        // had before.
        try {
            card.setCardBackgroundColor(cardColor)
        } catch (ex: Exception) {
            Logger.e("bg setCompanyColor exception = $ex")
        }

        val gradientHorizontal = holder.getView<View>(R.id.gradientHorizontal)
        val gradientVertical = holder.getView<View>(R.id.gradientVertical)
        // company colour with zero alpha, so the gradients fade into the card colour
        val modifiedColor = ColorUtils.setAlphaComponent(cardColor, 0)
        // The gradient fades from the transparent copy at the top to the full card colour at the
        // bottom. For example, a cardColor of 0xFF336699 runs from 0x00336699 to 0xFF336699.
        val backgroundGradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                modifiedColor,
                cardColor
            )
        ).apply { cornerRadius = 0f }
        gradientHorizontal.background = backgroundGradient

        // Uses the same two stops running right to left, so this overlay is clear at its right
        // edge and opaque at its left. Both drawables are created on each bind, so rows never
        // share one.
        val backgroundGradientVertical = GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT,
            intArrayOf(
                modifiedColor,
                cardColor
            )
        ).apply { cornerRadius = 0f }
        gradientVertical.background = backgroundGradientVertical


        // Only the exact string "true" under lightTheme gives dark text; a null map, a missing key
        // or any other value gives white.
        if (offerDto.extraInfoMap?.get("lightTheme") == "true") {
            companyNameTv.setTextColor(Color.parseColor("#333333"))
            companyTypeTv.setTextColor(Color.parseColor("#333333"))
            categoryTypeTv.setTextColor(Color.parseColor("#333333"))
        } else {
            companyNameTv.setTextColor(Color.parseColor("#FFFFFF"))
            companyTypeTv.setTextColor(Color.parseColor("#FFFFFF"))
            categoryTypeTv.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // A null tag list, an empty one or one with more than two tags falls to the else branch
        // and hides both tag layouts; only sizes 1 and 2 show tags.
        when (offerDto.offerTagList?.size) {
            2 -> {
                // Both layouts are set on every bind because the holder may have shown the other
                // layout for an earlier offer.
                holder.setVisible(R.id.doubleTagLayout, true)
                holder.setVisible(R.id.singleTagLayout, false)
                holder.setText(R.id.leftTagTv, offerDto.offerTagList?.get(0)?.label)
                holder.setText(R.id.rightTagTv, offerDto.offerTagList?.get(1)?.label)

                val tagOneIcon = holder.getView<ImageView>(R.id.icTagOne)
                val tagTwoIcon = holder.getView<ImageView>(R.id.icTagTwo)
                // A tag without an icon sets its ImageView to GONE, so a reused row does not keep
                // a stale image.
                if (offerDto.offerTagList?.get(0)?.icon != null) {
                    tagOneIcon.visibility = View.VISIBLE
                    tagOneIcon.loadUrlWithTpPlaceholder(
                        offerDto.offerTagList?.get(0)?.icon,
                        R.drawable.ic_tp_placeholder_light
                    )
                } else {
                    tagOneIcon.visibility = View.GONE
                }
                if (offerDto.offerTagList?.get(1)?.icon != null) {
                    tagTwoIcon.visibility = View.VISIBLE
                    tagTwoIcon.loadUrlWithTpPlaceholder(
                        offerDto.offerTagList?.get(1)?.icon,
                        R.drawable.ic_tp_placeholder_light
                    )
                } else {
                    tagTwoIcon.visibility = View.GONE
                }
            }
            1 -> {
                holder.setVisible(R.id.doubleTagLayout, false)
                holder.setVisible(R.id.singleTagLayout, true)
                holder.setText(R.id.singleTagTv, offerDto.offerTagList?.get(0)?.label)

                val tagIcon = holder.getView<ImageView>(R.id.icTagSingle)
                if (offerDto.offerTagList?.get(0)?.icon != null) {
                    tagIcon.visibility = View.VISIBLE
                    tagIcon.loadUrlWithTpPlaceholder(
                        offerDto.offerTagList?.get(0)?.icon,
                        R.drawable.ic_tp_placeholder_light
                    )
                } else {
                    tagIcon.visibility = View.GONE
                }
            }
            else -> {
                holder.setVisible(R.id.doubleTagLayout, false)
                holder.setVisible(R.id.singleTagLayout, false)
            }
        }
    }
}
