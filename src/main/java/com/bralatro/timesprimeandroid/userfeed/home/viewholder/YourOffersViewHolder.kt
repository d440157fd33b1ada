/*
 * Binds a home-feed widget that shows offer tabs above a ViewPager2 of offer cards, with tabs and
 * pages both built from the same model list. bind() reports an impression, sets the title, and
 * then prepares the pager before the tabs, because attaching a TabLayoutMediator needs the pager's
 * adapter already set. Selecting a tab stores its label and reports it to the listener. Swiping is
 * turned off, so pages change only through the tabs or setUpPagerForSpecificTabType.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.HomeFeedListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.YourOfferTabModel
import com.bralatro.timesprimeandroid.databinding.YourOffersWidgetLayoutBinding
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.yourOffers.OfferCarouselAdapter

class YourOffersViewHolder(
    val binding: YourOffersWidgetLayoutBinding,
    context: Context?,
    private val listener: HomeFeedListener?,
    private val widgetLabel: String?,
    private val yourOfferTabModelList: ArrayList<YourOfferTabModel>?
) : BaseViewHolder(binding.root, context) {
    private var yourOfferCommonAdapter: OfferCarouselAdapter? = null
    /**
     * Holds the selected tab's label text, not its type.
     */
    var currentTabName = ""
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private fun setUpTabLayout(yourOfferTabModelList: ArrayList<YourOfferTabModel>?) {
        // Detaching the previous mediator stops rebinds from stacking several mediators on the
        // same tabs and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.quickFiltersTl, binding.viewPager) { tab, position ->
            tab.text = yourOfferTabModelList?.get(position)?.label
        }.apply { attach() }
        // Removing the old listener before adding the new one keeps a single callback per tab
        // click across repeated binds.
        tabSelectedListener?.let { binding.quickFiltersTl.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTabName = tab?.text.toString()
                listener?.onYourOfferTabClicked(currentTabName)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        }
        tabSelectedListener?.let { binding.quickFiltersTl.addOnTabSelectedListener(it) }

        KtxUtils.convertDpToPixel(12f, context)

        // The first child of the TabLayout holds the individual tab views
        val tabs = binding.quickFiltersTl.getChildAt(0) as ViewGroup
        val tabsCount = tabs.childCount

        // The first tab gets a 20dp start margin and the others 6dp, and every tab has a 6dp end
        // margin, so adjacent tabs sit 12dp apart. The tooltip is cleared to suppress the
        // long-press label popup.
        for (i in 0 until tabsCount) {
            val tab = tabs.getChildAt(i)
            val tabParams = tab.layoutParams as LinearLayout.LayoutParams
            tabParams.marginEnd = KtxUtils.convertDpToPixel(6f, context).toInt()
            TooltipCompat.setTooltipText(tab, null)
            if (i == 0) {
                tabParams.marginStart = KtxUtils.convertDpToPixel(20f, context).toInt()
            } else {
                tabParams.marginStart = KtxUtils.convertDpToPixel(6f, context).toInt()
            }
            tab.layoutParams = tabParams
            binding.quickFiltersTl.requestLayout()
        }
    }

    private fun setUpViewPager(yourOfferTabModelList: ArrayList<YourOfferTabModel>?) {
        // The adapter is created once per holder. Later binds swap its data through setNewInstance
        // instead of replacing the pager's adapter.
        if (yourOfferCommonAdapter == null) {
            yourOfferCommonAdapter =
                OfferCarouselAdapter(R.layout.your_offers_card_layout, listener, yourOfferTabModelList ?: arrayListOf())
            binding.viewPager.apply {
                adapter = yourOfferCommonAdapter
                isUserInputEnabled = false
                // Nested scrolling is disabled on ViewPager2's internal RecyclerView, so it does
                // not join in the enclosing feed's scrolling.
                val recyclerView:RecyclerView? = children.firstOrNull { it is RecyclerView } as? RecyclerView
                if (recyclerView != null) {
                    recyclerView.isNestedScrollingEnabled = false
                }
            }
        } else {
            yourOfferCommonAdapter?.setNewInstance(yourOfferTabModelList)
        }
    }

    fun bind() {
        listener?.widgetImpressionEvent()
        this@YourOffersViewHolder.binding.yourOfferTitleTv.text = widgetLabel
        this.setUpViewPager(yourOfferTabModelList)
        this.setUpTabLayout(yourOfferTabModelList)
    }

    fun setUpPagerForSpecificTabType(yourOfferTabType: String) {
        // If the list is null or no tab has this type, the method returns with no change. If
        // several tabs share the type, the first match wins.
        val yourOfferTabModel: YourOfferTabModel = yourOfferTabModelList?.firstOrNull { it.type == yourOfferTabType } ?: return
        val index = yourOfferTabModelList?.indexOf(yourOfferTabModel) ?: return
        // The mediator selects the matching tab when the page changes, which fires onTabSelected
        // and therefore the listener.
        if (binding.viewPager.currentItem != index) {
            binding.viewPager.setCurrentItem(index, true)
        }
    }

}
