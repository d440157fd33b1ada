/*
 * Builds each page in code: a vertical LinearLayout whose ImageView takes the leftover height
 * above a TextView holding the HTML description. Images load through Glide from the int model in
 * centerImageURL; setGifPic loads it as an animated GIF, setImage loads it without animation, and
 * both share a listener that only reports failures.
 */
package com.bralatro.timesprimeandroid.newOnBoarding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.models.OnBoardingScreenData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The intro pages: each shows its centre image (R.id.center_iv) above its description. The first
 * page's GIF plays at once; the screen plays the others as they are selected. A failed image load
 * is reported through onResourceIssue with the exception text.
 */
class OnBoardingPagerAdapter(
    private val context: Context,
    private val list: ArrayList<OnBoardingScreenData>,
    private val onResourceIssue: (String?) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = list.size

    /**
     * ViewPager matches pages by identity, since instantiateItem returns the page view itself as
     * its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        val imageView = ImageView(context)
        // The id lets code holding a page find its image view, to pass to setGifPic or setImage.
        imageView.id = R.id.center_iv
        // Height 0 with weight 1 gives the image all the height the text does not use.
        page.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val descriptionTv = TextView(context)
        descriptionTv.gravity = Gravity.CENTER
        // A null description shows as empty text instead of failing.
        descriptionTv.text = HtmlCompat.fromHtml(list[position].description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        page.addView(descriptionTv)
        // Only page 0 loads its image here; other pages stay blank until setGifPic or setImage is
        // called with their image view.
        if (position == 0) setGifPic(position, imageView)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** Plays the page's GIF in imageView. */
    fun setGifPic(position: Int, imageView: ImageView) {
        Glide.with(context).asGif().load(list[position].centerImageURL).listener(issueListener()).into(imageView)
    }

    /** Shows the page's image without playing it. */
    fun setImage(position: Int, imageView: ImageView) {
        Glide.with(context).load(list[position].centerImageURL).dontAnimate().listener(issueListener()).into(imageView)
    }

    /**
     * Generic so one builder serves both the GIF request and the plain drawable request.
     */
    private fun <T : Any> issueListener() = object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            onResourceIssue(e?.message)
            // Returning false lets Glide go on with its own failure handling on the target; the
            // listener only reports.
            return false
        }

        // Returning false leaves putting the image into the view to the target.
        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }
}
