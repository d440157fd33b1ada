/*
 * Abstract RxJava DisposableObserver base that leaves only onNext for subclasses to implement.
 */
package app.rx.base

import io.reactivex.observers.DisposableObserver

abstract class StubDisposableObserver<T : Any>() : DisposableObserver<T>() {
    override fun onComplete() {
        TODO("not implemented")
    }

    abstract override fun onNext(t: T)

    override fun onError(e: Throwable) {
        TODO("not implemented")
    }
}
