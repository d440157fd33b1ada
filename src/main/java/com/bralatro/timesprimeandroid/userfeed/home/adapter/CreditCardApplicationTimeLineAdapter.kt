/*
 * Renders a credit card application's timeline as a list of steps, each with an icon, a title and
 * a connector image. onBindViewHolder hands the position to the holder's onBind, which loads the
 * icon, styles the connector and sets the title. The last step hides its connector and gets an 8dp
 * title bottom margin. Every other step shows the connector, restores the margin captured from the
 * inflated layout, and sets the connector's background from its completion flag. The adapter has
 * no update method, so the list passed in at construction is the only data source.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CreditCardApplicationTimelineItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger
import java.util.ArrayList

class CreditCardApplicationTimeLineAdapter(
    private var context: Context,
    private var creditCardApplicationList: ArrayList<FetchApplicationDetailsResponse.CreditCardApplication.CreditApplicationTimeline>
) : RecyclerView.Adapter<CreditCardApplicationTimeLineAdapter.CreditCardApplicationViewHolder>() {

    private val TAG = "CreditCardApplicationAdapter"

    /**
     * Only an explicit true counts as completed; false and null both choose the in-progress
     * drawable.
     */
    private fun getTimeLineStatusDrawable(creditApplicationTimeline: FetchApplicationDetailsResponse.CreditCardApplication.CreditApplicationTimeline): Drawable? {
        return if (creditApplicationTimeline.completed == true)
            ContextCompat.getDrawable(context, R.drawable.timeline_status_completed_drawable)
        else
            ContextCompat.getDrawable(context, R.drawable.timeline_status_in_progress_drawable)
    }

    inner class CreditCardApplicationViewHolder(
        private val binding: CreditCardApplicationTimelineItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at holder creation, before any bind changes it, so a recycled row that was
         * last can get the layout's original margin back.
         */
        private val defaultTitleBottomMargin =
            (binding.cardApplicationTimelineTitle.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        fun onBind(position: Int) {
            val creditApplicationTimeline = creditCardApplicationList[position]
            creditApplicationTimeline.apply {
                setImage(icon)
                setTimeLineUIData(position,this)
                setTitle(title)
            }
        }

        fun setImage(imageUrl: String?) {
            // A null URL skips loading, so a recycled row keeps the icon of the step it showed
            // before.
            imageUrl?.let { binding.creditCardTimelineIcon.loadUrl(it) }
        }

        fun setTimeLineUIData(
            position: Int,
            creditApplicationTimeline: FetchApplicationDetailsResponse.CreditCardApplication.CreditApplicationTimeline
        ) {
            Logger.debug(TAG,"setTimeLineUIData  position "+position +"  , creditApplicationTimeline "+creditApplicationTimeline)
            // Example: with 3 steps, position 2 is last because 2 + 1 == 3, while positions 0 and
            // 1 take the else branch.
            if (position+1 == creditCardApplicationList.size) {
                //last item
                binding.creditCardTimelineProgressImage.gone()
                val layoutParams = binding.cardApplicationTimelineTitle.layoutParams as ViewGroup.MarginLayoutParams
                // Converted from dp so the gap keeps the same physical size on every screen
                // density.
                val bottomMargin = KtxUtils.convertDpToPixel(8.0f, context).toInt()
                Logger.debug(TAG,"setTimeLineUIData  bottomMargin "+bottomMargin +"   , params "+layoutParams)
                layoutParams.bottomMargin = bottomMargin
            } else {
                // Both branches set visibility and margin because a holder can be recycled between
                // last and non-last positions.
                binding.creditCardTimelineProgressImage.visible()
                (binding.cardApplicationTimelineTitle.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    defaultTitleBottomMargin
                // Only non-last steps get a status background, since the last step's connector is
                // hidden.
                binding.creditCardTimelineProgressImage.background =
                    getTimeLineStatusDrawable(creditApplicationTimeline)
            }
        }

        fun setTitle(title: String?) {
            // A null title sets empty text, which clears any title left over from a recycled row.
            binding.cardApplicationTimelineTitle.text = title
        }
    }

    fun onDestroy() {

    }

    override fun getItemCount(): Int {
        Logger.debug(TAG,"getItemCount size   " + this.creditCardApplicationList.size + " ")
        return this.creditCardApplicationList.size
    }

    override fun onBindViewHolder(holder: CreditCardApplicationViewHolder, position: Int) {
        Logger.debug(TAG,"onBindViewHolder  position   " + position + " ")
        holder
            .onBind(position= position)
    }

    /**
     * viewType is only logged; every row uses the same timeline item layout, inflated without
     * attaching it to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardApplicationViewHolder {
        Logger.debug(TAG,"onCreateViewHolder    " + viewType + " ")
        return CreditCardApplicationViewHolder(
            CreditCardApplicationTimelineItemBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            )
        )
    }


}
