/*
 * Feeds a ViewPager one page per url in images: each page is inflated and its image loaded when
 * the pager asks for that position, and removed when the pager lets it go. The page's root view is
 * itself the key object the pager keeps, so isViewFromObject just compares the two.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralatro.timesprimeandroid.databinding.LayoutImageViewpagerItemOneBinding
import com.bralatro.timesprimeandroid.utils.loadUrl

/** Pages of GalleryActivity: one image per url of the list. */
class GalleryPagerAdapter(private val images: ArrayList<String>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutImageViewpagerItemOneBinding.inflate(LayoutInflater.from(context), container, false)
        binding.imageView.loadUrl(images[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
