/*
 * Keeps the latest TrackerState, replaying it to each new subscriber.
 */
package app.tracking

import com.seldelix.entity.keys.TrackerState

import io.reactivex.subjects.BehaviorSubject

class TrackerStateHolder {
    val trackerStateObservable: BehaviorSubject<TrackerState> = BehaviorSubject.create()
}
