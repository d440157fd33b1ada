package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The benefits screen's tab pager. */
class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
