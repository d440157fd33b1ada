/*
 * Wraps one process-wide HyperServices instance that all holders share, and routes every SDK
 * callback through a static forwarder that queues events while no screen callback is set. A caller
 * starts the SDK with initiateSDK, then processSDK installs its callback, which first replays the
 * queued events in arrival order. resetActivity and terminate clear the callback so that later SDK
 * events queue again. terminate also drops the instance, so the next access builds a fresh one.
 */
package com.bralatro.timesprimeandroid.presentation.payment.juspay

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.bralatro.timesprimeandroid.BralaTroApplication
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.juspay.services.HyperServices
import java.util.LinkedList
import java.util.Queue
import org.json.JSONException
import org.json.JSONObject

class HyperServicesHolder(private var activity: FragmentActivity, private var viewGroup: ViewGroup?) {

    companion object {
        /**
         * Shared by every holder: the first access to hyperServices builds it with that holder's
         * activity and view group, and later holders reuse it until terminate clears it.
         */
        @SuppressLint("StaticFieldLeak")
        private var sharedHyperServices: HyperServices? = null
        /**
         * Screen callback that SDK events are forwarded to; while null, events go into eventQueue.
         * It lives in the companion, so setCallBack on any holder replaces it for all holders.
         */
        private var callback: HyperPaymentsCallback? = null
        /**
         * FIFO of events that arrived while callback was null; runQueueEvents drains it.
         */
        private val eventQueue: Queue<QueuedEvent> = LinkedList()

        // Queues SDK callbacks until a callback is set, otherwise forwards them
        private val staticCallback: HyperPaymentsCallback = object : HyperPaymentsCallback {
            override fun createJuspaySafeWebViewClient(): WebViewClient? {
                return null
            }

            override fun getMerchantView(viewGroup: ViewGroup?, viewType: MerchantViewType?): View? {
                if (isCallbackNull()) {
                    val queuedEvent = QueuedEvent()
                    queuedEvent.eventType = EventsType.getMerchantView
                    queuedEvent.viewGroup = viewGroup
                    queuedEvent.mViewType = viewType
                    eventQueue.add(queuedEvent)
                } else {
                    return callback?.getMerchantView(viewGroup, viewType)
                }
                // Returns null to the SDK while the request is queued.
                return null
            }

            override fun onEvent(event: JSONObject?, handler: JuspayResponseHandler?) {
                event?.optString("event", "")

                if (isCallbackNull()) {
                    val queuedEvent = QueuedEvent()
                    queuedEvent.eventType = EventsType.onEvent
                    queuedEvent.event = event
                    queuedEvent.handler = handler
                    eventQueue.add(queuedEvent)
                } else {
                    callback?.onEvent(event, handler)
                }
            }

            override fun onStartWaitingDialogCreated(parent: View?) {
                if (isCallbackNull()) {
                    val queuedEvent = QueuedEvent()
                    queuedEvent.eventType = EventsType.onStartWaitingDialogCreated
                    queuedEvent.parent = parent
                    eventQueue.add(queuedEvent)
                } else {
                    callback?.onStartWaitingDialogCreated(parent)
                }
            }
        }

        fun isCallbackNull(): Boolean {
            return callback == null
        }

        /**
         * Uses the application context, so it needs no holder instance or activity.
         */
        fun preFetchJusPay() {

            val preFetchParams = JSONObject()
            try {
                val payload = JSONObject()
                payload.put(
                    "clientId",
                    "YOUR_CLIENT_ID"
                )
                preFetchParams.put("payload", payload)
                preFetchParams.put("service", "in.juspay.hyperpay")
                preFetchParams.put("betaAssets", false)
            } catch (e: JSONException) {
                // On failure the prefetch still runs with whatever was added to preFetchParams.
                e.printStackTrace()
            }
            HyperServices.preFetch(
                BralaTroApplication.getAppContext(),
                preFetchParams
            )
        }

    }

    enum class EventsType {
        onEvent,
        onStartWaitingDialogCreated,
        getMerchantView,
    }

