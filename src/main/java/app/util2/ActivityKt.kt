/*
 * Reports whether any running task has the given activity class as its base activity.
 */
package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

fun Activity.isActivityRunning(activityClass: Class<*>): Boolean {
    val activityManager = baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)

    for (task in tasks) {
        // The name match ignores case, and !! throws for a task without a base activity.
        if (activityClass.canonicalName.equals(
                task.baseActivity!!.className,
                ignoreCase = true
            )
        ) return true
    }
    return false
}
