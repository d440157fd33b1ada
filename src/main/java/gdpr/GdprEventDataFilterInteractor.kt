package gdpr

import app.profile.EventDetailModel

/** Drops the personal properties of an event. */
open class GdprEventDataFilterInteractor(private val gdprDataFilter: GdprDataFilter) {
    fun filter(model: EventDetailModel): EventDetailModel {
        gdprDataFilter.personalKeys.forEach { model.properties.remove(it) }
        return model
    }
}