    private val hyperServices: HyperServices
        get() {
            // Example: the first holder has a view group and builds HyperServices(activity,
            // viewGroup). A later holder whose viewGroup is null still gets that same instance,
            // built with the first holder's activity.
            if (sharedHyperServices == null) {
                sharedHyperServices =
                    viewGroup?.let { HyperServices(activity, it) }
            }
            // Reached only when viewGroup is null.
            if (sharedHyperServices == null) {
                sharedHyperServices = HyperServices(activity)
            }
            // Cannot be null here because one of the two branches above assigned it.
            return sharedHyperServices!!
        }

    /**
     * A non-null callback at once receives every queued event; null makes later SDK events queue
     * instead.
     */
    fun setCallBack(callBack: HyperPaymentsCallback?) {
        callback = callBack
        if (callBack != null) {
            runQueueEvents()
        }
    }

    init {
        callback = callback
    }

    /**
     * Polls one event per call and recurses until the queue is empty, so the recursion depth
     * equals the queue length. An event is replayed only if the SDK reports initialised; otherwise
     * the polled event is discarded, not re-queued.
     */
    private fun runQueueEvents() {
        val queuedEvent = eventQueue.poll()
        if (queuedEvent != null) {
            when (queuedEvent.eventType) {
                EventsType.onEvent -> {
                    if (hyperServices.isInitialised) {
                        callback?.onEvent(queuedEvent.event, queuedEvent.handler)
                    }
                }
                EventsType.onStartWaitingDialogCreated -> {
                    if (hyperServices.isInitialised) {
                        callback?.onStartWaitingDialogCreated(queuedEvent.parent)
                    }
                }
                // The view returned on replay is ignored; the SDK already got null when the
                // request was queued.
                EventsType.getMerchantView -> {
                    if (hyperServices.isInitialised) {
                        callback?.getMerchantView(
                            queuedEvent.viewGroup,
                            queuedEvent.mViewType
                        )
                    }
                }
                else -> {
                }
            }
            runQueueEvents()
        }
    }

    /**
     * Returns the SDK's onBackPressed result, or false before initialisation.
     */
    fun handleBackPress(): Boolean {
        return if (isInitiated()) {
            hyperServices.onBackPressed()
        } else false
    }

    /**
     * Returns the negation of the SDK's result, or true before initialisation.
     */
    fun handleBackPressOrg(): Boolean {
        return if (isInitiated()) {
            !hyperServices.onBackPressed()
        } else true
    }

    /**
     * The SDK always gets staticCallback, never a caller's callback, so every event passes through
     * the queue-or-forward logic.
     */
    fun initiateSDK(payload: JSONObject) {
        if (viewGroup != null) {
            hyperServices.initiate(activity, viewGroup!!, payload, staticCallback)
        } else {
            hyperServices.initiate(activity, payload, staticCallback)
        }
    }

    /**
     * Reading hyperServices builds the shared instance if none exists, so this check can create
     * it.
     */
    fun isInitiated(): Boolean {
        return hyperServices.isInitialised
    }

    fun processSDK(jsonObject: JSONObject, hyperPaymentsCallback: HyperPaymentsCallback) {
        // Set before process so that events queued since initiate reach this callback first.
        setCallBack(hyperPaymentsCallback)
        if (viewGroup != null) {
            hyperServices.process(activity, viewGroup!!, jsonObject)
        } else {
            hyperServices.process(activity, jsonObject)
        }
    }

    fun resetActivity(activity: FragmentActivity) {
        // Events that arrive between here and the next setCallBack are queued.
        setCallBack(null)
        hyperServices.resetActivity(activity)
    }

    fun terminate() {
        // The callback is cleared first, and SDK terminate is called only when initialised.
        setCallBack(null)
        if (isInitiated()) {
            hyperServices.terminate()
        }
        // The next hyperServices read builds a new instance with the reading holder's activity.
        sharedHyperServices = null
    }
}
