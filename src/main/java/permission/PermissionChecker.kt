/*
 * Returns true only when ContextCompat reports PERMISSION_GRANTED for the given permission string.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds a runtime permission. */
object PermissionChecker {
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
