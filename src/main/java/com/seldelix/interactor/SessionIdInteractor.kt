package com.seldelix.interactor

import app.model.SessionProjectIdModel
import app.tracking.SessionPublisher
import seldelix.AppStateStore
import seldelix.CampaignPreferences
import seldelix.IdentifierGenerator

/**
 * Session ids: a new session starts when none exists or the last event is older than the session
 * timeout; each new session is published for the app-launch event.
 */
class SessionIdInteractor(
    private val preferenceGateway: CampaignPreferences,
    private val sessionIdCreationCommunicator: SessionPublisher,
    private val grxAppStateGateway: AppStateStore,
    private val randomUniqueIDGateway: IdentifierGenerator
) {
    private var projectId: String? = null

    @Synchronized
    fun getSessionId(projectId: String): String {
        this.projectId = projectId
        val now = System.currentTimeMillis()
        if (preferenceGateway.sessionId.isEmpty() || now - preferenceGateway.lastEventTime > SESSION_TIMEOUT_MS) {
            preferenceGateway.sessionId = randomUniqueIDGateway.generateUniqueId()
            sessionIdCreationCommunicator.publishSessionId(
                SessionProjectIdModel.builder().setSessionID(preferenceGateway.sessionId).setProjectID(projectId).build()
            )
        }
        preferenceGateway.lastEventTime = now
        return preferenceGateway.sessionId
    }

    /** Remembered as the last activity time; a resume after the timeout starts a new session. */
    fun setAppLastSeen(time: Long) {
        preferenceGateway.lastEventTime = time
    }

    fun checkTimeoutSession() {
        projectId?.let { getSessionId(it) }
    }

    companion object {
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    }
}
