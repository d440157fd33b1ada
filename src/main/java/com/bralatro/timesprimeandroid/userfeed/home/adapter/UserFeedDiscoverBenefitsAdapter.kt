/*
 * Lays out "discover benefits" category cards in rows of three, padding the item count with blank
 * cells so the last row is full. The card width is computed once at construction from the screen
 * width and the number of categories, then applied to each view holder as it is created. Binding
 * shows the category at a position, or styles the cell as empty past the end of the list. A tap on
 * a real category builds a CategoryNameModel and passes it to the OffersListener with a fixed
 * source tag.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.OffersListener

import com.google.android.gms.common.util.CollectionUtils

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.CategoryNameModel
import com.bralatro.timesprimeandroid.models.userfeed.home.Category
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.UiUtils

import java.util.ArrayList

class UserFeedDiscoverBenefitsAdapter(
    var context: Context?,
    private val categories: ArrayList<Category>,
    private val onDiscoverBenefitsClick: OffersListener?
) : RecyclerView.Adapter<UserFeedDiscoverBenefitsAdapter.BenefitsViewHolder>() {
    /**
     * Card width in pixels, set by calculateWidth. It stays 0 when categories is empty or context
     * is null, and holders then keep the width from the layout.
     */
    private var width: Int = 0

    override fun getItemCount(): Int {
        if (CollectionUtils.isEmpty(categories)) return 0
        val size = categories.size
        // Rounds up to a multiple of three so the last row is full. For example 4 or 5 categories
        // give 6 items, and 6 stays 6. The extra positions bind as empty cells.
        return when (size % 3) {
            1 -> ((size + 2))
            2 -> ((size + 1))
            else -> size
        }
    }

    override fun onBindViewHolder(
        benefitsViewHolder: BenefitsViewHolder,
        position: Int
    ) {
        benefitsViewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BenefitsViewHolder {
        val view = (LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.discover_benefits_card, viewGroup, false))
        return BenefitsViewHolder(view, viewGroup.context)
    }

    /**
     * More than six categories gives a quarter-screen-plus card, so about two and a half fit
     * across. Four to six gives half the remaining width, and up to three spans the screen less
     * both side paddings. The result is clamped between the dimen_132 and dimen_160 sizes.
     */
    private fun calculateWidth() {
        if (!CollectionUtils.isEmpty(categories) && context != null) {
            val displayWidth = Resources.getSystem().displayMetrics.widthPixels
            val padding =
                context!!.resources.getDimensionPixelSize(R.dimen.dimen_15).toDouble()
            val horizontalPadding = context!!.resources.getDimensionPixelSize(R.dimen.dimen_20)
                .toDouble()
            val minWidth =
                context!!.resources.getDimensionPixelSize(R.dimen.dimen_132).toDouble()
            val maxWidth =
                context!!.resources.getDimensionPixelSize(R.dimen.dimen_160).toDouble()
            // This local shadows the field and is written back through this.width once clamped.
            var width = 0.0
            if (categories.size > 6) {
                width = ((displayWidth - horizontalPadding - padding - padding) / 2.5)
            } else if (categories.size > 3) {
                width = (displayWidth - horizontalPadding - horizontalPadding - padding) / 2
            } else width = (displayWidth - horizontalPadding - horizontalPadding)
            when {
                width < minWidth -> {
                    width = minWidth
                }
                width > maxWidth -> {
                    width = maxWidth
                }
            }
            this.width = width.toInt()
        }
    }

    inner class BenefitsViewHolder(itemView: View, context: Context) : BaseViewHolder(itemView, context), View.OnClickListener {
        var logo: ImageView
        var card: CardView
        var name: TextView
        private var innerCard: CardView
        private val defaultCardBackground: ColorStateList
        private val defaultCardElevation: Float

        init {
            card = itemView.findViewById(R.id.card)
            defaultCardBackground = card.cardBackgroundColor
            defaultCardElevation = card.elevation
            innerCard = itemView.findViewById(R.id.inner_card)
            logo = itemView.findViewById(R.id.logo)
            name = itemView.findViewById(R.id.category_name)
            // Width is applied only here, once per holder, so it must be computed before the first
            // holder is created.
            if (width > 0) {
                val layoutParams = card.layoutParams
                layoutParams.width = width
            }
            itemView.setOnClickListener(this)
        }

        /**
         * Shows the category at the given position, or an empty cell past the end of the list
         */
        private fun setData(displayPosition: Int) {
            // Holders are recycled between real and empty cells, so the real branch restores the
            // background and elevation saved in init. The empty branch uses INVISIBLE so the cell
            // keeps its size.
            if (displayPosition < categories.size) {
                innerCard.visibility = View.VISIBLE
                card.setCardBackgroundColor(defaultCardBackground)
                card.elevation = defaultCardElevation
                val category = categories[displayPosition]
                if (category != null) {
                    // Clearing the drawable first stops a recycled holder from showing the
                    // previous category's logo until the new image is set.
                    logo.setImageDrawable(null)
                    logo.layout(0, 0, 0, 0)
                    setImageFromURL(logo, category.imageUrlColoured)
                    name.text = UiUtils.getInstance().toTitleCase(category.name)
                }
            } else {
                innerCard.visibility = View.INVISIBLE
                card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.empty_cell))
                card.elevation = 0.0f
            }
        }

        fun bind(position: Int) {
            if (!CollectionUtils.isEmpty(categories) && position >= 0) {
                setData(position)
            }
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // adapterPosition is negative when the holder is no longer bound. Taps on padding
            // cells at or past categories.size fall through without calling the listener.
            if (position < 0) return
            if (!CollectionUtils.isEmpty(categories) && position < categories.size && onDiscoverBenefitsClick != null) {
                val category = categories[position]
                // If the category is null, a model with no fields set is still sent to the
                // listener.
                val categoryName = CategoryNameModel()
                if (category != null) {
                    categoryName.slug = category.slug
                    categoryName.displayName = category.displayName
                    categoryName.name = category.name
                }
                onDiscoverBenefitsClick.onCategoryClicked(DataUtils.getCategoryName(categoryName), "homeTab_discover_benefit")
            }
        }
    }

    /**
     * This runs after the width property initializer above, so the computed value is not reset to
     * 0. It also runs before any holder exists, which is required because holders read width only
     * in their init.
     */
    init {
        calculateWidth()
    }
}
