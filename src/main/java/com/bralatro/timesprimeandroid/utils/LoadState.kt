/*
 * Load states: loading, idle, or failed with an optional cause.
 */
package com.bralatro.timesprimeandroid.utils

sealed class LoadState {
    object Loading : LoadState()
    data class Failed(val error: Throwable? = null) : LoadState()
    object Idle : LoadState()
}
