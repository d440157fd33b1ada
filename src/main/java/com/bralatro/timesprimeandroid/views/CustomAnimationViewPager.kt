package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bralatro.timesprimeandroid.userfeed.home.adapter.HeroBannerPromotionsAdapter
import kotlin.math.abs
import kotlin.math.min

/**
 * Banner pager whose side pages are shrunk to smallScaleY (and faded with useAlpha). Each page
 * selection is passed to a HeroBannerPromotionsAdapter with the last page, the new one and the new
 * page's view.
 */
class CustomAnimationViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var smallScaleY = 1f
    private var alphaEnabled = false
    private var lastPosition = -1

    val onPageChangeListener: OnPageChangeListener? = object : SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            (adapter as? HeroBannerPromotionsAdapter)?.onPageSelected(
                lastPosition,
                position,
                findViewWithTag<View>(HeroBannerPromotionsAdapter.TAG_VIEW_PREFIX + position)
            )
            lastPosition = position
        }
    }

    init {
        onPageChangeListener?.let { addOnPageChangeListener(it) }
        // position is 0 for the page in the middle and 1 for a page one width away, which gets
        // the smallest scale.
        setPageTransformer(false) { page, position ->
            val offset = min(abs(position), 1f)
            page.scaleY = 1f - (1f - smallScaleY) * offset
            if (alphaEnabled) page.alpha = 1f - 0.5f * offset
        }
    }

    fun setSmallScaleY(scale: Float) {
        smallScaleY = scale
    }

    fun useAlpha() {
        alphaEnabled = true
    }
}
