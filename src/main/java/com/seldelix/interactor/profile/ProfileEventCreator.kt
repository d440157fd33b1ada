/*
 * Turns a project event and a map of profile properties into a built event inside a response
 * model, named either "Profile" or "push_refresh". Both public methods run the same guard. A
 * builder then copies the auto-collected, background and user id values from the base event, the
 * map's values are filtered by type into it, and the built event is wrapped as a successful
 * PROFILE response.
 */
package com.seldelix.interactor.profile

import app.model.ResponseModel
import app.profile.SeldeLixEvent
import app.profile.SeldeLixProjectEvent
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.log.SeldeLixLog

class ProfileEventCreator {

    // Stores the list only when every element is a String; otherwise the property is set to null.
    private fun checkAndAddStringList(key: String, seldeLixEventBuilder: SeldeLixEvent.SeldeLixEventBuilder, value: List<*>) {
        val allStrings = value.filterIsInstance<String>()
        // For example, ["a", 1] filters to ["a"]; the sizes 1 and 2 differ, so takeIf yields null
        // and the elvis branch stores null for the key. An empty list passes, because 0 equals 0,
        // and is stored as an empty list.
        allStrings.takeIf {
            allStrings.size == value.size
        }?.let {
            seldeLixEventBuilder.setProperties(key, it)
        } ?: seldeLixEventBuilder.setProperties(key, null as String?)
    }

    private fun createSeldeLixProperties(seldeLixEventBuilder: SeldeLixEvent.SeldeLixEventBuilder,
                                         properties: HashMap<String, Any>) {
        for (entry in properties.entries) {
            val key = entry.key
            val value = entry.value
            // Only Boolean, Int, String and List values keep their content. A Long such as 5L or a
            // Double such as 1.5 falls to the else branch, and the key is kept with a null value
            // rather than dropped.
            when (value) {
                is Boolean -> {
                    seldeLixEventBuilder.setProperties(key, value)
                }
                is Int -> {
                    seldeLixEventBuilder.setProperties(key, value)
                }
                is String -> {
                    seldeLixEventBuilder.setProperties(key, value)
                }
                is List<*> -> checkAndAddStringList(key, seldeLixEventBuilder, value)
                else -> {
                    seldeLixEventBuilder.setProperties(key, null as String?)
                }
            }
        }
    }

    private fun createSucessProfileEvent(seldeLixProjectEvent: SeldeLixProjectEvent, seldeLixEvent: SeldeLixEvent): ResponseModel<SeldeLixProjectEvent> {
        // Both public methods end here, so push_refresh events are also tagged
        // SeldeLixEventTypes.PROFILE and keep the incoming projectID; the error slot is null on
        // success.
        return ResponseModel.createResponse(true, SeldeLixProjectEvent.createResponse(seldeLixProjectEvent.projectID, seldeLixEvent, SeldeLixEventTypes.PROFILE), null)
    }

    /**
     * The three values come straight from the incoming base event; properties are added later by
     * createSeldeLixProperties, before build.
     */
    private fun getSeldeLixEventBuilder(seldeLixProjectEvent: SeldeLixProjectEvent): SeldeLixEvent.SeldeLixEventBuilder {
        return SeldeLixEvent.builder()
                .setEventName("Profile")
                .setAutoCollectedEvent(seldeLixProjectEvent.seldeLixBaseEvent.isAutoCollectedEvent)
                .setBackGroundEvent(seldeLixProjectEvent.seldeLixBaseEvent.isBackGroundEvent)
                .setUserId(seldeLixProjectEvent.seldeLixBaseEvent.userId)
    }

    /**
     * Seeded the same way as getSeldeLixEventBuilder; only the event name differs.
     */
    private fun getSeldeLixPushRefreshEventBuilder(seldeLixProjectEvent: SeldeLixProjectEvent): SeldeLixEvent.SeldeLixEventBuilder {
        return SeldeLixEvent.builder()
                .setEventName("push_refresh")
                .setAutoCollectedEvent(seldeLixProjectEvent.seldeLixBaseEvent.isAutoCollectedEvent)
                .setBackGroundEvent(seldeLixProjectEvent.seldeLixBaseEvent.isBackGroundEvent)
                .setUserId(seldeLixProjectEvent.seldeLixBaseEvent.userId)
    }


    fun createProfileEvent(seldeLixProjectEvent: SeldeLixProjectEvent,
                           properties: HashMap<String, Any>): ResponseModel<SeldeLixProjectEvent> {
        // An empty map fails only for events that are not auto-collected; an auto-collected event
        // with no properties still gets a success response with an event that has no properties.
        return if (properties.size <= 0 && !seldeLixProjectEvent.seldeLixBaseEvent.isAutoCollectedEvent) {
            SeldeLixLog.d("Profile", "Create Response false")
            ResponseModel.createResponse(false, null, Exception("No change in profile"))
        } else {
            SeldeLixLog.d("Profile", "Create Response check check")
            val seldeLixEventBuilder = getSeldeLixEventBuilder(seldeLixProjectEvent)
            // Properties must be set before build, since the built event is what gets wrapped.
            createSeldeLixProperties(seldeLixEventBuilder, properties)
            val seldeLixEvent = seldeLixEventBuilder.build()
            createSucessProfileEvent(seldeLixProjectEvent, seldeLixEvent)
        }
    }

    fun createPushRefreshEvent(seldeLixProjectEvent: SeldeLixProjectEvent,
                               properties: HashMap<String, Any>): ResponseModel<SeldeLixProjectEvent> {
        // Same guard and failure response as createProfileEvent, including its message.
        return if (properties.size <= 0 && !seldeLixProjectEvent.seldeLixBaseEvent.isAutoCollectedEvent) {
            SeldeLixLog.d("Profile", "Create Response false")
            ResponseModel.createResponse(false, null, Exception("No change in profile"))
        } else {
            SeldeLixLog.d("Profile", "Create Response check check")
            val seldeLixEventBuilder = getSeldeLixPushRefreshEventBuilder(seldeLixProjectEvent)
            createSeldeLixProperties(seldeLixEventBuilder, properties)
            val seldeLixEvent = seldeLixEventBuilder.build()
            createSucessProfileEvent(seldeLixProjectEvent, seldeLixEvent)
        }
    }
}
