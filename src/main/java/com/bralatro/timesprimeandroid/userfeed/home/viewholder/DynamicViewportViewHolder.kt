/*
 * Renders one banner viewport section in a feed list: a title, subtitle, underline and background
 * around a horizontal strip of banners. The constructor sets the layout for the source page once.
 * After that, each bind applies the viewport's spacing, texts and images and hands its banner list
 * to a DynamicBannersAdapter. The holder keeps the bound viewport and the adapter between calls,
 * so bind can skip rebuilding the strip when the list is unchanged. It also passes itself to the
 * adapter as its TpBaseRecyclerAdapter.Callback, and onItemVisible maps a visible position to its
 * banner.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.LayoutDynamicViewportSectionBinding
import logging.Logger
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.SourcePageType
import com.bralatro.timesprimeandroid.userfeed.home.adapter.DynamicBannersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter
import com.bralatro.timesprimeandroid.utils.setBackgroundImageFromURL
import com.bralatro.timesprimeandroid.utils.HeroBannerListener

class DynamicViewportViewHolder(
    val binding : LayoutDynamicViewportSectionBinding,
    val context: Context,
    private val callback : HeroBannerListener?= null,
    private val sourcePageType : SourcePageType = SourcePageType.USER_FEED_HOME_PAGE)
    : BaseViewHolder(binding.root,context),
    TpBaseRecyclerAdapter.Callback{

    private val TAG = "DynamicViewportViewHolder"
    /**
     * Null until the first bind that has a non-empty banner list. Later binds compare against its
     * banners list to decide whether to rebuild.
     */
    private var adapter : DynamicBannersAdapter? = null
    /**
     * Last viewport given to bind. onItemVisible does nothing while it is null, and otherwise
     * passes it to bannerVisited along with the banner.
     */
    private var viewport : Viewports? = null
    init {
        // Runs before any bind, so this only sets the starting state. Each bind reapplies title,
        // subtitle and underline visibility, the strip's top margin and the container padding from
        // the viewport data.
        handleUIForSource(sourcePageType)
        binding.rvBanners.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Landing-page layout hides the header views and tightens the spacing, using margin_1 both as
     * the container's top margin and as its bottom padding.
     */
    private fun handleUIForLandingPage(){
        binding.tvTitle.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE
        binding.ivUnderline.visibility = View.GONE
        val recyclerBannersMargin = context.resources.getDimension(R.dimen.margin_1).toInt()
        val clFestiveContainerLp : ViewGroup.MarginLayoutParams = binding.clFestiveContainer.layoutParams as ViewGroup.MarginLayoutParams
        clFestiveContainerLp.topMargin = recyclerBannersMargin
        binding.clFestiveContainer.setPadding(0,0,0,recyclerBannersMargin)

        val rvBannersLp : ViewGroup.MarginLayoutParams = binding.rvBanners.layoutParams as ViewGroup.MarginLayoutParams
        // Clears the strip's top margin because the header above it is hidden; updateTopMargins
        // overwrites this value on every bind.
        rvBannersLp.topMargin = 0
    }

    private fun handleUIForSource(sourcePageType: SourcePageType) {
        when(sourcePageType){
            SourcePageType.SM_LANDING_PAGE ->{
                handleUIForLandingPage()
            }
            else -> {
                keepUIAsItIs()
            }
        }
    }

    private fun keepUIAsItIs() {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvSubtitle.visibility = View.VISIBLE
        binding.ivUnderline.visibility = View.VISIBLE
    }

    /**
     * Although the parameter is named containerTopMargin, it is applied as the container's top
     * padding, while the strip gets a real top margin. Bottom padding is always
     * home_page_widget_margin_1.
     */
    private fun updateTopMargins(recyclerBannersMargin:Int,containerTopMargin:Int) {
        val rvBannersLp : ViewGroup.MarginLayoutParams = binding.rvBanners.layoutParams as ViewGroup.MarginLayoutParams
        rvBannersLp.topMargin = recyclerBannersMargin
        val containerPadding = context.resources.getDimension(R.dimen.home_page_widget_margin_1).toInt()
        binding.clFestiveContainer.setPadding(0,containerTopMargin,0,containerPadding)
    }

    private fun updateUIForViewportType(viewport: Viewports) {
        var recyclerBannersTopMargin = 0
        when{
            // With no title and no subtitle, the strip's top margin is margin_6 only when the
            // viewport is underlined, otherwise 0. Any title or subtitle always gives margin_6.
            // For example, empty texts with underLined false give 0, so the banners sit at the top
            // of the container.
            TextUtils.isEmpty(viewport.displayDetail?.title) && TextUtils.isEmpty(viewport.displayDetail?.subTitle) -> {
                recyclerBannersTopMargin = if (viewport.displayDetail?.underLined == true)
                    context.resources.getDimension(R.dimen.margin_6).toInt()
                else
                    0
            }
            else -> recyclerBannersTopMargin = context.resources.getDimension(R.dimen.margin_6).toInt()
        }

        // NAVIGATION_BAR sections get home_page_widget_margin_1 top padding and a theme-resolved
        // tp_bg_color2 background. Every other type uses home_page_widget_margin_2 and leaves the
        // background untouched.
        when(viewport.getViewportType()){
            Viewports.ViewportType.NAVIGATION_BAR ->{
                val containerTopMargin = context.resources.getDimension(R.dimen.home_page_widget_margin_1).toInt()
                updateTopMargins(recyclerBannersTopMargin,containerTopMargin)
                val typedValue = TypedValue()
                val theme = context.theme
                // With resolveRefs true, references are followed, so typedValue.data holds the
                // final resolved value passed to setBackgroundColor.
                theme.resolveAttribute(R.attr.tp_bg_color2, typedValue, true)
                binding.clFestiveContainer.setBackgroundColor(typedValue.data)
            }
            else -> {
                val containerTopMargin = context.resources.getDimension(R.dimen.home_page_widget_margin_2).toInt()
                updateTopMargins(recyclerBannersTopMargin, containerTopMargin)
            }
        }

    }
    fun bind(viewport: Viewports?){
        // A null viewport returns before anything changes, leaving the previous content on screen.
        viewport?:return
        this.viewport = viewport

        updateUIForViewportType(viewport)
        val displayDetail = viewport.displayDetail
        // TextUtils.isEmpty treats null and empty alike, so a missing displayDetail hides the
        // title and clears its text rather than leaving a recycled value.
        if(TextUtils.isEmpty(displayDetail?.title)){
            binding.tvTitle.visibility = View.GONE
            binding.tvTitle.text = ""
        }else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = viewport.displayDetail?.title?:""
        }
        if(TextUtils.isEmpty(viewport.displayDetail?.subTitle)){
            binding.tvSubtitle.visibility = View.GONE
            binding.tvSubtitle.text = ""
        }else{
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = viewport.displayDetail?.subTitle?:""
        }

        // Runs after the NAVIGATION_BAR color step, and only when a background image URL is
        // present.
        viewport.displayDetail?.backgroundImage?.let {
            binding.clFestiveContainer.setBackgroundImageFromURL(it)
        }

        // INVISIBLE rather than GONE keeps the underline's space in the layout when it is not
        // shown.
        if(viewport.displayDetail?.underLined == true)
            binding.ivUnderline.visibility = View.VISIBLE
        else
            binding.ivUnderline.visibility = View.INVISIBLE

        Logger.d(TAG,"On Bind banners size : ${viewport.banners?.size}")
        val data =  viewport.getNonNullableBannerList()
        val adapterHeroPoster = adapter
        // Rebuild the adapter only when the banner list changed or none exists yet
        if (adapterHeroPoster != null){
            val banners = adapterHeroPoster.banners
            // Lists are compared with ==, that is by content. An equal list, or an adapter whose
            // banners are null, keeps the current adapter.
            if (banners== null || banners==data) { return }
        } else if (data.size <= 0) {
            return
        }
        // Passing this as the callback lets the adapter's visibility events reach onItemVisible.
        adapter = DynamicBannersAdapter(viewport, data, callback, this)
        binding.rvBanners.adapter = adapter
    }

    /**
     * Does nothing until bind has stored a viewport and built an adapter, and ignores positions
     * past the end of the adapter's banner list.
     */
    override fun onItemVisible(position:Int) {
        viewport?.apply {
            adapter?.let { adapter->
                adapter.banners?.let {bannerList->
                    if(position < bannerList.size){
                        bannerList[position].let { banner ->
                            Logger.d(TAG,"onItemVisible() position : $position bannerId : ${banner.id}")
                            // The reported position is 1-based: the banner at position 0 is sent
                            // as 1.
                            callback?.bannerVisited(this,banner,position+1)
                        }
                    }
                }
            }
        }
    }

}
