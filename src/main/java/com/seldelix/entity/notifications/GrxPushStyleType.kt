package com.seldelix.entity.notifications

/** Style of a push notification; the payload names it by key. */
enum class GrxPushStyleType(val key: String) {
    BIG_PICTURE("bigPicture")
}
