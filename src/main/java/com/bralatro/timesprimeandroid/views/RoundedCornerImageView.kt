/*
 * Clips the image view's drawing to a path whose selected corners are quarter-circle arcs. The
 * radius and corner mask come from XML attributes in init or from setRoundedCorners. setPath
 * rebuilds the path from the current size after each size change and each setter call, and onDraw
 * clips only when that path is non-empty.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bralatro.timesprimeandroid.R

/**
 * Image view whose chosen corners are rounded; the corners are flags that add up, so 3 rounds both
 * top corners.
 */
class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * CORNER_ALL is 15, the sum of the four single-corner bits 1+2+4+8, so isRounded is true for
     * every corner under it.
     */
    enum class ImageRoundCornerType(val value: Int) {
        CORNER_NONE(0),
        CORNER_TOP_LEFT(1),
        CORNER_TOP_RIGHT(2),
        CORNER_BOTTOM_RIGHT(4),
        CORNER_BOTTOM_LEFT(8),
        CORNER_ALL(15)
    }

    /**
     * Holds a bitmask that can combine several values, e.g. 3 from XML. setRoundedCorners stores
     * only a single enum value.
     */
    private var roundedCorners: Int
    private var cornerRadius: Int
    /**
     * Reused between builds. An empty path means draw without clipping.
     */
    private val path = Path()
    private val cornerRect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView)
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerImageView_cornerRadius, 0)
        roundedCorners = a.getInt(R.styleable.RoundedCornerImageView_roundedCorners, ImageRoundCornerType.CORNER_NONE.value)
        a.recycle()
    }

    /**
     * Infix `and` binds tighter than `==`. With mask 3, TOP_RIGHT gives 3 and 2 = 2, so it is
     * rounded; BOTTOM_RIGHT gives 3 and 4 = 0, so it is not.
     */
    private fun isRounded(corner: ImageRoundCornerType) = roundedCorners and corner.value == corner.value

    /** Traced clockwise from the top-left; an unrounded corner is a straight line to its point. */
    private fun setPath() {
        path.rewind()
        // The early return leaves the path empty after the rewind, which turns clipping off.
        if (cornerRadius < 1 || roundedCorners == ImageRoundCornerType.CORNER_NONE.value) return
        val w = width.toFloat()
        val h = height.toFloat()
        // cornerRect is the bounding square of one corner's circle. With radius 16 and width 200,
        // the top-right square spans x 168 to 200.
        val d = 2f * cornerRadius
        cornerRect.set(0f, 0f, d, d)
        // On an empty path arcTo starts the contour at the arc's first point (0, r). A sweep of 90
        // from 180 runs from the left edge up to the top edge.
        if (isRounded(ImageRoundCornerType.CORNER_TOP_LEFT)) path.arcTo(cornerRect, 180f, 90f) else path.moveTo(0f, 0f)
        cornerRect.offsetTo(w - d, 0f)
        // Sweeps 270 to 360, from the top edge to the right edge. The gap from the previous point
        // is joined by a straight line.
        if (isRounded(ImageRoundCornerType.CORNER_TOP_RIGHT)) path.arcTo(cornerRect, 270f, 90f) else path.lineTo(w, 0f)
        cornerRect.offsetTo(w - d, h - d)
        // Sweeps 0 to 90, from the right edge to the bottom edge.
        if (isRounded(ImageRoundCornerType.CORNER_BOTTOM_RIGHT)) path.arcTo(cornerRect, 0f, 90f) else path.lineTo(w, h)
        cornerRect.offsetTo(0f, h - d)
        // Sweeps 90 to 180, from the bottom edge to the left edge. close() then joins back to the
        // starting point.
        if (isRounded(ImageRoundCornerType.CORNER_BOTTOM_LEFT)) path.arcTo(cornerRect, 90f, 90f) else path.lineTo(0f, h)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The clip must be set before super.onDraw so that what the superclass draws here is cut
        // to the path.
        if (!path.isEmpty) canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // width and height, read inside setPath, already hold the new size here.
        setPath()
    }

    /** Only a positive radius with a type is applied; otherwise the corners stay as they are. */
    fun setImageRoundedCorners(
        imagerCornerRadius: Int? = 0,
        imageRoundedCornerType: ImageRoundCornerType? = ImageRoundCornerType.CORNER_NONE
    ) {
        // A null or non-positive radius is ignored, so this call cannot clear the corners. A
        // positive radius with CORNER_NONE passes, and setPath then leaves the path empty.
        if ((imagerCornerRadius ?: 0) > 0 && imageRoundedCornerType != null) {
            setRoundedCorners(imagerCornerRadius ?: 0, imageRoundedCornerType)
        }
    }

    /**
     * A radius of 0 empties the path through setPath's early return. invalidate is needed because
     * rebuilding the path alone does not redraw.
     */
    fun setRoundedCorners(radius: Int, imageRoundCornerType: ImageRoundCornerType = ImageRoundCornerType.CORNER_ALL) {
        cornerRadius = radius
        roundedCorners = imageRoundCornerType.value
        setPath()
        invalidate()
    }
}
