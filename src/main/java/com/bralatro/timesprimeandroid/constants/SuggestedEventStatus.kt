/*
 * Event states; NULL is an ordinary constant, not a Kotlin null.
 */
package com.bralatro.timesprimeandroid.constants

enum class SuggestedEventStatus {
    RSVP,
    LIVE,
    NULL,
    MISSED
}
