/*
 * Five exclusive states; NULL is a constant, and STATIC is included.
 */
package com.bralatro.timesprimeandroid.constants

enum class XclusiveStatus {
    RSVP,
    LIVE,
    MISSED,
    NULL,
    STATIC
}
