/*
 * Whether the tracker is running: started or stopped.
 */
package com.seldelix.entity.keys

enum class TrackerState {
    STARTED, STOPPED
}
