package com.seldelix.library.notifications

import app.rx.base.StubDisposableObserver
import com.seldelix.entity.notifications.response.NotificationCentreResponse
import com.seldelix.interactor.NotificationCenterInteractor
import com.seldelix.library.callbacks.NotificationCentreCallback
import java.util.concurrent.atomic.AtomicInteger

class GrxNotificationCentreHelper(private val notificationCenterInteractor: NotificationCenterInteractor) {

    private val waitingRequests = AtomicInteger()

    /**
     * Each list answers one request, so a request skips as many lists as there are requests still
     * waiting before it. Disposes after the next list, so each subscription delivers at most one
     * onSuccess.
     */
    private fun observeRequest(callback: NotificationCentreCallback) {
        notificationCenterInteractor.dataResponseSubject.skip(waitingRequests.getAndIncrement().toLong()).subscribe(object :
            StubDisposableObserver<List<NotificationCentreResponse>>() {
            override fun onNext(data: List<NotificationCentreResponse>) {
                waitingRequests.decrementAndGet()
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
