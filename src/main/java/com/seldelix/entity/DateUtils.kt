/*
 * Converts between Date and String with SimpleDateFormat in the device's default locale, returning
 * null whenever the input is null or the format is null or empty.
 */
package com.seldelix.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object DateFormatHelper{
        const val DATE_OF_BIRTH_FORMAT = "yyyy-MM-dd"

        @JvmStatic
        fun parseDateToString(date: Date?, requiredFormat: String?): String? {
            return if(date != null && !requiredFormat.isNullOrEmpty()) {
                SimpleDateFormat(requiredFormat, Locale.getDefault()).format(date)
            } else null
        }

        @JvmStatic
        fun parseStringToDate(dateString: String?, format: String?): Date? {
            return if(dateString != null && !format.isNullOrEmpty()) {
                // A new formatter is built on every call, and parse can throw ParseException when
                // the text does not match the format, so only missing input yields null.
                SimpleDateFormat(format, Locale.getDefault()).parse(dateString)
            } else null
        }
    }
}
