/*
 * Reports when the app moves between foreground and background. attachObserver stores the project
 * id and registers this object with the process lifecycle on the main thread. After that, ON_START
 * and ON_STOP update the shared app state store and push FOREGROUND or BACKGROUND on its
 * observable.
 */
package com.seldelix.gatewayimpl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.Lazy
import app.rx.base.StubDisposableObserver
import com.seldelix.entity.keys.GrxAppState
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore
import seldelix.ObserverRegistry
import seldelix.PushNotificationController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class GrxApplicationLifecycleGatewayImpl(
    private val grxAppStateGateway: AppStateStore,
    private val grxCustomPopupHelperGateway: Lazy<PushNotificationController>
) : ObserverRegistry, LifecycleObserver {

    var projectId = ""
    override fun attachObserver(projectId: String) {
        this.projectId = projectId
        // The lifecycle observer has to be registered on the main thread
        Observable.just(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : StubDisposableObserver<Unit>() {
                override fun onNext(data: Unit) {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(this@GrxApplicationLifecycleGatewayImpl)
                    // Disposes the one-shot observer once the single registration is done.
                    dispose()
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        grxAppStateGateway.appForeground = false
        grxAppStateGateway.appStateObservable.onNext(GrxAppState.BACKGROUND)
        SeldeLixLog.d("GrxAppStateInteractor", "onAppBackground: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        SeldeLixLog.d("GrxAppStateInteractor", "App in foreground")
        // The controller comes through dagger Lazy, so it is resolved on the first foreground
        // event and started with the project id stored by attachObserver.
        grxCustomPopupHelperGateway.get().start(projectId)
        // Records when this foreground period began.
        grxAppStateGateway.initialAppForegroundTimeInMs = System.currentTimeMillis()
        grxAppStateGateway.appForeground = true
        grxAppStateGateway.appStateObservable.onNext(GrxAppState.FOREGROUND)
    }
}
