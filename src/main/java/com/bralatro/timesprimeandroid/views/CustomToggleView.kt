package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One tab (home, benefits, profile) of the main screen's bottom navigation. */
class CustomToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
