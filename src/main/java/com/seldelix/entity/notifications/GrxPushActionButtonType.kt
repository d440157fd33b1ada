package com.seldelix.entity.notifications

/** Kind of a push action button; the payload names it by key. */
enum class GrxPushActionButtonType(val key: String) {
    SHARE("share"), NONE("none")
}
