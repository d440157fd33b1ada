package com.seldelix.library.notifications

import app.rx.base.StubDisposableObserver
import com.seldelix.entity.notifications.response.NotificationCentreResponse
import com.seldelix.interactor.NotificationCenterInteractor
import com.seldelix.library.callbacks.NotificationCentreCallback

class GrxNotificationCentreHelper(private val notificationCenterInteractor: NotificationCenterInteractor) {

    /**
     * Disposes after the first onNext, so each subscription delivers at most one onSuccess.
     */
    private fun observeRequest(callback: NotificationCentreCallback) {
        notificationCenterInteractor.dataResponseSubject.subscribe(object :
            StubDisposableObserver<List<NotificationCentreResponse>>() {
            override fun onNext(data: List<NotificationCentreResponse>) {
                callback.onSuccess(data)
                dispose()
            }
        })
    }

    fun requestData(projectId: String, from: Long, to: Long, callback: NotificationCentreCallback) {
        // The subscription is made before the request so a response emitted during the call is not
        // missed.
        observeRequest(callback)
        notificationCenterInteractor.getNotificationCentreData(projectId, from, to)
    }

}
