/*
 * Fetches notification-centre entries for a project and time range and republishes each gateway
 * response as a parsed list on dataResponseSubject. A response that is not successful yields an
 * empty list, so every response produces exactly one list. The response subscription is opened
 * before fetchData is called.
 */
package com.seldelix.interactor

import app.model.NetworkResponse
import app.rx.base.StubDisposableObserver
import com.google.gson.Gson
import com.seldelix.entity.notifications.response.NotificationCentreResponse
import com.seldelix.log.SeldeLixLog
import seldelix.TimeRangeDataFetcher
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

class NotificationCenterInteractor(
    private val notificationCentreNetworkGateway: TimeRangeDataFetcher,
    private val bgscheduler: Scheduler
) {

    /**
     * A PublishSubject, so lists emitted before a consumer subscribes are not replayed to it.
     */
    val dataResponseSubject = PublishSubject.create<List<NotificationCentreResponse>>()

    private val pendingFetches = AtomicInteger()

    /**
     * One subscription serves all fetches in flight. It disposes once every pending fetch has had
     * its response, so each call delivers exactly one list.
     */
    private fun observeNetworkResponse() {
        notificationCentreNetworkGateway.responseSubject
            .subscribeOn(bgscheduler)
            .subscribe(object : StubDisposableObserver<NetworkResponse>() {
                override fun onNext(response: NetworkResponse) {
                    SeldeLixLog.d("NotificationCenter", response.response)
                    if (response.success) {
                        val typeListType = NotificationCentreResponseListType().type
                        // The TypeToken carries the generic list type, so Gson builds
                        // NotificationCentreResponse elements rather than generic maps.
                        val notificationList = Gson().fromJson<MutableList<Any>>(
                            response.response,
                            typeListType
                        ) as MutableList<NotificationCentreResponse>
                        dataResponseSubject.onNext(notificationList)
                    } else {
                        dataResponseSubject.onNext(listOf())
                    }
                    if (pendingFetches.decrementAndGet() == 0) {
                        dispose()
                    }
                }

            })
    }

    fun getNotificationCentreData(projectId: String, from: Long, to:Long) {
        // getAndIncrement returns the old count: the first call sees 0, subscribes, and leaves 1;
        // a second call before any response sees 1 and reuses that subscription, leaving 2. After
        // two responses the count is back at 0 and the subscription is disposed, so the next call
        // subscribes again.
        if (pendingFetches.getAndIncrement() == 0) {
            observeNetworkResponse()
        }
        notificationCentreNetworkGateway.fetchData(projectId, from, to)
    }

}
