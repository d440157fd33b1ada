/*
 * Whether the host app is in the foreground or background.
 */
package com.seldelix.entity.keys

enum class GrxAppState {
    FOREGROUND, BACKGROUND
}
