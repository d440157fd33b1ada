/*
 * Sends every call to android.util.Log: the d, debug and log names go to Log.d, and the e, error
 * and logError names go to Log.e. msg.toString() turns a null message into "null" instead of
 * failing. JvmStatic lets Java callers write Logger.d(...) without INSTANCE.
 */
package logging

import android.util.Log

/** The app's one logger, on android.util.Log; one-argument calls log under [TAG]. */
object Logger {
    private const val TAG = "BralaTro"

    @JvmStatic fun d(msg: String?) = d(TAG, msg)
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun debug(msg: String?) = d(TAG, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun log(msg: String?) = d(TAG, msg)
    @JvmStatic fun e(msg: String?) = e(TAG, msg)
    @JvmStatic fun e(tag: String?, msg: String?) { Log.e(tag, msg.toString()) }
    @JvmStatic fun error(msg: String?) = e(TAG, msg)
    @JvmStatic fun error(tag: String?, msg: String?) = e(tag, msg)
    @JvmStatic fun logError(msg: String?) = e(TAG, msg)
}
