package gdpr

/** Drops the personal properties of a dedupe event. */
class GdprDedupeDataFilterInteractor(gdprDataFilter: GdprDataFilter) : GdprEventDataFilterInteractor(gdprDataFilter)
