/*
 * Shows a vertical list from any RecyclerView adapter as a drop-down popup under an anchor view.
 * The layout is inflated once, and build attaches the adapter to its cityListRv and returns this,
 * so calls chain as build(...).show(...). Each show wraps that same content in a new focusable
 * PopupWindow that closes on an outside touch and is sized to the anchor width and the measured
 * content height.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R

class CityListPopup(private val context : Context) {
    private lateinit var mPopupWindow: PopupWindow

    val contentView : View? = LayoutInflater.from(context).inflate(R.layout.city_pop_rv_layout, null)

    /**
     * WRAP_CONTENT becomes UNSPECIFIED so the content picks its own size; any other value is
     * treated as a pixel size and becomes EXACTLY.
     */
    private fun getDropDownMeasureSpecMode(measureSpec: Int): Int {
        return if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
    }

    private fun getPopUpWindow(): PopupWindow {
        mPopupWindow = PopupWindow(context)
        mPopupWindow.contentView = contentView
        mPopupWindow.elevation = 20.0f
        mPopupWindow.isFocusable = true
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.setBackgroundDrawable(ColorDrawable())
        return mPopupWindow
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = getDropDownMeasureSpecMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        return View.MeasureSpec.makeMeasureSpec(specSize, mode)
    }

    fun build(adapter : RecyclerView.Adapter<*>) : CityListPopup
    {
        contentView?.findViewById<RecyclerView>(R.id.cityListRv)?.let {
            it.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL,false))
            // More than 8 items caps the list at 500 px so it scrolls; 8 or fewer keep the height
            // the layout gives it.
            if(adapter.itemCount>8)
            {
                val params: ViewGroup.LayoutParams = it.getLayoutParams()
                params.height = 500
                it.setLayoutParams(params)
            }
            it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            it.adapter = adapter
            it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), 0);
        }
        return this
    }

    /**
     * Only valid after show, because mPopupWindow is a lateinit assigned there; calling it first
     * throws UninitializedPropertyAccessException.
     */
    public fun dismisPopup()
    {
        mPopupWindow.dismiss()
    }

    fun show(anchorView : View, anchorWidth : Int)
    {
        val popUpWindow =getPopUpWindow()
        popUpWindow.width = anchorWidth

        val contentView = popUpWindow.contentView
        // For example, anchorWidth 600 measures the content at exactly 600 px wide, and the next
        // step gives the window the resulting measured height.
        contentView.measure(
            makeDropDownMeasureSpec(popUpWindow.width),
            makeDropDownMeasureSpec(popUpWindow.height)
        )

        popUpWindow.height = contentView.measuredHeight

        popUpWindow.showAsDropDown(anchorView)
    }
}
