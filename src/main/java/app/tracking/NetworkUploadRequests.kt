/*
 * Wraps one PublishSubject of Int; subscribers receive only values emitted after they subscribe.
 */
package app.tracking

import io.reactivex.subjects.PublishSubject

class NetworkUploadRequests {
    private val requestForNetworkUpload : PublishSubject<Int> = PublishSubject.create()
    fun networkUploadRequestPublisher() : PublishSubject<Int> {
        return  requestForNetworkUpload
    }
}
