/*
 * Records which activity is on screen and starts session and in-app checks from activity lifecycle
 * callbacks passed to this object. Each callback logs the transition. Resume stores the activity's
 * local class name as the current screen, skipping names that contain ProxyInapp or GrxTransparent
 * in any case, and once the SDK is initialized it checks for a session timeout and pending in-app
 * messages. Pause stores the last-seen time in milliseconds when the SDK is initialized.
 */
package com.seldelix.library.interactors

import android.app.Activity
import com.seldelix.library.SeldeLix
import com.seldelix.log.SeldeLixLog

object GrxActivityLifecycleInteractor {
    const val TAG = "GrxActivityLifecycleInteractor"

    /**
     * Holds the local class name of the last resumed activity that passed the filter; only
     * setCurrentActivity writes it, and a filtered activity leaves the previous value in place.
     */
    var currentActivityName: String? = null
      private set

    private fun setCurrentActivity(activity: Activity?) {
        SeldeLixLog.d(TAG, "setCurrentActivity: ${activity?.localClassName}")
        // A null activity clears the name, while a filtered activity keeps the old one.
        if (activity == null) {
            currentActivityName = null
            return
        }

        // The SDK's own proxy and transparent activities are not tracked as the current screen
        val currentActivityClassName = activity.localClassName
        if (!currentActivityClassName.contains("ProxyInapp", true) &&
            !currentActivityClassName.contains("GrxTransparent", true)) {
            currentActivityName = activity.localClassName
        }
    }

    fun onActivityCreated(activity: Activity) {
        SeldeLixLog.d(TAG, "onActivityCreated: ${activity.localClassName}")
    }

    fun onActivityDestroyed(activity: Activity) {
        SeldeLixLog.d(TAG, "onActivityDestroyed: ${activity.localClassName}")
    }

    fun onActivityPaused(activity: Activity) {
        // Before initialization the session interactor is not called, so pauses then record no
        // last-seen time.
        if (SeldeLix.isSdkInitialized()) {
            SeldeLix.getSessionIdInteractor().setAppLastSeen(System.currentTimeMillis())
        }
        SeldeLixLog.d(TAG, "onActivityPaused: ${activity.localClassName}")
    }

    fun onActivityResumed(activity: Activity) {
        SeldeLixLog.d(TAG, "onActivityResumed: ${activity.localClassName}")
        setCurrentActivity(activity)

        val currentActivityClassName = activity.localClassName
        // Uses the same filter as setCurrentActivity, so resuming an SDK proxy or transparent
        // activity runs neither the timeout check nor the pending in-app check.
        if (!currentActivityClassName.contains("ProxyInapp", true) &&
            !currentActivityClassName.contains("GrxTransparent", true)) {

            if (SeldeLix.isSdkInitialized()) {
                SeldeLix.getSessionIdInteractor().checkTimeoutSession()
                SeldeLix.checkPendingInapp()
            }
        }
    }
}
