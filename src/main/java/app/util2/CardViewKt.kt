/*
 * Sets a card's background from a color string and checks by name whether an activity is the base
 * of a running task.
 */
package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import androidx.cardview.widget.CardView
import logging.Logger
import org.apache.commons.lang3.StringUtils

fun CardView.setBackgroundParseColor(color: String?) {
    // Null or blank input leaves the background unchanged.
    if (StringUtils.isNotBlank(color)) {
        Logger.e("bg setBackgroundParseColor  color ")
        try {
            // Invalid strings come back from getParsedColor as the fallback color instead of
            // throwing.
            setCardBackgroundColor(getParsedColor(color))
        } catch (e: Exception) {
            Logger.e("bg setBackgroundParseColor exception = ${e}")
        }
    }
}

fun makeDebugToast(context: Context, msg: String, duration: Int = Toast.LENGTH_LONG) {
    // Intentionally does nothing.
}

fun Activity.isActivityRunning2(activityClass: Class<*>): Boolean {
    val activityManager = baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)

    for (task in tasks) {
        // Uses the same case-insensitive match as isActivityRunning, and a task without a base
        // activity makes !! throw.
        if (activityClass.canonicalName.equals(
                task.baseActivity!!.className,
                ignoreCase = true
            )
        ) return true
    }
    return false
}
