package utilities

import android.app.ActivityManager
import android.content.Context

object ActivityUtils {
    /**
     * True when an activity of the given class is the base or the top of one of the app's tasks.
     */
    @JvmStatic
    fun isActivityRunning(context: Context, activityClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.appTasks.any {
            val info = it.taskInfo
            info.baseActivity?.className == activityClass.name || info.topActivity?.className == activityClass.name
        }
    }
}
