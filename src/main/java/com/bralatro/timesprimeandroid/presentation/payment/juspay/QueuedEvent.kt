/*
 * Records one SDK callback received while no screen callback was set; eventType decides which of
 * the other fields runQueueEvents reads when replaying it.
 */
package com.bralatro.timesprimeandroid.presentation.payment.juspay

import android.view.View
import android.view.ViewGroup
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import org.json.JSONObject

class QueuedEvent {
    var eventType: HyperServicesHolder.EventsType? = null
    var event: JSONObject? = null
    var handler: JuspayResponseHandler? = null
    var parent: View? = null
    var viewGroup: ViewGroup? = null
    var mViewType: MerchantViewType? = null
}
