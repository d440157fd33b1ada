/*
 * Turns a color string into a color int, falling back to a fixed default when the string is null,
 * blank or unparseable.
 */
package app.util2

import android.graphics.Color
import logging.Logger
import org.apache.commons.lang3.StringUtils

fun getParsedColor(color: String?): Int {
    var parsedColor = Color.parseColor("#545454")
    if (StringUtils.isNotBlank(color)) {
        Logger.e("getParsedColor    $color")
        try {
            parsedColor = Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Logger.e("bg parseHandledColor exception  $e")
        }
    }
    return parsedColor
}
