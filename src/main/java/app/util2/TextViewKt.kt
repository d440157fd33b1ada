package app.util2

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

fun TextView.setUnderlineText(text: String) {
    val content = SpannableString(text)
    // Underlines the whole string, from index 0 to its length.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    this.text = content
}

/** The same underline, for callers that pass the view first. */
@JvmName("setUnderlineTextOf")
fun setUnderlineText(textView: TextView, text: String) = textView.setUnderlineText(text)
