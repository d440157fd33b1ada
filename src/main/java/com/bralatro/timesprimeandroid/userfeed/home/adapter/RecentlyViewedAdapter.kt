/*
 * Shows recently viewed offers in a RecyclerView using one layout per item. Each holder loads the
 * offer's logo as a circular image and tints its card with the company colour at low opacity. If
 * the colour is blank or cannot be parsed, the card keeps the background it was inflated with.
 * Taps pass the offer to an optional listener, but only when the inherited isNormalTap check
 * holds.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import org.apache.commons.lang3.StringUtils

/**
 * The list is non-null, but the click listener may be null.
 */
class RecentlyViewedAdapter(
    context: Context,
    recentList: ArrayList<RecentViewedOffer>,
    onRecentViewedOfferClick: RecentOfferClickListener?
) : RecyclerView.Adapter<RecentlyViewedAdapter.RecentViewedHolder>() {
    var context: Context
    private val recentList: ArrayList<RecentViewedOffer>
    private val onRecentViewedOfferClick: RecentOfferClickListener?

    init {
        this.context = context
        this.recentList = recentList
        this.onRecentViewedOfferClick = onRecentViewedOfferClick
    }


    interface RecentOfferClickListener {
        fun recentOfferClicked(recentViewedOffer: RecentViewedOffer?)
    }

    override fun getItemCount(): Int {
        return if (CollectionUtils.isEmpty(recentList)) {
            0
        } else {
            recentList.size
        }
    }

    override fun onBindViewHolder(
        holder: RecentlyViewedAdapter.RecentViewedHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecentlyViewedAdapter.RecentViewedHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.recently_viewed_layout,
            viewGroup,
            false
        )
        return RecentViewedHolder(v, viewGroup.context)
    }

    inner class RecentViewedHolder(itemView: View, context: Context?) : BaseViewHolder(itemView, context), View.OnClickListener {
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var card: ConstraintLayout = itemView.findViewById(R.id.rv_cv)
        /**
         * The background's constant state is captured once, before any tint is applied, so each
         * bind can restore the inflated background.
         */
        private val defaultCardBackground = card.background?.constantState

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(position: Int) {
            if (!CollectionUtils.isEmpty(recentList) && position >= 0 && position < recentList.size
                    && recentList[position] != null) {
                // The logo is cleared before the new load, so a recycled holder does not briefly
                // show another offer's logo.
                logo.setImageDrawable(null)
                logo.layout(0, 0, 0, 0)
                setCircularBoxImageFromURL(logo, recentList[position].logo)
                val colorHexCode = recentList[position].companyColor
                // A blank colour leaves the card with its default background.
                card.background = defaultCardBackground?.newDrawable()
                if (StringUtils.isNotBlank(colorHexCode)) {
                    // Prefix an alpha of 0x1A to tint the card with the company colour
                    val alphaColor = colorHexCode.replace("#", "#1A")
                    try {
                        // An unparsable colour is ignored and the card keeps its default
                        // background.
                        val color = Color.parseColor(alphaColor)
                        card.setBackgroundColor(color)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        override fun onClick(view: View) {
            // A position of -1 during layout changes fails the range check, so the tap is dropped.
            val position = adapterPosition
            if (!CollectionUtils.isEmpty(recentList) && position >= 0 && position < recentList.size
                    && onRecentViewedOfferClick != null && recentList[position] != null && isNormalTap) {
                onRecentViewedOfferClick.recentOfferClicked(recentList[position])
            }
        }
    }
}
