/*
 * Builds the EventDetailModel that is queued for upload from a project event. It combines the
 * event's name and flags with the project id, the SDK user id, the app's user id, the current
 * session id, a fresh insert id, the creation time and the platform details. For a normal event
 * the shared common properties are added before the event's own. Both methods end with the GDPR
 * filter that matches the event kind when the EU preference is set.
 */
package com.seldelix.interactor

import app.profile.EventDetailModel
import app.profile.SeldeLixEvent
import app.profile.SeldeLixProjectEvent
import app.profile.UserProfile
import com.seldelix.gatewayimpl.PlatformInfoProvider
import gdpr.GdprDedupeDataFilterInteractor
import gdpr.GdprEventDataFilterInteractor
import seldelix.CampaignPreferences
import seldelix.IdentifierGenerator

/**
 * Mixes an event with the data that every event carries: the project, the SDK's user id (gid), the
 * app's user id, the session, an insert id, the time and the device properties. For users under
 * GDPR the filters take the personal data out.
 */
class EventCommonDataInteractor(
    private val seldeLixUserIdInteractor: SeldeLixUserIdInteractor,
    private val sessionIdInteractor: SessionIdInteractor,
    private val platformInformationGateway: PlatformInfoProvider,
    private val randomUniqueIDGateway: IdentifierGenerator,
    private val eventCommonPropertiesInteractor: EventCommonPropertiesInteractor,
    private val gdprEventDataFilterInteractor: GdprEventDataFilterInteractor,
    private val gdprDedupeDataFilterInteractor: GdprDedupeDataFilterInteractor,
    private val preferenceGateway: CampaignPreferences
) {
    /**
     * The common properties go in first and the event's own second, so on a shared key the event
     * wins. For example, common {os=android} and own {os=x} give os=x.
     */
    fun mixEventWithCommonData(seldeLixProjectEvent: SeldeLixProjectEvent): EventDetailModel {
        val model = createModel(seldeLixProjectEvent)
        model.properties.putAll(eventCommonPropertiesInteractor.properties)
        ownProperties(seldeLixProjectEvent)?.let { model.properties.putAll(it) }
        // Filtering happens after mixing, so the GDPR filter sees the common properties as well as
        // the event's own.
        return if (preferenceGateway.isEuUser) gdprEventDataFilterInteractor.filter(model) else model
    }

    /** A dedupe event carries only its own properties, none of the device's. */
    fun mixDedupeEventWithCommonData(seldeLixProjectEvent: SeldeLixProjectEvent): EventDetailModel {
        val model = createModel(seldeLixProjectEvent)
        ownProperties(seldeLixProjectEvent)?.let { model.properties.putAll(it) }
        return if (preferenceGateway.isEuUser) gdprDedupeDataFilterInteractor.filter(model) else model
    }

    /**
     * A SeldeLixEvent gives its properties and a UserProfile its custom properties; any other
     * event type adds none, and a null map is skipped by the callers.
     */
    private fun ownProperties(seldeLixProjectEvent: SeldeLixProjectEvent): Map<String, Any?>? =
        when (val event = seldeLixProjectEvent.seldeLixBaseEvent) {
            is SeldeLixEvent -> event.properties
            is UserProfile -> event.customPropertiesMap
            else -> null
        }

    /**
     * Each call draws a new insert id and stamps the time of mixing, so the same event mixed twice
     * gives two models with different insertId and createdAt.
     */
    private fun createModel(seldeLixProjectEvent: SeldeLixProjectEvent): EventDetailModel {
        val event = seldeLixProjectEvent.seldeLixBaseEvent
        val model = EventDetailModel()
        model.projectID = seldeLixProjectEvent.projectID
        model.eventName = event.eventName
        // The enum name is lowercased, so PROFILE is sent as "profile".
        model.eventType = seldeLixProjectEvent.eventType.name.lowercase()
        model.userUUID = seldeLixUserIdInteractor.userId
        model.userId = event.userId
        // Getting the session id can start a new session and moves the last-event time to now.
        model.sessionId = sessionIdInteractor.getSessionId(seldeLixProjectEvent.projectID)
        model.insertId = randomUniqueIDGateway.generateUniqueId()
        model.createdAt = System.currentTimeMillis()
        model.isBackgroundEvent = event.isBackGroundEvent
        // The platform, SDK version and SDK build are set only when platform information has SDK
        // details; otherwise they stay unset.
        platformInformationGateway.getPlatformInformation().sdkDetailModel?.let {
            model.platform = it.platform
            model.sdkVersion = it.getSDKVersion()
            model.sdkBuild = it.getSDKBuild()
        }
        return model
    }
}
