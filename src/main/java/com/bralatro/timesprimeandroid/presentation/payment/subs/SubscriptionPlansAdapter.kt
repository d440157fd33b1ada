/*
 * Shows subscription plans as RecyclerView rows built from a map of variant id to plan, and tracks
 * one selected variant id. setPlansMap loads the plans and picks the default one.
 * setVariantBreakupData attaches per-variant price breakups, selects the given variant and,
 * through setGreyedOutUI, sets every plan's viewType before a full refresh. getItemViewType turns
 * that viewType into either a SelectablePlanViewHolder, whose taps go through the shared listener,
 * or a DisabledPlanViewHolder. Row positions index the map values in iteration order, so position,
 * plan and variant id stay consistent only while the map keeps its order.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.ItemSubsPlanBinding
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.TpSubsPlan
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.getColorFromAttr
import com.bralatro.timesprimeandroid.utils.hide
import com.bralatro.timesprimeandroid.utils.visible
import kotlin.math.roundToInt
import logging.Logger

/**
 * planClickedListener is told the variant id and position after a tap changes the selection;
 * setVariantBreakupData never calls it.
 */
class SubscriptionPlansAdapter(private val planClickedListener: PlanClickedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "SubscriptionPlansAdapter:"

    // map variantId-> variantObject
    private var tpPlansMap: LinkedHashMap<String, TpSubsPlan>? = null
    /**
     * Keyed by variant id and null until setVariantBreakupData runs; a plan without an entry is
     * bound with null details and shows its own amountStr.
     */
    private var planVariantBreakupDetails: LinkedHashMap<String, GetPreOrderDetailsV2Response.VariantBreakupModel>? = null

    /**
     * Id of the highlighted plan; the tap listener compares the tapped id against it to ignore
     * repeat taps.
     */
    private var mSelectedVariantId: String = ""
    /**
     * Records the last value passed to setGreyedOutUI.
     */
    private var mGreyedOut: Boolean = false

    /**
     * Keeps the given map itself, so later isSelected and viewType writes change these same plan
     * objects. Only the first plan flagged defaultSelected is marked; the loop stops there. Flags
     * already set on other plans are not cleared, and no notify is raised, so visible rows change
     * only on a later refresh.
     */
    fun setPlansMap(plans: LinkedHashMap<String, TpSubsPlan>) {
        tpPlansMap = plans
        for ((variantId, tpPlan) in plans) {
            // select the default plan to be highlighted
            if (tpPlan.defaultSelected) {
                tpPlan.isSelected = true
                mSelectedVariantId = variantId
                break
            }
        }
    }

    /**
     * One instance shared by every SelectablePlanViewHolder created in onCreateViewHolder.
     */
    val listener: PlanViewHolder.PlanSelectedListener =
        object : PlanViewHolder.PlanSelectedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPlanSelected(variantId: String, pos: Int) {

                // early out if same plan is clicked again
                if(mSelectedVariantId == variantId)
                    return

                // pos indexes a fresh list of the map values; with no map set there is nothing to
                // select.
                val tpPlan = getTpPlansList()?.get(pos) ?: return

                // Clears every flag first so only the tapped plan is highlighted. Example: plans
                // A, B, C with A selected and a tap at pos 2 leaves A and B false and C true, and
                // C's id is stored.
                getTpPlansList()?.let {
                    for (i in 0..it.lastIndex) {
                        getTpPlansList()?.get(i)?.isSelected = false
                    }
                }

                mSelectedVariantId = tpPlan.variantId
                tpPlan.isSelected = true

                // Both the old and new rows must redraw, and which rows they are is not tracked,
                // so the whole list is refreshed.
                notifyDataSetChanged()

                // Called after the refresh with the id taken from the plan at pos.
                planClickedListener.onPlanClicked(mSelectedVariantId, pos)
                Logger.debug(TAG, "onPlanSelected notifyDataSetChanged variantId: $variantId pos: $pos")
            }
        }


    @SuppressLint("NotifyDataSetChanged")
    fun setVariantBreakupData(
        preOrderData: GetPreOrderDetailsV2Response,
        variantId: String,
    ) {
        planVariantBreakupDetails = preOrderData.variantPriceBreakup

        // The caller's id replaces any selection made earlier by a tap.
        this.mSelectedVariantId = variantId

        // Clears all flags, then marks the plan under the stored id; if that id is not in the map,
        // no plan stays highlighted.
        tpPlansMap?.let {
            for ((variantId, tpPlan) in it) {
                tpPlan.isSelected = false
            }

            val tpPlan = tpPlansMap?.get(mSelectedVariantId)
            tpPlan?.isSelected = true
        }

        // Runs after the selection step. When greyOut is true it clears isSelected again, so no
        // row is highlighted, but mSelectedVariantId keeps the id.
        if(preOrderData.greyOut)
            setGreyedOutUI(true)
        else
            setGreyedOutUI(false)

        Logger.debug(TAG, "mapSize ${tpPlansMap?.size} mapVal: ${tpPlansMap?.values}")

        // A full refresh makes getItemViewType re-read each plan's viewType, so rows can switch
        // holder type.
        notifyDataSetChanged()

        Logger.debug(TAG, "setVariantBreakupData notifyDataSetChanged $variantId")
    }

    /**
     * Builds a new list from the map values on each call. The list itself is a copy, but its
     * elements are the map's own plan objects. With no map, the !! throws, the catch swallows it,
     * and null is returned.
     */
    private fun getTpPlansList(): ArrayList<TpSubsPlan>? {
        var tpPlansList : ArrayList<TpSubsPlan>? = null
        try {
            tpPlansList = ArrayList(tpPlansMap?.values!!)
        }catch (e: Exception){

        }

        return tpPlansList
    }

    /**
     * when disabled, disable all plans and unselect highlighted plan
     */
    private fun setGreyedOutUI(disabled: Boolean) {
        mGreyedOut = disabled

        // Enabling only resets viewType and leaves isSelected alone; disabling also clears it.
        getTpPlansList()?.let {
            for (i in 0..it.lastIndex) {
                if(disabled) {
                    getTpPlansList()?.get(i)?.viewType = ViewType.DISABLED_PLAN_ITEM
                    getTpPlansList()?.get(i)?.isSelected = false
                }
                else {
                    getTpPlansList()?.get(i)?.viewType = ViewType.ENABLED_PLAN_ITEM
                }
            }
        }
    }

    /**
     * Base holder for both row types. It sets the data-binding plan, shows the tag card only for a
     * non-empty tag and fills the price. Subclasses call super.bind first and then apply their own
     * styling.
     */
    open class PlanViewHolder(private val binding: ItemSubsPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {
        interface PlanSelectedListener {
            fun onPlanSelected(variantId: String, pos: Int)
        }

        /**
         * With strikeOff, a subscriptionAmount of 999 shows as the rupee sign followed by 999. The
         * strike-through flag is ORed onto the existing paint flags, and the savings text is
         * shown. Without strikeOff, both of those views are gone.
         */
        @SuppressLint("SetTextI18n")
        private fun setVariantData(variantBreakupModel: GetPreOrderDetailsV2Response.VariantBreakupModel) {
            binding.tvPgAmount.text = variantBreakupModel.pgAmount.toString()

            if (variantBreakupModel.strikeOff) {
                binding.tvStrikeOffAmount.text =
                    binding.root.context.getString(R.string.rupee_sign) + variantBreakupModel.subscriptionAmount
                binding.tvGcSavings.text = variantBreakupModel.saveText

                binding.tvStrikeOffAmount.paintFlags =
                    binding.tvStrikeOffAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                binding.vwStrikeOff.visible()
                binding.tvGcSavings.visible()
            } else {
                binding.vwStrikeOff.gone()
                binding.tvGcSavings.gone()
            }
        }

        open fun bind(
            plan: TpSubsPlan,
            pos: Int,
            variantDetails: GetPreOrderDetailsV2Response.VariantBreakupModel?
        ) {
            binding.mPlan = plan

            if(plan.tag.isNotEmpty()) {
                binding.vwPlanTag.visible()
            } else {
                binding.vwPlanTag.hide()
            }

            if (variantDetails != null) {
                setVariantData(variantDetails)
            } else {
                // no variant breakup available, show the plan's own amount
                binding.tvPgAmount.text = plan.amountStr
            }
        }
    }

    /**
     * Clickable row whose colours follow plan.isSelected. Each bind sets a new click listener that
     * captures this bind's plan and pos; full refreshes rebind every row, so pos stays current.
     */
    class SelectablePlanViewHolder(
        private val binding: ItemSubsPlanBinding,
        private val listener: PlanSelectedListener,
    ) : PlanViewHolder(binding) {

        override fun bind(
            plan: TpSubsPlan,
            pos: Int,
            variantDetails: GetPreOrderDetailsV2Response.VariantBreakupModel?
        ) {
            super.bind(plan, pos, variantDetails)

            binding.root.isClickable = true
            binding.root.setOnClickListener {
                listener.onPlanSelected(plan.variantId, pos)
            }

            // Tag colour is set on every bind, because a recycled view may carry another row's
            // styling.
            binding.vwPlanTag.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_02B25E
                )
            )

            // Selected rows get the selected background, the tick and white text. Other rows get
            // the unselected background and the theme's tp_text_color_1.
            if (plan.isSelected) {
                binding.vwPlanDetailsContainer.setBackgroundResource(R.drawable.bg_plan_selected)
                binding.ivPlanSelectedTick.visible()

                binding.tvPlanLabel.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
                binding.tvPgAmount.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
                binding.tvAmountCurrency.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
                binding.tvSubsDuration.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
            } else {
                binding.vwPlanDetailsContainer.setBackgroundResource(R.drawable.bg_plan_unselected)
                binding.ivPlanSelectedTick.gone()

                binding.tvPlanLabel.setTextColor(
                    binding.root.context.getColorFromAttr(
                        R.attr.tp_text_color_1
                    )
                )
                binding.tvPgAmount.setTextColor(
                    binding.root.context.getColorFromAttr(
                        R.attr.tp_text_color_1
                    )
                )
                binding.tvAmountCurrency.setTextColor(
                    binding.root.context.getColorFromAttr(
                        R.attr.tp_text_color_1
                    )
                )
                binding.tvSubsDuration.setTextColor(
                    binding.root.context.getColorFromAttr(
                        R.attr.tp_text_color_1
                    )
                )
            }
        }
    }

    /**
     * Row for greyed-out plans. It sets no click listener, marks the root not clickable, and uses
     * muted colours with no tick.
     */
    class DisabledPlanViewHolder(private val binding: ItemSubsPlanBinding) : PlanViewHolder(binding) {

        override fun bind(
            plan: TpSubsPlan,
            pos: Int,
            variantDetails: GetPreOrderDetailsV2Response.VariantBreakupModel?
        ) {
            super.bind(plan, pos, variantDetails)

            binding.root.isClickable = false

            binding.vwPlanDetailsContainer.setBackgroundResource(R.drawable.bg_plan_unselected)
            binding.ivPlanSelectedTick.gone()

            binding.vwPlanTag.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.indicator_unselected
                )
            )

            binding.tvPlanLabel.setTextColor(
                binding.root.context.getColorFromAttr(
                    R.attr.tp_text_color_6
                )
            )

            // Overrides the visibility that setVariantData set in super.bind, so disabled rows
            // never show the strike-off price or savings.
            binding.vwStrikeOff.gone()
            binding.tvGcSavings.gone()

            binding.tvPgAmount.setTextColor(
                binding.root.context.getColorFromAttr(
                    R.attr.tp_text_color_6
                )
            )

            binding.tvSubsDuration.setTextColor(
                binding.root.context.getColorFromAttr(
                    R.attr.tp_text_color_6
                )
            )
        }
    }

    /**
     * The ordinal is the int view type handed to RecyclerView, and both getItemViewType and
     * onCreateViewHolder compare by ordinal.
     */
    enum class ViewType {
        ENABLED_PLAN_ITEM,
        DISABLED_PLAN_ITEM
    }

    override fun getItemViewType(pos: Int): Int {
        Logger.debug(TAG, "getItemViewType $pos")
        // Falls back to the enabled type when there is no list or the plan has no viewType.
        return getTpPlansList()?.get(pos)?.viewType?.ordinal ?: ViewType.ENABLED_PLAN_ITEM.ordinal
    }

    override fun getItemCount(): Int {
        return getTpPlansList()?.size ?: 0
    }

    /**
     * Any unknown type falls through to a selectable row. Inflating without a parent leaves the
     * root without layout params, so RecyclerView asks the layout manager for defaults, which is
     * where SpanningLinearLayoutManager sizes rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(TAG, "onCreateViewHolder $viewType")

        var viewHolder: PlanViewHolder
        when (viewType) {
            ViewType.ENABLED_PLAN_ITEM.ordinal -> {
                viewHolder = SelectablePlanViewHolder(
                    ItemSubsPlanBinding.inflate(LayoutInflater.from(parent.context)),
                    listener
                )
            }
            ViewType.DISABLED_PLAN_ITEM.ordinal -> {
                viewHolder = DisabledPlanViewHolder(
                    ItemSubsPlanBinding.inflate(LayoutInflater.from(parent.context))
                )
            }

            else -> {
                viewHolder = SelectablePlanViewHolder(
                    ItemSubsPlanBinding.inflate(LayoutInflater.from(parent.context)),
                    listener
                )
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        Logger.debug(TAG, "onBindViewHolder $pos")

        if (holder is SelectablePlanViewHolder) {
            val plan = getTpPlansList()?.get(pos) ?: return

            // getValue throws for a missing key; the catch turns that into null so bind falls back
            // to plan.amountStr.
            val tpPlanVariantDetails =  try {planVariantBreakupDetails?.getValue(plan.variantId)} catch (e: Exception){null}

            holder.bind(plan, pos, tpPlanVariantDetails)
        }
        else if(holder is DisabledPlanViewHolder) {
            val plan = getTpPlansList()?.get(pos) ?: return

            val tpPlanVariantDetails =  try {planVariantBreakupDetails?.getValue(plan.variantId)} catch (e: Exception){null}

            holder.bind(plan, pos, tpPlanVariantDetails)

        }
    }

    /**
     * With two or fewer items, each child is sized to an equal share of the space inside the
     * padding. Example: width 1000 with 20 padding on each side leaves 960, so two items get 480
     * each and one item gets 960. With more than two items, default params are used and horizontal
     * scrolling is allowed.
     */
    class SpanningLinearLayoutManager : LinearLayoutManager {
        constructor(context: Context?) : super(context)
        constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        )

        constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes)

        private fun getHorizontalSpace(): Int {
            return width - paddingRight - paddingLeft
        }

        private fun getVerticalSpace(): Int {
            return height - paddingBottom - paddingTop
        }

        /**
         * Only the dimension along the orientation is changed; the other keeps whatever the
         * default params held.
         */
        private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
            when (orientation) {
                HORIZONTAL -> layoutParams.width =
                    (getHorizontalSpace() / itemCount.toDouble()).roundToInt()
                VERTICAL -> layoutParams.height =
                    (getVerticalSpace() / itemCount.toDouble()).roundToInt()
            }

            return layoutParams
        }

        /**
         * Depends only on item count and not on orientation; vertical scrolling is always off.
         */
        override fun canScrollHorizontally(): Boolean {
            return (itemCount > 2)
        }

        override fun canScrollVertically(): Boolean {
            return false
        }

        /**
         * Params that already are RecyclerView.LayoutParams pass this check and are not
         * regenerated, so a reused view keeps the size it got when first given params.
         */
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            return super.checkLayoutParams(lp)
        }

        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return if (itemCount > 2) {
                super.generateDefaultLayoutParams()
            } else {
                spanLayoutSize(super.generateDefaultLayoutParams())
            }
        }

        override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
            return if (itemCount > 2) {
                super.generateLayoutParams(context, attrs)
            } else {
                spanLayoutSize(super.generateLayoutParams(context, attrs))
            }
        }

        override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
            return if (itemCount > 2) {
                super.generateLayoutParams(lp)
            } else {
                spanLayoutSize(super.generateLayoutParams(lp))
            }
        }
    }

    /**
     * Implemented by the host of the adapter and called only from the tap listener, after the
     * selection has moved.
     */
    interface PlanClickedListener {
        fun onPlanClicked(variantId: String, pos: Int)
    }
}
