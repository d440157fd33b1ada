/*
 * Registers one set of Activity lifecycle callbacks on the Application. They mirror foreground and
 * background state into the shared AppStateStore and forward create, resume, pause and destroy to
 * GrxActivityLifecycleInteractor. Resume sets appForeground true and emits FOREGROUND; pause sets
 * it false and emits BACKGROUND. Moving between two activities therefore emits BACKGROUND, then
 * FOREGROUND. Started, stopped and save-instance-state callbacks do nothing.
 */
package com.seldelix.library.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.seldelix.entity.keys.GrxAppState
import com.seldelix.library.interactors.GrxActivityLifecycleInteractor
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore

class SeldeLixActivityLifecycleCallback(private val grxAppStateGateway: AppStateStore) : LifecycleObserver {

    /**
     * Set true on the first register call that has an application; nothing in this class resets
     * it, so later calls only log.
     */
    var registered: Boolean = false

    /**
     * Synchronized with the registered check, so concurrent calls on one instance cannot both
     * register callbacks.
     */
    @Synchronized
    fun register(application: Application?) {
        // A null application returns before registered is set, so a later call with a real
        // application can still register.
        val app = application ?: let {
            SeldeLixLog.d("SeldeLixEvent", "Application instance is null/system API is too old")
            return
        }

        if (registered)
            SeldeLixLog.d("SeldeLixEvent", "Lifecycle callbacks have already been registered")
        else {
            registered = true
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    GrxActivityLifecycleInteractor.onActivityCreated(activity)
                }

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {
                    SeldeLixLog.d("SeldeLixEvent", "setting app foreground true, " + "thread : ${Thread.currentThread().name} , $grxAppStateGateway")
                    // The flag is written before onNext, so subscribers that read appForeground
                    // while handling the emission see the new value.
                    grxAppStateGateway.appForeground = true
                    grxAppStateGateway.appStateObservable.onNext(GrxAppState.FOREGROUND)
                    // The interactor runs after the store is updated.
                    GrxActivityLifecycleInteractor.onActivityResumed(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                    SeldeLixLog.d("SeldeLixEvent", "setting app foreground false, " + "thread : ${Thread.currentThread().name} , $grxAppStateGateway")
                    // Mirrors onActivityResumed: the flag becomes false before BACKGROUND is
                    // emitted, then the interactor is told.
                    grxAppStateGateway.appForeground = false
                    grxAppStateGateway.appStateObservable.onNext(GrxAppState.BACKGROUND)
                    GrxActivityLifecycleInteractor.onActivityPaused(activity)
                }

                override fun onActivityStopped(activity: Activity) {}

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {
                    GrxActivityLifecycleInteractor.onActivityDestroyed(activity)
                }
            })
            SeldeLixLog.d("SeldeLixEvent", "Activity Lifecycle Callback successfully registered")
        }
    }
}
