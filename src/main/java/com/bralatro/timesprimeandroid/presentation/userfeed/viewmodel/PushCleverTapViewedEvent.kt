/*
 * Marks the first CleverTap display unit as viewed by pulling a unit id from its JSON with
 * KtxUtils and pushing the viewed event for that id.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import com.clevertap.android.sdk.CleverTapAPI
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger

fun HomeFeedViewModel.cleverTapViewedEvent(cleverTapDefaultInstance: CleverTapAPI?) {
   val onSiteBanner = cleverTapDefaultInstance?.allDisplayUnits
    // Only index 0 is used, so a null or empty list makes the whole call a no-op.
    val jsonObject = onSiteBanner?.getOrNull(0)?.jsonObject
    jsonObject?.let{
        KtxUtils.getUnitIdFromJson(jsonObject)?.let { unitId ->
            Logger.debug("Display Banner Viewed $unitId")
            cleverTapDefaultInstance?.pushDisplayUnitViewedEventForID(unitId)
        }
    }
}
