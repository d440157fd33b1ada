/*
 * Relays SessionProjectIdModel values through two subjects: app-launch events pass straight
 * through, while session ids are throttled using lastPublishTime.
 */
package app.tracking

import app.model.SessionProjectIdModel

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class SessionPublisher {
    private var lastPublishTime: Long = 0
    private val sessionIdUpdateSubject: PublishSubject<SessionProjectIdModel> = PublishSubject.create()
    /**
     * Exposed as a read-only Observable so outside callers cannot push values into the subject.
     */
    val sessionIdUpdateObserver: Observable<SessionProjectIdModel> get() = sessionIdUpdateSubject

    val appLaunchEventObserver: PublishSubject<SessionProjectIdModel> = PublishSubject.create()

    fun publishAppLaunch(sessionProjectIdModel: SessionProjectIdModel) {
        appLaunchEventObserver.onNext(sessionProjectIdModel)
    }

    // Publishes the session id at most once every 20 minutes
    fun publishSessionId(sessionProjectIdModel: SessionProjectIdModel){
        // Zero means nothing has been published yet, so the first call emits.
        if (lastPublishTime==0.toLong()) {
            lastPublishTime = System.currentTimeMillis()
            sessionIdUpdateSubject.onNext(sessionProjectIdModel)
        } else {
            var curTime = System.currentTimeMillis()
            // 20*60*1000 is 1,200,000 ms; the comparison is strict, so a call exactly that long
            // after the last emission is dropped.
            if (curTime-lastPublishTime > (20*60*1000)) {
                lastPublishTime = System.currentTimeMillis()
                sessionIdUpdateSubject.onNext(sessionProjectIdModel)
            }
        }
    }
}
