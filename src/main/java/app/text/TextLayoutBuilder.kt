/*
 * Builds an Android StaticLayout from text, a paint and a width; callers chain setters that only
 * store options in fields, then call build, which passes every stored option to
 * StaticLayout.Builder at once.
 */
package app.text

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

class TextLayoutBuilder constructor(
  private val text: CharSequence,
  private val start: Int,
  private val end: Int,
  private val paint: TextPaint,
  private val width: Int,
) {
  /**
   * Lays out the whole text, from index 0 to its length.
   */
  constructor(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
  ) : this(text, 0, text.length, paint, width)

  private var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
  private var ellipsize: TextUtils.TruncateAt? = null
  /**
   * Defaults to the layout width, so once ellipsizing is enabled it truncates at that same width
   * unless set separately.
   */
  private var ellipsizedWidth: Int = width
  private var includePad: Boolean = true
  /**
   * Int.MAX_VALUE means no line limit.
   */
  private var maxLines: Int = Int.MAX_VALUE
  private var spacingAdd: Float = 0f
  private var spacingMult: Float = 1f

  /**
   * Each call makes a new layout from the current fields, so setters called afterwards affect only
   * later builds.
   */
  fun build(): StaticLayout {
    return StaticLayout.Builder.obtain(text, start, end, paint, width)
      .setAlignment(alignment)
      .setLineSpacing(spacingAdd, spacingMult)
      .setIncludePad(includePad)
      .setEllipsize(ellipsize)
      .setEllipsizedWidth(ellipsizedWidth)
      .setMaxLines(maxLines)
      .build()
  }

  fun setAlignment(alignment: Layout.Alignment): TextLayoutBuilder {
    this.alignment = alignment
    return this
  }

  fun setEllipsize(ellipsize: TextUtils.TruncateAt?): TextLayoutBuilder {
    this.ellipsize = ellipsize
    return this
  }

  fun setEllipsizedWidth(ellipsizedWidth: Int): TextLayoutBuilder {
    this.ellipsizedWidth = ellipsizedWidth
    return this
  }

  fun setIncludePad(includePad: Boolean): TextLayoutBuilder {
    this.includePad = includePad
    return this
  }

  fun setLineSpacing(
    spacingAdd: Float,
    spacingMult: Float,
  ): TextLayoutBuilder {
    this.spacingAdd = spacingAdd
    this.spacingMult = spacingMult
    return this
  }

  fun setMaxLines(maxLines: Int): TextLayoutBuilder {
    this.maxLines = maxLines
    return this
  }
}
