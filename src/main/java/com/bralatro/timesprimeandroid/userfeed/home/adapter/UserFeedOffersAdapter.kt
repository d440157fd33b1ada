/*
 * Shows offers in a grid of three-item columns, with adapter positions remapped so that the first
 * offers sit in the middle column and later ones spread outward. The position-to-offer map is
 * built once in init from the list size, and both bind and the click handler look up offers
 * through it. Binding loads the logo, tints the background with the offer's company color at low
 * alpha and shows a lock icon for locked offers. Tapping the lock shows its description for three
 * seconds, while tapping the card passes the mapped offer to the OffersListener.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.OffersListener

import com.google.android.gms.common.util.CollectionUtils

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

import logging.Logger

import org.apache.commons.lang3.StringUtils

import java.util.ArrayList
import java.util.HashMap

class UserFeedOffersAdapter(
    var context: Context,
    private val offers: ArrayList<OffersDTO>,
    private val onDiscoverBenefitsClick: OffersListener?
) : RecyclerView.Adapter<UserFeedOffersAdapter.BenefitsViewHolder>() {
    /**
     * Adapter position to offer index, with one key per offer. It is filled only in init, so it
     * reflects the list size at construction.
     */
    private val keysOrdering = HashMap<Int, Int>()
    /**
     * For example 10 offers give 4 columns with middle column 1, and 9 offers give 3 columns with
     * middle 1.
     */
    private var totalCols = 0
    private var middleCol = 0

    override fun getItemCount(): Int {
        return if (CollectionUtils.isEmpty(offers)) 0 else offers.size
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
            .inflate(R.layout.discover_offers_card, viewGroup, false))
        return BenefitsViewHolder(view, viewGroup.context)
    }

    inner class BenefitsViewHolder(itemView: View, context: Context) : BaseViewHolder(itemView, context), View.OnClickListener {
        var logo: ImageView
        var card: ConstraintLayout
        var background: ConstraintLayout
        var number: TextView
        private var lockView: View?
        private var lockDescription: TextView?
        private var emptyCell: View
        private var lockIV: ImageView

        init {
            card = itemView.findViewById(R.id.card)
            background = itemView.findViewById(R.id.background)
            emptyCell = itemView.findViewById(R.id.empty_cell)
            number = itemView.findViewById(R.id.number)
            logo = itemView.findViewById(R.id.logo)
            lockIV = itemView.findViewById(R.id.lock_iv)
            lockDescription = itemView.findViewById(R.id.lock_description)
            lockView = itemView.findViewById(R.id.lock_view)
            itemView.setOnClickListener(this)
            lockView?.setOnClickListener(this)
        }

        /**
         * This requires the layout to contain lock_view, because it is dereferenced with !!.
         */
        private fun showLockUnlockedIcon(offer: OffersDTO?) {
            if (offer != null && offer.isLocked) {
                lockView!!.visibility = View.VISIBLE
                lockIV.visibility = View.VISIBLE
            } else {
                lockView!!.visibility = View.GONE
                lockIV.visibility = View.GONE
            }
        }

        fun bind(position: Int) {
            if (position < 0) return
            // Only positions 0 and 2 show the empty_cell overlay, regardless of the mapping.
            if (position == 0 || position == 2) {
                emptyCell.visibility = View.VISIBLE
            } else {
                emptyCell.visibility = View.GONE
            }
            // The map has a key for every position, because bind runs only when getItemCount is
            // non-zero and init adds one key per offer.
            val index = keysOrdering[position]!!
            // The mapped index is checked against the list end before use.
            if (!CollectionUtils.isEmpty(offers) && index >= 0 && index < offers.size) {
                val offer = offers[index]
                if (offer != null) {
                    showLockUnlockedIcon(offer)
                    logo.setImageDrawable(null)
                    logo.layout(0, 0, 0, 0)
                    setBoxImageFromURL(logo, offer.getLogoUrl())

                    //Tinting the background with the company color at alpha 1A
                    val backgroundColor = offer.companyColor
                    if (StringUtils.isNotBlank(backgroundColor)) {
                        // A color such as "#RRGGBB" becomes "#1ARRGGBB", an ARGB value with alpha
                        // 0x1A, about 10% opacity. Unparseable colors are ignored and the tint is
                        // left unchanged.
                        var completeColor = backgroundColor!!.replace("#", "#" + "1A")
                        try {
                            val colorWithTransparency = Color.parseColor(completeColor)
                            background.backgroundTintList = ColorStateList.valueOf(colorWithTransparency)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // This shows the mapped offer index, not the adapter position.
            number.text = index.toString()
        }

        override fun onClick(view: View) {
            val id = view.id
            val position = adapterPosition
            if (position < 0 || !isNormalTap()) return
            // Both the card and the lock view use this listener, so the view id tells them apart.
            // The lock view stays unclickable until the delayed reset runs, which prevents
            // overlapping timers.
            if (id == R.id.lock_view) {
                lockDescription!!.visibility = View.VISIBLE
                lockView!!.isClickable = false
                // The Handler uses the calling thread's looper, and the reset runs 3000 ms later.
                val handler = Handler()
                handler.postDelayed({
                    if (context != null && lockDescription != null && lockView != null) {
                        lockDescription!!.visibility = View.GONE
                        lockView!!.isClickable = true
                    }
                }, 3000)
            } else {
                // This uses the same mapping as bind, so the tap opens the offer that is displayed
                // at this position.
                val index = keysOrdering[position]!!
                if (index >= 0 && !CollectionUtils.isEmpty(offers) && index < offers.size) {
                    val offer = offers[index]
                    if (offer != null && onDiscoverBenefitsClick != null) {
                        onDiscoverBenefitsClick.onOfferClicked(offer)
                    }
                }
            }
        }
    }

    init {
        if (!CollectionUtils.isEmpty(offers)) {
            // The size is divided by 3.0 so that a partial last column counts: 7 offers give 3
            // columns, not 2.
            totalCols = Math.ceil(offers.size / 3.0).toInt()
            middleCol = (totalCols - 1) / 2
            Logger.error("total elements = " + offers.size + "  totalCols =  " + totalCols + "  middleCol =  " + middleCol)
            setMapOrdering()
        }
    }

    /**
     * Maps each adapter position to an offer index, placing the first offers in the middle
     * column and later ones in columns further out
     */
    private fun setMapOrdering() {
        // With 9 offers (3 columns, middle 1), positions 0 to 8 map to offers 4,3,5,0,1,2,6,7,8.
        // The middle column therefore shows offers 0 to 2.
        var col = 0
        var finalIndex = 0
        var `val`: Int
        for (i in 0 until offers.size) {
            col = i / 3
            // Each column gets a block of three offer indices, alternating outward from the
            // middle. With 4 columns and middle 1, columns 0 to 3 get blocks 2,0,1,3. With 5
            // columns, the odd branch gives blocks 3,1,0,2,4.
            if (totalCols % 2 == 0) {
                `val` = ((if ((col - middleCol <= 0)) (middleCol - col) else (col - middleCol))) * 2
                finalIndex = if ((col - middleCol <= 0)) (`val`) else (`val` - 1)
            } else {
                `val` = ((if ((col - middleCol < 0)) (middleCol - col) else (col - middleCol))) * 2
                finalIndex = if ((col - middleCol < 0)) (`val` - 1) else (`val`)
            }
            // With at least two offers, positions 0 and 1 swap within their column, taking offsets
            // 1 and 0; every other position keeps offset i % 3.
            if (i > 1 || offers.size < 2) {
                finalIndex = finalIndex * 3 + (i % 3)
            } else {
                finalIndex = finalIndex * 3 + 1 - (i % 3)
            }
            // For 10 offers, the resulting map is 7,6,8,0,1,2,3,4,5,9.
            keysOrdering[i] = finalIndex
        }
    }
}
