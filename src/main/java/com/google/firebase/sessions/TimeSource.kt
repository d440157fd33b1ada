package com.google.firebase.sessions

import kotlin.time.Duration

/** Provides event timestamps. */
internal interface TimeSource {

    /**
     * Returns the current time.
     *
     * @return current time in microseconds
     */
    fun currentTimeUs(): Long

    /**
     * Returns the elapsed real time.
     *
     * @return elapsed real time as a [Duration].
     */
    fun elapsedRealtime(): Duration
}
