/*
 * Broadcasts user id strings to current subscribers, without replaying earlier ones.
 */
package app.tracking

import io.reactivex.subjects.PublishSubject

class UserIdPublisher {
    val userIdUpdateObserver: PublishSubject<String> = PublishSubject.create()
}
