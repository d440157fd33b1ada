/*
 * Shows a zoomable image that is clipped to a rectangle with chosen corners rounded. The corner
 * radius and a bitmask of corners come from the RoundedCornerImageView styleable attributes or
 * from setRoundedCorners. setPath rebuilds the clip path from those settings and the current size,
 * and both onSizeChanged and setRoundedCorners call it. onDraw clips only when the path is
 * non-empty, so a radius below 1 or CORNER_NONE draws unclipped.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.jsibbold.zoomage.ZoomageView
import com.bralatro.timesprimeandroid.R

class RoundedCornerZoomableImageView : ZoomageView {
    /**
     * Bitmask of ImageRoundCornerType values that can be read from outside but set only through
     * the constructor or setRoundedCorners.
     */
    var roundedCorners = 0
        private set
    private var cornerRadius = 0
    private val path = Path()
    private val cornerRect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView)
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_cornerRadius, 0)
        roundedCorners = a.getInt(
            R.styleable.RoundedCornerImageView_roundedCorners,
            RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE.value
        )
        a.recycle()
    }

    private fun isRounded(corner: Int): Boolean {
        // The infix and binds tighter than ==, so this is true when every bit of corner is set in
        // roundedCorners.
        return roundedCorners and corner == corner
    }

    private fun setPath() {
        // Clearing first means an early return leaves an empty path, which turns clipping off in
        // onDraw.
        path.rewind()
        if (cornerRadius < 1f) return
        if (roundedCorners != RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE.value) {
            val w = width
            val h = height
            val diameter = (2 * cornerRadius).toFloat()
            // Makes a square of side 2 * radius centred on the origin. offsetTo then moves its
            // top-left into each corner; with radius 8 and width 100, the top-right square starts
            // at x = 84.
            cornerRect[-cornerRadius.toFloat(), -cornerRadius.toFloat(), cornerRadius.toFloat()] =
                cornerRadius.toFloat()
            // The outline runs clockwise from the top-left. Each 90 degree arcTo also draws a
            // straight line from the previous point, and that line forms the edge between corners.
            if (isRounded(RoundedCornerImageView.ImageRoundCornerType.CORNER_TOP_LEFT.value)) {
                cornerRect.offsetTo(0f, 0f)
                path.arcTo(cornerRect, 180f, 90f)
            } else {
                path.moveTo(0f, 0f)
            }
            if (isRounded(RoundedCornerImageView.ImageRoundCornerType.CORNER_TOP_RIGHT.value)) {
                cornerRect.offsetTo(w - diameter, 0f)
                path.arcTo(cornerRect, 270f, 90f)
            } else {
                path.lineTo(w.toFloat(), 0f)
            }
            if (isRounded(RoundedCornerImageView.ImageRoundCornerType.CORNER_BOTTOM_RIGHT.value)) {
                cornerRect.offsetTo(w - diameter, h - diameter)
                path.arcTo(cornerRect, 0f, 90f)
            } else {
                path.lineTo(w.toFloat(), h.toFloat())
            }
            if (isRounded(RoundedCornerImageView.ImageRoundCornerType.CORNER_BOTTOM_LEFT.value)) {
                cornerRect.offsetTo(0f, h - diameter)
                path.arcTo(cornerRect, 90f, 90f)
            } else {
                path.lineTo(0f, h.toFloat())
            }
            // Closing adds the left edge back to the starting point.
            path.close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setPath()
    }

    /**
     * Does nothing when the radius is null or not positive, or the type is null, so it cannot
     * remove existing rounding.
     */
    fun setImageRoundedCorners(
        imagerCornerRadius: Int? = 0,
        imageRoundedCornerType: RoundedCornerImageView.ImageRoundCornerType? = RoundedCornerImageView.ImageRoundCornerType.CORNER_NONE
    ) {
        if ((imagerCornerRadius ?: 0) > 0) {
            imageRoundedCornerType?.let {
                setRoundedCorners(
                    imagerCornerRadius ?: 0,
                    imageRoundedCornerType
                )
            }
        }
    }

    /**
     * The path is rebuilt at once from the current size. Before layout that size is zero, and
     * onSizeChanged rebuilds the path once real dimensions arrive.
     */
    fun setRoundedCorners(
        radius: Int,
        imageRoundCornerType: RoundedCornerImageView.ImageRoundCornerType = RoundedCornerImageView.ImageRoundCornerType.CORNER_ALL
    ) {
        cornerRadius = radius
        roundedCorners = imageRoundCornerType.value
        setPath()
        invalidate()
    }

    fun getRadius(): Int {
        return cornerRadius
    }
}
