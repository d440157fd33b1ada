package com.seldelix.entity.keys

/** How an event is queued: a plain event, a profile update, or a dedupe event. */
enum class SeldeLixEventTypes {
    EVENT, PROFILE, DEDUPE
}
