/*
 * Delivers each value set here once to every observer in a shared set, through one internal
 * observer registered with the LiveData base.
 */
package com.bralatro.timesprimeandroid.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class MultiObserverSingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private val observers = linkedSetOf<Observer<in T>>()

    /**
     * The pending flag is cleared before the loop, so one setValue reaches all observers once and
     * replays on lifecycle restarts are dropped.
     */
    private val internalObserver = Observer<T> {
        if (pending.compareAndSet(true, false)) {
            observers.forEach { observer ->
                observer.onChanged(it)
            }
        }
    }

    fun call() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(observer)
            }
        })
        // The internal observer is attached only when the base has none, so delivery follows the
        // lifecycle of the owner that attached it; other owners only join the set.
        if (!hasObservers()) {
            super.observe(owner, internalObserver)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.clear()
        super.removeObservers(owner)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
