/*
 * Formats either the current time or a given epoch-millisecond value as a display string. Each
 * call builds a new SimpleDateFormat using the default locale and time zone.
 */
package com.bralatro.timesprimeandroid.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TpDateUtils {
    fun getDate(): String {
        val curDate = Date()
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
        val dateTPString = simpleDateFormat.format(curDate)
        return dateTPString ?: ""
    }

    fun getDateMonthNameFormat(milliSeconds: Long): String {
            // MMM gives the short month name in the default locale.
            val formatter: DateFormat = SimpleDateFormat("dd MMM yyyy")
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(milliSeconds)
            return formatter.format(calendar.getTime())
    }
}
