package com.google.firebase.sessions

/** An interface used to implement a listener that is notified when a session initiates. */
internal fun interface SessionInitiateListener {

    /** A function that triggers when a session initiates. */
    suspend fun onInitiateSession(sessionDetails: SessionDetails)
}
