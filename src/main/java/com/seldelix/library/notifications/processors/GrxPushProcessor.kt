/*
 * Receives Firebase push messages and parses each one as a plain payload, or as a rich payload if
 * that fails. It then checks the configuration registered for the payload's project and either
 * displays a notification or broadcasts a permission-denied intent. Configurations are stored per
 * project id in two maps, one for plain and one for rich components. A message whose project has
 * no matching registration is dropped with an error log. Each message is handled off the caller's
 * thread on one single-thread executor. That thread waits up to MAX_EXECUTION_TIME on a
 * short-lived second executor, so messages are handled one after another in arrival order.
 */
package com.seldelix.library.notifications.processors

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.notification.GrxPushConfigOptions
import app.notification.GrxRichPushConfigOptions
import app.notification.push.PushPayloadTransformer
import app.notification.push.PushResourceValidator
import parsing.ParseResult
import app.push.PushMessage
import app.push.RichPushMessage
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.log.SeldeLixLog
import seldelix.di.PushComponent
import seldelix.di.RichPushComponent
import notification.PushActionIntents
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GrxPushProcessor(
    private val firebasePushProcessor: FirebasePushProcessor,
    private val pushComponentBuilder: PushComponent.Builder,
    private val richPushComponentBuilder: RichPushComponent.Builder,
    private val configValidationInteractor: PushResourceValidator,
    private val payloadResponseTransformer: PushPayloadTransformer,
    private val appContext: Context
) {
    /**
     * Holds only the sub project from the most recent registration of either kind; it is not kept
     * per project.
     */
    var subDomainId: String? = null
    /**
     * Plain push components keyed by project id; registering the same id again replaces the
     * earlier component.
     */
    val map = mutableMapOf<String, PushComponent>()
    val richMap = mutableMapOf<String, RichPushComponent>()
    /**
     * One worker thread, so parsing and display of different messages never overlap and keep their
     * arrival order.
     */
    private val pushExecutor = Executors.newSingleThreadExecutor()

    fun registerPushConfigs(
        projectId: String,
        subProject: String?,
        grxPushConfigOptions: GrxPushConfigOptions
    ) {
        subDomainId = subProject
        map[projectId] = pushComponentBuilder.pushConfiguration(grxPushConfigOptions).build()
    }

    fun registerRichPushConfigs(
        projectId: String,
        subProject: String?,
        grxPushConfigOptions: GrxRichPushConfigOptions
    ) {
        subDomainId = subProject
        richMap[projectId] =
            richPushComponentBuilder.pushConfiguration(grxPushConfigOptions).build()
    }

    /**
     * Returns null when no plain configuration was registered for the project, which makes
     * handlePayloadParsingResponse log an error and drop the message.
     */
    fun getPushConfigOptions(projectId: String): GrxPushConfigOptions? {
        return map[projectId]?.pushConfiguration()
    }

    fun getRichPushConfigOptions(projectId: String): GrxRichPushConfigOptions? {
        return richMap[projectId]?.pushConfiguration()
    }

    fun handleFirebaseToken(
        token: String,
        trackers: List<Tracker>
    ) {
        firebasePushProcessor.handleFcmToken(token, trackers)
    }

    /**
     * Returns right after logging the raw data, and parsing runs on pushExecutor. If the plain
     * parse fails, the same message is parsed again as a rich payload. A message that fits neither
     * format therefore ends in handleRichPayloadParsingResponse with a failed result, and nothing
     * is shown.
     */
    fun processFirebase(remoteMessage: RemoteMessage) {
        SeldeLixLog.d("SeldeLixPush", "Data : ${remoteMessage.data}")
        pushExecutor.execute {
            val firebaseParseResponse = firebasePushProcessor.parseFirebasePayload(remoteMessage)
            if (firebaseParseResponse.isSuccessful) {
                processSync {
                    handlePayloadParsingResponse(
                        remoteMessage,
                        firebaseParseResponse
                    )
                }
            } else {
                processSync {
                    handleRichPayloadParsingResponse(
                        remoteMessage,
                        firebasePushProcessor.parseFirebaseRichPayload(
                            remoteMessage
                        )
                    )
                }
            }
        }
    }

    private fun handlePayloadParsingResponse(
        remoteMessage: RemoteMessage,
        response: ParseResult<GrxPayLoadResponse>
    ) {
        SeldeLixLog.d("SeldeLixPush", "handlePayloadParsingResponse response.isSuccessful: ${response.isSuccessful}")
        if (response.isSuccessful) {
            // The projectId inside the parsed payload, not anything passed in, selects which
            // registered configuration applies.
            val grxPushConfigOptions = getPushConfigOptions(response.data!!.projectId)
            if (grxPushConfigOptions != null) {
                checkAndTransformPayloadResponse(
                    remoteMessage,
                    response.data!!,
                    grxPushConfigOptions
                )
            } else logError("Push configuration not provided")
        }
    }

    private fun handleRichPayloadParsingResponse(
        remoteMessage: RemoteMessage,
        response: ParseResult<GrxRichPayLoadResponse>
    ) {
        SeldeLixLog.d("SeldeLixPush", "handleRichPayloadParsingResponse response.isSuccessful: ${response.isSuccessful}")
        if (response.isSuccessful){
            // Rich lookups use richMap only, so a project registered just through
            // registerPushConfigs gets "Rich Push configuration not provided".
            val grxPushConfigOptions = getRichPushConfigOptions(response.data!!.projectId)
            if (grxPushConfigOptions != null) {
                checkAndTransformPayloadResponse(
                    response.data!!,
                    grxPushConfigOptions
                )
            } else logError("Rich Push configuration not provided")
        }
    }

    private fun checkAndTransformPayloadResponse(
        remoteMessage: RemoteMessage,
        payloadResponse: GrxPayLoadResponse,
        grxPushConfigOptions: GrxPushConfigOptions
    ) {
        // Opt-out is checked before validation, so an opted-out user gets only the opt-out log
        // even when the configuration is also invalid.
        if (isUserOptOut(grxPushConfigOptions)) return
        if (configValidationInteractor.isConfigValid(grxPushConfigOptions)) {
        handlePayloadTransformResult(
                payloadResponseTransformer.transform(
                    remoteMessage,
                    payloadResponse,
                    grxPushConfigOptions
                )
            )
        } else logError("Invalid push configuration")
    }

    private fun checkAndTransformPayloadResponse(
        payloadResponse: GrxRichPayLoadResponse,
        grxRichPushConfigOptions: GrxRichPushConfigOptions
    ) {
        SeldeLixLog.d("SeldeLixPush", "checkAndTransformRichPayloadResponse")
        if (isUserOptOut(grxRichPushConfigOptions)) return
        if (configValidationInteractor.isConfigValid(grxRichPushConfigOptions)) {
            handleRichPayloadTransformResult(
                payloadResponseTransformer.transformRich(
                    payloadResponse,
                    grxRichPushConfigOptions
                )
            )
        } else logError("Invalid Rich push configuration")
    }

    private fun handlePayloadTransformResult(response: ParseResult<PushMessage>) {
        SeldeLixLog.d("SeldeLixPush", "handlePayloadTransformResult")
        if (response.isSuccessful) {
            // On API 33 (TIRAMISU) and above, a denied POST_NOTIFICATIONS permission sends the
            // message out as a broadcast instead of displaying it. Below API 33 the check is
            // skipped and display is always attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED) {
                appContext.sendBroadcast(PushActionIntents
                    .getPushNotificationPermissionDeniedIntent(appContext, response.data))
            } else {
                SeldeLixLog.d("SeldeLixPush", "handlePayloadTransformResult: ${response.data.toString()}")
                // Display goes through the component registered for the message's project. If none
                // exists, the safe calls make this a silent no-op.
                map[response.data!!.projectId]?.notificationDisplayProcessor()?.createAndDisplayNotification(response.data!!)
            }
        }
    }

    private fun handleRichPayloadTransformResult(response: ParseResult<RichPushMessage>) {
        SeldeLixLog.d("SeldeLixPush", "handleRichPayloadTransformResult")
        if (response.isSuccessful) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED) {
                appContext.sendBroadcast(PushActionIntents
                    .getPushNotificationPermissionDeniedIntent(appContext, response.data))
            } else {
                SeldeLixLog.d("SeldeLixPush", "handleRichPayloadTransformResult: ${response.data.toString()}")
                // Same as the plain path, but the component comes from richMap.
                richMap[response.data!!.projectId]?.notificationDisplayProcessor()?.createAndDisplayNotification(response.data!!)
            }
        }
    }

    /**
     * Blocks the calling thread, which is pushExecutor's worker, until runnable finishes or
     * MAX_EXECUTION_TIME passes. A new executor is made for each call and shut down in finally,
     * which lets its thread end once the task completes.
     */
    private fun processSync(runnable: Runnable) {
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(runnable)
        try {
            println("SeldeLix: waiting push to process on thread: ${Thread.currentThread().name}")
            future.get(MAX_EXECUTION_TIME, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            logError("Application took too long to process push")
            // cancel(true) interrupts the running task. The work stops only if it reacts to
            // interruption, but the wait ends here either way.
            future.cancel(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logError("Failed to wait for notification")
            future.cancel(true)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Returns the flag as it is, logging only when it is true.
     */
    private fun isUserOptOut(grxPushConfigOptions: GrxPushConfigOptions) =
        if (grxPushConfigOptions.isUserOptOut) {
            logError("User is opted out")
            true
        } else {
            false
        }
    private fun isUserOptOut(grxPushConfigOptions: GrxRichPushConfigOptions) =
        if (grxPushConfigOptions.isUserOptOut) {
            logError("User is opted out")
            true
        } else {
            false
        }

    private fun logError(message: String) {
        SeldeLixLog.e("SeldeLixPush", message)
    }

    companion object {
        /**
         * 10 * 1000 ms is 10 seconds per message. Because messages queue on pushExecutor, a slow
         * message delays every later one by up to this long.
         */
        const val MAX_EXECUTION_TIME = 10 * 1000L
    }

}
