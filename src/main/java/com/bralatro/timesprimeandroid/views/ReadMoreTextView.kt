package com.bralatro.timesprimeandroid.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows the first lines of a long text, ending in an ellipsis; toggle() shows it in
 * full and toggles back.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false
    private var collapsedLines = COLLAPSED_LINES

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    /** How many lines the collapsed text shows. */
    fun setReadMoreMaxLines(lines: Int) {
        collapsedLines = lines
        if (!expanded) maxLines = lines
    }

    fun toggle() {
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
