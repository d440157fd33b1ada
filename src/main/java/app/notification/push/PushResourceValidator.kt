/*
 * Checks that the small and large icon ids in a push config resolve to drawables in the app's
 * package. An unset (null) id counts as valid.
 */
package app.notification.push

import android.content.Context
import app.notification.GrxPushConfigOptions
import app.notification.GrxRichPushConfigOptions

class PushResourceValidator(private val context: Context) {

    fun isConfigValid(configOptions: GrxPushConfigOptions): Boolean {
        return isResourceValid(configOptions.smallIconIdRes) && isResourceValid(configOptions.largeIconIdRes)
    }

    fun isConfigValid(configOptions: GrxRichPushConfigOptions): Boolean {
        return isResourceValid(configOptions.smallIconIdRes) && isResourceValid(configOptions.largeIconIdRes)
    }

    private fun isResourceValid(resourceId: Int?): Boolean {
        return resourceId?.let { isValidDrawable(it) } ?: true
    }

    /**
     * getIdentifier searches by name, using the id's decimal text as that name, and returns 0 when
     * no drawable matches.
     */
    private fun isValidDrawable(drawableId: Int): Boolean {
        return context.resources.getIdentifier(drawableId.toString(), "drawable", context.packageName) != 0
    }
}
