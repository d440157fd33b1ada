/*
 * Adapter that shows a list of images by URL, one page per ImageItem, with a single holder kind
 * for the whole adapter chosen by viewPagerImageViewType. getItemViewType returns that kind's
 * number for every position, and onCreateViewHolder turns it into a rounded or a zoomable holder.
 * Each holder applies the scale type, background and corner settings once, when it is created.
 * onBind then loads the URL for the position. The rounded holder also forwards taps to the
 * callback, and the zoomable holder turns zooming on.
 */
package com.bralatro.timesprimeandroid.views

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.LayoutImageViewpagerItemBinding
import com.bralatro.timesprimeandroid.databinding.LayoutImageZoomableItemBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class ImageViewPagerAdapter(
    private val imageItemList: ArrayList<ImageViewPagerHolder.ImageItem>,
    private val imageViewPagerCallback: ImageViewPagerHolder.ImageViewPagerCallback?,
    private val imageScaleType: ImageView.ScaleType? = null,
    private val imageBgDrawable: Drawable? = null,
    private val imagerCornerRadius: Int? = 0,
    private val imageRoundedCornerType: RoundedCornerImageView.ImageRoundCornerType? = RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE,
    private val viewPagerImageViewType: ViewPagerImageViewType = ViewPagerImageViewType.ROUNDED
) : RecyclerView.Adapter<ImageViewPagerAdapter.ViewPagerViewHolder>() {

    /**
     * Tag used by both holders' debug logs.
     */
    private val TAG = "ImageViewPagerAdapter"

    override fun getItemCount() = imageItemList.size

    /**
     * Each number doubles as the RecyclerView view type: getItemViewType returns it and
     * onCreateViewHolder matches on it.
     */
    enum class ViewPagerImageViewType(val type: Int) {
        ROUNDED(1),
        ZOOMABLE(2)
    }

    /**
     * Returns the same value for every position, so one adapter never mixes rounded and zoomable
     * pages.
     */
    override fun getItemViewType(position: Int): Int {
        return viewPagerImageViewType.type
    }


    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Type 2 gives the zoomable layout, type 1 the rounded one, and any other value falls back to
     * the rounded layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        if (viewType == ViewPagerImageViewType.ROUNDED.type) {
            val binding = LayoutImageViewpagerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RoundedImageViewHolder(
                binding.imageView,
                imageScaleType,
                imageBgDrawable,
                imagerCornerRadius,
                imageRoundedCornerType
            )
        } else if (viewType == ViewPagerImageViewType.ZOOMABLE.type) {
            val binding = LayoutImageZoomableItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ZoomableImageViewHolder(
                binding.imageView,
                imageScaleType,
                imageBgDrawable,
                imagerCornerRadius,
                imageRoundedCornerType
            )
        } else {
            val binding = LayoutImageViewpagerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RoundedImageViewHolder(
                binding.imageView,
                imageScaleType,
                imageBgDrawable,
                imagerCornerRadius,
                imageRoundedCornerType
            )
        }
    }

    /**
     * Base holder. onBind does nothing here, and setImageViewProperties applies the scale type and
     * background only when they are non-null, so a null keeps the view's own setting.
     */
    open inner class ViewPagerViewHolder(
        private val imageView: AppCompatImageView,
        private val imageScaleType: ImageView.ScaleType? = null,
        private val imageBgDrawable: Drawable? = null
    ) : RecyclerView.ViewHolder(imageView) {

        open fun onBind(position: Int) {}

        open fun setImageViewProperties() {
            imageScaleType?.let {
                imageView.scaleType = it
            }

            imageBgDrawable?.let {
                imageView.background = it
            }
        }
    }

    /**
     * The init block calls the overridden setImageViewProperties. This works because the
     * constructor properties are assigned before init runs. The settings don't depend on position,
     * so they are applied once per holder rather than per bind.
     */
    open inner class RoundedImageViewHolder(
        private val bindingImageView: RoundedCornerImageView,
        private val imageScaleType: ImageView.ScaleType? = null,
        private val imageBgDrawable: Drawable? = null,
        private val imagerCornerRadius: Int? = 0,
        private val imageRoundedCornerType: RoundedCornerImageView.ImageRoundCornerType? = RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE
    ) : ViewPagerViewHolder(
        bindingImageView,
        imageScaleType,
        imageBgDrawable
    ) {

        init {
            setImageViewProperties()
        }

        /**
         * The click listener is set again on every bind, so the captured position matches the
         * current page; no listener is set when the callback is null. A position at or past the
         * list size loads no image.
         */
        override fun onBind(position: Int) {
            Logger.debug(TAG, "ImageViewPagerAdapter () .....")
            imageViewPagerCallback?.run {
                bindingImageView.setOnClickListener {
                    onPageClicked(position)
                }
            }
            if (position < imageItemList.size) {
                val imageItem: ImageViewPagerHolder.ImageItem = imageItemList[position]
                bindingImageView.loadUrl(imageItem.imageName)
            }
        }

        /**
         * super applies the scale type and background first, then the corner radius and corner
         * type are passed on as given, nulls included.
         */
        override fun setImageViewProperties() {
            super.setImageViewProperties()
            bindingImageView.setImageRoundedCorners(imagerCornerRadius, imageRoundedCornerType)
        }
    }

    /**
     * Zoomable variant: it has no click callback, and it turns zoom on after each load.
     */
    inner class ZoomableImageViewHolder(
        private val roundedCornerZoomableImageView: RoundedCornerZoomableImageView,
        private val imageScaleType: ImageView.ScaleType? = null,
        private val imageBgDrawable: Drawable? = null,
        private val imagerCornerRadius: Int? = 0,
        private val imageRoundedCornerType: RoundedCornerImageView.ImageRoundCornerType? = RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE
    ) : ViewPagerViewHolder(
        roundedCornerZoomableImageView,
        imageScaleType,
        imageBgDrawable
    ) {

        init {
            setImageViewProperties()
        }

        /**
         * Zoom is enabled only when the position is inside the list and an image was loaded.
         */
        override fun onBind(position: Int) {
            Logger.debug(TAG, "ZoomableImageViewHolder () .....")
            if (position < imageItemList.size) {
                val imageItem: ImageViewPagerHolder.ImageItem = imageItemList[position]
                roundedCornerZoomableImageView.loadUrl(imageItem.imageName)
                roundedCornerZoomableImageView.setZoomable(true)
            }
        }

        override fun setImageViewProperties() {
            super.setImageViewProperties()
            roundedCornerZoomableImageView.setImageRoundedCorners(imagerCornerRadius, imageRoundedCornerType)
        }
    }
}
