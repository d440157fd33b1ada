/*
 * Holds app-wide state: a first-foreground timestamp that can be set only once, a volatile
 * foreground flag, and a BehaviorSubject that replays the latest GrxAppState to each new
 * subscriber.
 */
package com.seldelix.gatewayimpl

import com.seldelix.entity.keys.GrxAppState
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore
import io.reactivex.subjects.BehaviorSubject

class AppForegroundState :
    AppStateStore {

    /**
     * Created without a default, so subscribers receive nothing until the first value is pushed.
     */
    private val mAppStateObservable: BehaviorSubject<GrxAppState> = BehaviorSubject.create()

    // only the first foreground time is recorded
    @Volatile
    override var initialAppForegroundTimeInMs: Long = 0
        set(foregroundTime) {
            // 0 means unset. Once a nonzero time is stored, later writes are ignored. Writing 0
            // keeps the field unset.
            if (initialAppForegroundTimeInMs == 0L) {
                SeldeLixLog.d("SeldeLix", "setting initial app foreground time $foregroundTime")
                field = foregroundTime
            }
        }

    @Volatile
    override var appForeground : Boolean = false

    override val appStateObservable: BehaviorSubject<GrxAppState>
        get() = mAppStateObservable
}
