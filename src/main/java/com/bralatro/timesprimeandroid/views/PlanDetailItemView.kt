/*
 * Shows a vertical list of plan detail rows as static content inside a RelativeLayout. Each
 * constructor calls initView, which inflates the layout into this view and sets up the
 * RecyclerView with an empty PlanDetailAdapter, a divider and frozen layout. setData later swaps
 * in the adapter's rows, briefly unfreezing layout so the new rows get measured.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.data.model.PlanDetailValue
import com.bralatro.timesprimeandroid.databinding.PlanDetailViewLayoutBinding
import com.bralatro.timesprimeandroid.utils.ListDividerDecoration

class PlanDetailItemView : RelativeLayout {

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private lateinit var binding: PlanDetailViewLayoutBinding

    private fun initView() {
        // Passing true attaches the inflated layout as a child of this view.
        binding = PlanDetailViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerview.layoutManager = mLayoutManager
        binding.recyclerview.adapter =
            PlanDetailAdapter(R.layout.subscription_plan_item_row_second, ArrayList())
        binding.recyclerview.scrollToPosition(0)
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.isNestedScrollingEnabled = false
        // Freezing layout keeps the list from re-laying itself out, so setData must unfreeze it
        // before changing the data.
        binding.recyclerview.suppressLayout(true)
        binding.recyclerview.isFocusable = false
        binding.recyclerview.isClickable = false

        binding.recyclerview.addItemDecoration(
            ListDividerDecoration(
                BralaTroApplication.getAppContext(),
                R.drawable.subs_divider
            )
        )
    }

    /**
     * Returning false leaves touches on this view unconsumed, so they fall through to its parents.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    fun setData(placeModels: List<PlanDetailValue>) {
        // If the binding was never set, the call is silently ignored.
        if (::binding.isInitialized) {
            val adapter = (binding.recyclerview.adapter as PlanDetailAdapter)
            // Layout is unfrozen only while the new rows are handed to the adapter, then frozen
            // again so the list stays static.
            binding.recyclerview.suppressLayout(false)
            adapter.setNewInstance(placeModels as MutableList<PlanDetailValue>)
            binding.recyclerview.suppressLayout(true)
        }
    }
}
