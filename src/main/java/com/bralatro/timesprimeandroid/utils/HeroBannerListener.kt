/*
 * Extends the recycler adapter callback with hero-banner events: visits and clicks carry the
 * viewport, banner and its position, and two methods track which banner view holds focus.
 */
package com.bralatro.timesprimeandroid.utils

import android.view.View
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter

interface HeroBannerListener: TpBaseRecyclerAdapter.Callback {
    fun bannerVisited(viewport: Viewports?, banner: Banners?, bannerPosition: Int)
    fun bannerClicked(viewport: Viewports?, banner: Banners?, bannerPosition: Int)
    fun setFocusedViewWithHeroBanner(view: View?)
    fun isAlreadyOtherHeroBannerFocused(view: View?): Boolean
}
