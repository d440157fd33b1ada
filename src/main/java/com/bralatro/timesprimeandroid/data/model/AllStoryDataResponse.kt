/*
 * Story display settings plus active and in-review story lists; every field is nullable and
 * defaults to null, so each must be null-checked.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.StoryData

data class AllStoryDataResponse(
    val showStoryIcon: Boolean? = null,
    val readCacheTtlInMs: Long? = null,
    val showMCanvas: Boolean? = null,
    val mcanvasDisplaySettings: MCanvasDisplaySetting? = null,
    val activeStories: ArrayList<StoryData>? = null,
    val inReviewStories: ArrayList<StoryData>? = null
) {

}
