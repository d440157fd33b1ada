/*
 * Entry point of the analytics SDK. initSdk builds the dependency graph once, migrates
 * preferences, registers the activity lifecycle callback and keeps the push processor. Every other
 * call relies on that. Trackers are created from the graph, one per project id, and kept in
 * creation order. Push configurations, pushes and tokens go through the push processor. A new
 * token is handed on with a snapshot of all trackers.
 */
package com.seldelix.library

import android.app.Application
import android.content.Context
import app.notification.GrxPushConfigOptions
import app.notification.GrxRichPushConfigOptions
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.interactor.SessionIdInteractor
import com.seldelix.library.callbacks.SdkInitializedCallback
import com.seldelix.library.callbacks.TrackerCreatedCallback
import com.seldelix.library.notifications.PushConfigOptionsListener
import com.seldelix.library.notifications.processors.GrxPushProcessor
import seldelix.InAppNotificationListener
import seldelix.di.DaggerSeldeLixComponent
import seldelix.di.SeldeLixComponent

/**
 * The analytics SDK's entry point: it builds the SDK's graph once, makes one tracker per project,
 * registers push configurations and in-app listeners, and hands pushes and tokens on.
 */
object SeldeLix {
    /**
     * Null until initSdk runs; requireComponent throws IllegalStateException while it is null.
     */
    private var component: SeldeLixComponent? = null
    private val trackers = LinkedHashMap<String, Tracker>()

    /**
     * lateinit: reading it before initSdk throws Kotlin's uninitialized-property exception.
     * Methods that use it directly fail that way, not through requireComponent.
     */
    lateinit var grxPushProcessor: GrxPushProcessor
        private set

    @JvmStatic
    @Synchronized
    fun initSdk(context: Context, sdkInitializedCallback: SdkInitializedCallback?) {
        if (component == null) {
            val appContext = context.applicationContext
            // Only the application context goes into the graph.
            val built = DaggerSeldeLixComponent.builder().context(appContext).build()
            // The preference migration runs before the lifecycle callback is registered and before
            // any tracker can be created.
            built.sharedPreferenceMigrationInteractor().migrate()
            // When the application context is not an Application, the safe cast passes null to
            // register.
            built.grxActivityLifecycleCallback().register(appContext as? Application)
            grxPushProcessor = built.grxPushProcessor()
            // The component is stored last, so isSdkInitialized reports true only after migration,
            // registration and the push processor are set.
            component = built
        }
        // The callback runs on every call, including later calls that find the SDK already built.
        sdkInitializedCallback?.onSdkInitialized()
    }

    @JvmStatic
    fun isSdkInitialized(): Boolean = component != null

    @JvmStatic
    fun getSessionIdInteractor(): SessionIdInteractor = requireComponent().sessionIdInteractor()

    @JvmStatic
    @Synchronized
    fun createTracker(projectId: String, trackerCreatedCallback: TrackerCreatedCallback?) {
        // getOrPut makes a tracker only for a new project id; a second call with the same id
        // passes the callback the same tracker. A new tracker is not started here.
        val tracker = trackers.getOrPut(projectId) { requireComponent().tracker().get().create(projectId) }
        trackerCreatedCallback?.onTrackerCreated(tracker)
    }

    @JvmStatic
    fun getTracker(projectId: String?): Tracker? = synchronized(this) { trackers[projectId] }

    @JvmStatic
    fun registerPushConfiguration(projectId: String, subProject: String?, grxPushConfigOptions: GrxPushConfigOptions,
                                  pushConfigOptionsListener: PushConfigOptionsListener?) {
        // The callback is told only after the push processor has registered the options.
        grxPushProcessor.registerPushConfigs(projectId, subProject, grxPushConfigOptions)
        pushConfigOptionsListener?.onPushConfigOptionsRegistered()
    }

    @JvmStatic
    fun registerRichPushConfiguration(projectId: String, subProject: String?, grxRichPushConfigOptions: GrxRichPushConfigOptions) =
        grxPushProcessor.registerRichPushConfigs(projectId, subProject, grxRichPushConfigOptions)

    @JvmStatic
    fun registerSeldeLixInappNotifications(listener: InAppNotificationListener, excludedActivities: List<String>?) =
        requireComponent().seldeLixCampaignUiHelper().registerInappNotifications(listener, excludedActivities)

    @JvmStatic
    fun checkPendingInapp() = requireComponent().seldeLixCampaignUiHelper().checkPendingInapp()

    @JvmStatic
    fun processFirebasePush(remoteMessage: RemoteMessage) = grxPushProcessor.processFirebase(remoteMessage)

    @JvmStatic
    fun handleFirebaseToken(token: String) =
        grxPushProcessor.handleFirebaseToken(token, synchronized(this) { trackers.values.toList() })

    private fun requireComponent(): SeldeLixComponent =
        component ?: throw IllegalStateException("SeldeLix.initSdk has not been called")
}
