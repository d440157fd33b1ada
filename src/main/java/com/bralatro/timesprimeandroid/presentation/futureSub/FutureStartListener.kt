package com.bralatro.timesprimeandroid.presentation.futureSub

/**
 * Callback with a single entry point that takes no arguments and returns nothing.
 */
interface FutureStartListener {
  fun startFuture()
}
