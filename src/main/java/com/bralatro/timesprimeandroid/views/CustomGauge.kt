/*
 * Draws the gauge so its height follows its width: onMeasure asks for half the width plus one
 * stroke, and onDraw fits the circle into a square as wide as the view, inset by half a stroke,
 * then draws the top half as a grey track and a coloured part over it. Setting endValue or value
 * calls invalidate, so the next onDraw draws the new fraction.
 */
package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Half-ring gauge: a grey track from left to right with value / endValue of it drawn in colour.
 */
class CustomGauge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var endValue: Int = 100
        set(v) {
            field = v
            invalidate()
        }
    var value: Int = 0
        set(v) {
            field = v
            invalidate()
        }

    private val stroke = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 400 px at density 2 gives a 24 px stroke and a wanted height of
        // 224 px, which resolveSize keeps, caps at an AT_MOST limit or replaces with an EXACTLY
        // size.
        setMeasuredDimension(w, resolveSize(w / 2 + stroke.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        // The half-stroke inset keeps the thick round-capped line inside the view's left, top and
        // right edges.
        rect.set(half, half, width - half, width - half)
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 180f, 180f, false, paint)
        // Values outside 0..endValue are drawn as an empty or a full gauge.
        val fraction = if (endValue > 0) (value.toFloat() / endValue).coerceIn(0f, 1f) else 0f
        paint.color = Color.rgb(0, 160, 90)
        canvas.drawArc(rect, 180f, 180f * fraction, false, paint)
    }
}
