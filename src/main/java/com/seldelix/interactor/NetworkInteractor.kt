/*
 * Uploads queued events through the EventUploader on a timer and on external request, and removes
 * the events the server acknowledges from the queue. A repeating interval pushes ticks into
 * timerUploadRequest, while requests from NetworkUploadRequests also set forceUpload; both paths
 * end in startUploadProcess. That method sends only when isIdeal is true, the queue is non-empty
 * and STARTED was the last tracker state seen; it clears isIdeal until processNetworkResponse sets
 * it back. All subscriptions are made in the constructor, so the object is active as soon as it
 * exists.
 */
package com.seldelix.interactor

import app.model.NetworkResponse
import app.rx.base.StubDisposableObserver
import app.tracking.NetworkUploadRequests
import app.tracking.TrackerStateHolder
import com.seldelix.entity.keys.TrackerState
import com.seldelix.log.SeldeLixLog
import seldelix.CampaignPreferences
import seldelix.EventUploader
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class NetworkInteractor(
    private val backgroundThreadScheduler: Scheduler,
    private val networkGateway: EventUploader,
    private val eventInQueueInteractor: EventQueueInteractor,
    private val eventNetworkCommunicator: NetworkUploadRequests,
    private val configuration: TrackerStateHolder,
    preferenceGateway: CampaignPreferences
) {

    /**
     * Cleared when a request is sent, so if it is true when the response arrives, an external
     * request came in during the upload and another round runs at once.
     */
    private var forceUpload: Boolean = false
    /**
     * Upload gate: false from the moment an upload starts until its response is handled, so at
     * most one upload is in flight from this class.
     */
    private var isIdeal: Boolean
    /**
     * Raw preference value; getTimeToSync applies the 10 s floor before it is used as the period.
     */
    private val timeToSync: Long
    private val timerUploadRequest: PublishSubject<Int>
    private val networkRequestScheduler: Observable<Long>
    /**
     * Starts false, so nothing is uploaded until a STARTED state is observed.
     */
    private var mIsTrackerStarted: Boolean = false

    init {
        // Must be assigned before the interval is built, because getTimeToSync reads it.
        this.timeToSync = preferenceGateway.timeToSyncInMillis
        this.isIdeal = true
        timerUploadRequest = PublishSubject.create()
        // First tick after 10 s, then every getTimeToSync() ms; e.g. a stored 5000 gives a 10000
        // ms period, while 60000 gives ticks at 10 s, 70 s, 130 s.
        networkRequestScheduler = Observable.interval(
            10000L,
            getTimeToSync(),
            TimeUnit.MILLISECONDS
        )
        // The timer only relays into timerUploadRequest, a PublishSubject that delivers only to
        // current subscribers; its first tick comes 10 s later, after observeTimerUploadRequest
        // below has subscribed.
        observeNetworkRequestScheduleTimer()
        observerTrackerState()
        observeNetworkUploadRequest()
        observeTimerUploadRequest()
        observeParsingException()
    }

    fun start() {}

    // The sync interval is never shorter than 10 seconds.
    private fun getTimeToSync(): Long {
        if (timeToSync < 10000L) {
            return 10000L
        }
        return timeToSync
    }

    private fun makeNetworkRequest(savedEvents: ArrayList<ByteArray>) {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "NetworkInteractor: makeNetworkRequest"
        )
        // Resetting here means only requests that arrive while this upload is pending leave the
        // flag set for processNetworkResponse.
        forceUpload = false
        val networkResponseObservable: Observable<NetworkResponse> = networkGateway.uploadData(savedEvents)
        val disposable = object : StubDisposableObserver<NetworkResponse>() {
            override fun onNext(networkResponse: NetworkResponse) {
                SeldeLixLog.d(
                    "SeldeLixEvent",
                    "NetworkInteractor: makeNetworkRequest response"
                )
                processNetworkResponse(networkResponse)
                // One response is handled per upload; the observer is then disposed.
                dispose()
            }
        }
        networkResponseObservable.observeOn(backgroundThreadScheduler).subscribe(disposable)
    }

    private fun observeNetworkRequestScheduleTimer(): StubDisposableObserver<Long> {
        val disposableSubscriber = object : StubDisposableObserver<Long>() {
            override fun onNext(state: Long) {
                // The tick count is ignored; the emitted 0 is only a trigger.
                timerUploadRequest.onNext(0)
            }
        }
        return networkRequestScheduler.subscribeWith(disposableSubscriber)
    }

    private fun observeNetworkUploadRequest() {
        val disposable = object : StubDisposableObserver<Int>() {
            override fun onNext(value: Int) {
                SeldeLixLog.d(
                    "SeldeLixEvent",
                    "NetworkInteractor: observeNetworkUploadRequest"
                )
                // Set before trying, so a request that finds an upload already running is not
                // lost: processNetworkResponse sees the flag and starts another round.
                forceUpload = true
                startUploadProcess()
            }
        }
        eventNetworkCommunicator.networkUploadRequestPublisher().observeOn(backgroundThreadScheduler)
            .subscribe(disposable)
    }

    private fun observeParsingException() {
        val disposable = object : StubDisposableObserver<Int>() {
            override fun onNext(s: Int) {
                // Any emission on the gateway's exception stream drops the whole event queue.
                eventInQueueInteractor.clearEvents()
            }
        }
        networkGateway.observeException().subscribe(disposable)
    }

    private fun observeTimerUploadRequest() {
        val disposable = object : StubDisposableObserver<Int>() {
            override fun onNext(value: Int) {
                SeldeLixLog.d(
                    "SeldeLixEvent",
                    "NetworkInteractor: timerUploadRequest"
                )
                startUploadProcess()
            }
        }
        timerUploadRequest.observeOn(backgroundThreadScheduler).subscribe(disposable)
    }

    private fun observerTrackerState() {
        val disposable: StubDisposableObserver<TrackerState> =
            object : StubDisposableObserver<TrackerState>() {
                override fun onNext(state: TrackerState) {
                    SeldeLixLog.d(
                        "SeldeLixEvent",
                        "NetworkInteractor: trackerState"
                    )
                    // States other than STARTED and STOPPED leave the previous value unchanged.
                    if (state == TrackerState.STARTED) {
                        mIsTrackerStarted = true
                    } else if (state == TrackerState.STOPPED) {
                        mIsTrackerStarted = false
                    }
                }
            }
        configuration.trackerStateObservable.subscribe(disposable)
    }

    private fun processNetworkResponse(networkResponse: NetworkResponse) {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "NetworkInteractor: makeNetworkRequest processNetworkResponse: " + networkResponse.success
        )
        // On failure nothing is removed, so the same events stay queued for the next attempt.
        if (networkResponse.success) {
            eventInQueueInteractor.removeEvents(networkResponse.count)
        }
        // Reset whether or not the upload succeeded, so later triggers can proceed.
        isIdeal = true
        if (forceUpload) {
            startUploadProcess()
        }
    }

    private fun startUploadProcess() {
        SeldeLixLog.d(
            "SeldeLixEvent",
            "NetworkInteractor: startUploadProcess"
        )
        if (isIdeal && eventInQueueInteractor.getSavedEventsSize() > 0 && mIsTrackerStarted) {
            SeldeLixLog.d(
                "SeldeLixEvent",
                "NetworkInteractor: startUploadProcess started"
            )
            // Closed before the events are read, so a trigger arriving meanwhile is turned away.
            isIdeal = false
            val savedEvents = eventInQueueInteractor.getSavedEvents()
            if (savedEvents.size > 0) {
                makeNetworkRequest(savedEvents)
            } else {
                // If the read list turns out empty, the gate reopens; otherwise it would stay
                // closed with no response to reset it.
                isIdeal = true
            }
        }
    }
}
