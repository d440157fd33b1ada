/*
 * Async result callback; both handlers are empty by default, so override either.
 */
package com.bralatro.timesprimeandroid.utils

interface DataCallback<T> {
    fun onDataLoaded(locationDetailItem: T) {}
    fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {}
}
