/*
 * Supplies ViewPager pages, one per image item. Each page is inflated from a layout binding, its
 * image view is filled from the item's imageName through loadFullUrl or loadUrl depending on
 * shouldLoadFullUrl, and it gets the caller's scale type. instantiateItem adds the page root to
 * the container and returns that same view as the page key. That is why isViewFromObject is plain
 * equality and destroyItem can remove the page by casting the key back to a View.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralatro.timesprimeandroid.databinding.LayoutImageViewpagerItemOneBinding
import com.bralatro.timesprimeandroid.utils.loadFullUrl
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class ImagePagerAdapter(private val context: Context, private val viewPager: ViewPager, private val scaleType: ImageView.ScaleType,
                        private val images: java.util.ArrayList<ImageViewPagerHolder.ImageItem>,
                        private val listener: PagerInstantiatedListener?,
                        private val shouldLoadFullUrl: Boolean = false) : PagerAdapter() {

    private val TAG = ImagePagerAdapter::class.java.simpleName
    /**
     * Set on the first finishUpdate and never reset, so the listener fires only after the first
     * update pass and later passes skip it.
     */
    private var instantiated: Boolean = false

    interface PagerInstantiatedListener {
        fun onPagerAdapterInstantiated()
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Logger.debug(TAG, "ImageViewPagerOneAdapter : instantiateItem position : $position")
        // position indexes images directly; the pager only asks for positions below getCount,
        // which is images.size.
        val view = getImageView(view = container, position = position, images[position])
        container.addView(view)
        return view
    }

    private fun getImageView(view: ViewGroup?, position: Int, img: ImageViewPagerHolder.ImageItem): View {
        Logger.debug(TAG, "getImageView : instantiateItem position : $position")
        Logger.debug(TAG, "Get Image View")
        // Inflated with attachToRoot false so instantiateItem can add the view itself, while
        // passing the container still lets the root's layout params be resolved.
        val binding = LayoutImageViewpagerItemOneBinding.inflate(LayoutInflater.from(context), view, false)
        val imageView = binding.imageView
        if(shouldLoadFullUrl) imageView.loadFullUrl(img.imageName)
        else imageView.loadUrl(img.imageName)
        imageView.scaleType = scaleType
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        Logger.debug(TAG, "ImageViewPagerOneAdapter : destroyItem position : $position")
        container.removeView(`object` as View)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (!instantiated) {
            instantiated = true
            listener?.onPagerAdapterInstantiated()
        }
    }

}
