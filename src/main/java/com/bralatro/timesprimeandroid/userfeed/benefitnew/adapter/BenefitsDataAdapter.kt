/*
 * Shows benefit categories as rows, one for each entry of the response's containersMap. Each row
 * holds its own two-column staggered grid, fed by BenefitContainersAdapter. The entries are copied
 * once at construction, so a row's position is also the index the category lookups use to find the
 * entry's key in categoriesMap. Each bind gives the inner grid a fresh scroll listener that
 * reports to BenefitsDataCallback. The floating CTA is shown while the grid scrolls and hidden
 * when it stops. When the response has a coupon widget, the host is also told whether the grid
 * shows one of its last two items.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.databinding.LayoutBenefitCategoryItemBinding
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitCategory
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitContainer
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitOffer
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter
import logging.Logger

class BenefitsDataAdapter(
    private val context: Context,
    private val benefitResponseData: BenefitResponseData,
    private val benefitsDataCallback: BenefitsDataCallback,
    private val isLoggedInSubscribedUser: Boolean = false,

    ) : RecyclerView.Adapter<BenefitsDataAdapter.BenefitCategoryItemViewHolder>() {

    /**
     * This is a copy of the containersMap entries in the map's iteration order, and it is indexed
     * by adapter position. When containersMap is null the list stays empty and getItemCount
     * returns 0.
     */
    private val benefitContainerEntryList: ArrayList<Map.Entry<String, ArrayList<BenefitContainer>>> = ArrayList()

    init {
        if (null != benefitResponseData.containersMap) {
            benefitContainerEntryList.clear()
            benefitContainerEntryList.addAll(benefitResponseData.containersMap!!.entries)
        }
    }

    /**
     * Returns the display name of the category keyed by this row's container entry. It returns an
     * empty string when categoriesMap is null, the key is absent, or the category or its
     * displayName is null. The position must be within the entry list.
     */
    fun getItemFilterCategoryName(position: Int): String {
        var filterName = ""
        if (benefitResponseData.categoriesMap != null) {
            val containersMap = benefitContainerEntryList[position]
            if (benefitResponseData.categoriesMap!!.containsKey(containersMap.key)) {
                val categoryEntry: BenefitCategory? =
                    benefitResponseData.categoriesMap!![containersMap.key]
                if (categoryEntry != null) {
                    filterName = categoryEntry.displayName ?: ""
                }
            }


        }
        return filterName
    }

    /**
     * Uses the same lookup as getItemFilterCategoryName but reads the category's icon, falling
     * back to an empty string.
     */
    fun getItemIcon(position: Int): String {
        var icon = ""
        if (benefitResponseData.categoriesMap != null) {
            val containersMap = benefitContainerEntryList[position]
            if (benefitResponseData.categoriesMap!!.containsKey(containersMap.key)) {
                val categoryEntry: BenefitCategory? =
                    benefitResponseData.categoriesMap!![containersMap.key]
                if (categoryEntry != null) {
                    icon = categoryEntry.icon ?: ""

                }
            }
        }
        return icon
    }

    /**
     * Uses the same lookup again but reads the category's label.
     */
    fun getItemTitle(position: Int): String {
        var title = ""
        if (benefitResponseData.categoriesMap != null) {
            val containersMap = benefitContainerEntryList[position]
            if (benefitResponseData.categoriesMap!!.containsKey(containersMap.key)) {
                val categoryEntry: BenefitCategory? =
                    benefitResponseData.categoriesMap!![containersMap.key]
                if (categoryEntry != null) {
                    title = categoryEntry.label ?: ""
                }
            }


        }

        return title

    }


    override fun onBindViewHolder(holder: BenefitCategoryItemViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BenefitCategoryItemViewHolder {
        Logger.d(TAG, "onCreateViewHolder  viewType >> $viewType  ")
        val binding = LayoutBenefitCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BenefitCategoryItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        Logger.d(TAG, "getItemCount  >> ${benefitContainerEntryList.size}  ")
        return benefitContainerEntryList.size
    }

    /**
     * This is an inner class because binding needs the adapter's entry list, context, response
     * data and callback.
     */
    inner class BenefitCategoryItemViewHolder(private val binding: LayoutBenefitCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reports true when a visible item is within two of the end. For example, with 10 items
         * and per-span last positions [7, 8], the maximum is 8 and 8 >= 10 - 2, so it returns
         * true. It relies on onBind having set a StaggeredGridLayoutManager on this grid.
         */
        private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
            if (recyclerView.adapter!!.itemCount != 0) {
                val staggeredGridLayoutManager =
                    recyclerView.layoutManager as StaggeredGridLayoutManager
                val lastVisibleItemPosition =
                    getLastVisibleItem(staggeredGridLayoutManager.findLastVisibleItemPositions(null))

                Logger.d(
                    TAG,
                    "showHideCouponCard isLastItemDisplaying : lastVisibleItemPosition : $lastVisibleItemPosition totalItems : ${recyclerView.adapter?.itemCount}"
                )

                if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= (recyclerView.adapter?.itemCount
                        ?: 0) - 2
                )
                    return true
            }
            return false
        }

        /**
         * When scrolling stops, the coupon card visibility is reported first and then the floating
         * CTA is hidden. While dragging or settling, only the floating CTA is shown.
         */
        private fun setScrollChangeListenerForCouponCardVisibility() {
            binding.rvData.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            benefitsDataCallback.showHideCouponCard(isLastItemDisplaying(recyclerView))
                            benefitsDataCallback.hideFloatingCta()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            benefitsDataCallback.showFloatingCta()
                        }

                    }
                }
            })
        }

        /**
         * Returns the largest of the per-span positions, which holds even when the first value is
         * the largest. An empty array gives 0. If every span reports NO_POSITION (-1), it gives
         * -1, and isLastItemDisplaying treats that as false.
         */
        fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
            var maxSize = 0
            for (i in lastVisibleItemPositions.indices) {
                if (i == 0) {
                    maxSize = lastVisibleItemPositions[i]
                } else if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i]
                }
            }
            return maxSize
        }


        /**
         * Rebuilds the inner grid on each bind with a new layout manager and adapter, so a
         * recycled row never keeps another category's items.
         */
        fun onBind(position: Int) {
            var containerData = benefitContainerEntryList[position].value
            if (null != containerData) {
                // Two vertical columns are used. GAP_HANDLING_NONE stops the layout manager from
                // moving items to fill gaps between columns.
                val gridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                gridLayoutManager.gapStrategy =
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE

                binding.rvData.layoutManager = gridLayoutManager


                val gridRecyclerAdapter =
                    BenefitContainersAdapter(context, benefitResponseData, containerData,benefitsDataCallback)
                binding.rvData.adapter = gridRecyclerAdapter

                // The bottom padding is pay_cta_height plus margin_0, with 0 used for a dimension
                // when resources is null.
                val paddingBottom =
                    (context.resources?.getDimensionPixelSize(R.dimen.pay_cta_height)
                        ?: 0) + (context.resources?.getDimensionPixelSize(R.dimen.margin_0)
                        ?: 0)
                // Logged-in subscribed users get only margin_0; all other users get the larger
                // padding computed above.
                binding.rvData.setPadding(0, 0, 0, if (isLoggedInSubscribedUser) context.resources?.getDimensionPixelSize(R.dimen.margin_0) ?: 0 else paddingBottom)


                // Holders are recycled, so the old listeners must be removed first. Without this,
                // every rebind would add another listener and each callback would fire several
                // times per scroll.
                binding.rvData.clearOnScrollListeners()
                if (benefitResponseData.couponWidget != null) {
                    setScrollChangeListenerForCouponCardVisibility()
                } else {
                    // With no coupon widget, the listener only toggles the floating CTA and never
                    // calls showHideCouponCard.
                    binding.rvData.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    benefitsDataCallback.hideFloatingCta()
                                }
                                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                                    benefitsDataCallback.showFloatingCta()
                                }

                            }
                        }
                    })
                }

            }
        }


    }

    /**
     * Implementers must handle the two click events. The three visibility hooks have empty
     * defaults, so hosts override only those they use.
     */
    interface BenefitsDataCallback : TpBaseRecyclerAdapter.Callback {

        //fires when data card is clicked
        fun onBenefitStaticCardClick(ctaDetails: CtaDetails, transitionV: View?)

        //fires when offer card is clicked
        fun onBenefitOfferCardClick(benefitOffer: BenefitOffer, transitionV: View?)


        fun showHideCouponCard(isShowCouponCard: Boolean) {
            //use to control coupon card visibility
        }

        fun showFloatingCta() {
            //use to control floating cta visibility
        }

        fun hideFloatingCta() {
            //use to control floating cta visibility
        }
    }


    companion object {
        val TAG = "Odp2TabAdapter"
    }
}
