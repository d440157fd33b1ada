/*
 * Bundles an event type with session data and application info.
 */
package com.google.firebase.sessions

internal data class SessionEvent(
  val eventType: EventType,
  val sessionData: SessionData,
  val applicationInfo: ApplicationInfo
)
