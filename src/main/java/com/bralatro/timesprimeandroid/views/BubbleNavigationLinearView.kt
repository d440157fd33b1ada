package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The main screen's bottom navigation bar. */
class BubbleNavigationLinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
