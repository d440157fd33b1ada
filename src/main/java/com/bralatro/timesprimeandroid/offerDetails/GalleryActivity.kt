/*
 * Shows a swipeable full-screen gallery of images passed as strings, with a current/total counter
 * and a close button. openActivity packs a 1-based start position and the list into the intent.
 * onCreate inflates the layout, then dataHandling reads those extras before viewHandling builds
 * the pager, because the adapter and the counter both need the list.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.databinding.ActivityGalleryBinding

class GalleryActivity : TpBaseActivity(true) {
    var initialPosition = 0
    var imageList: ArrayList<String> = ArrayList()
    private lateinit var binding: ActivityGalleryBinding

    private fun dataHandling(){
        // Missing extras fall back to position 0 and an empty list.
        initialPosition = intent?.getIntExtra("GALLERY_POSITION", 0) ?: 0
        imageList = intent?.getStringArrayListExtra("GALLERY_LIST") ?: ArrayList()
    }

    private fun setNumberText(currentPosition: Int){
        // Shows the 1-based position over the total, and callers pass positions already converted
        // to 1-based.
        val string = "$currentPosition/${imageList.size}"
        binding.galleryCountTv.text = string
    }

    private fun viewHandling(){
        setNumberText(initialPosition)
        binding.galleryVp.adapter = GalleryPagerAdapter(imageList,this)
        // Positions passed in are 1-based, the pager is 0-based
        binding.galleryVp.currentItem  = initialPosition-1
        binding.galleryVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Pager indices start at 0, so selecting index 2 of 5 images shows 3/5.
                setNumberText(position+1)

            }

        })

        // Closing only finishes this activity and returns to the caller.
        binding.crossIv.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()

    }

    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        
    }

    companion object {
        fun openActivity(
            activity: Activity,
            position: Int?,
            imageList: ArrayList<String>?
        ) {
            activity.run {
                Intent(
                    this,
                    GalleryActivity::class.java
                ).also {
                    // These keys must match the ones read in dataHandling.
                    it.putExtra("GALLERY_POSITION", position)
                    it.putStringArrayListExtra("GALLERY_LIST", imageList)
                    this.startActivity(it)
                }
            }

        }

    }
}
