/*
 * Relays lifecycle events from an observed Lifecycle to one HomeLifecycleListener.
 * registerLifecycle attaches this observer and registerActionHandler sets the listener; events
 * arriving while no listener is set are dropped by the null-safe calls.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TimerLifeCycleComponent : LifecycleObserver {

    private val TAG = "TimerLifeCycleComponent"
    /**
     * Holds at most one listener; a later registration replaces the earlier one.
     */
    private var actionLifeCycleHandler: HomeLifecycleListener? = null


    fun registerActionHandler(lifeCycleHandler: HomeLifecycleListener){
        actionLifeCycleHandler = lifeCycleHandler

    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        // Adding an observer to a lifecycle already past CREATED replays the missed upward events,
        // so start and resume can fire here.
        lifecycle.addObserver(this@TimerLifeCycleComponent)
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        logging.Logger.debug(TAG, "================================>>>> lifecycle owner STARTED")
        actionLifeCycleHandler?.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        actionLifeCycleHandler?.onStop()
        logging.Logger.debug(TAG, "================================>>>> lifecycle owner STOPPED")


    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        actionLifeCycleHandler?.onResume()

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        actionLifeCycleHandler?.onPause()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        actionLifeCycleHandler?.onDestroy()
    }
}
