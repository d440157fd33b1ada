/*
 * Callback that hands over a Tracker instance through its single method.
 */
package com.seldelix.library.callbacks

import com.seldelix.growthrxcontroller.Tracker

interface TrackerCreatedCallback {
    fun onTrackerCreated(tracker: Tracker)
}
