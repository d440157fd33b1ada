/*
 * Wraps a nullable MCanvasDisplayArea; callers must pass it, even as null.
 */
package com.bralatro.timesprimeandroid.data.model

data class MCanvasDisplaySetting(
    val displayArea: MCanvasDisplayArea?
)
