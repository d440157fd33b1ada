/*
 * Carries one nullable Int named android, which has no default value.
 */
package com.bralatro.timesprimeandroid.data.model

data class MCanvasDisplayArea(
    val android: Int?
)
