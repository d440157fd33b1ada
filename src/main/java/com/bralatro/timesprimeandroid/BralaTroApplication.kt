package com.bralatro.timesprimeandroid

import android.app.Application
import android.content.Context
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.login.nativesso.manager.LoginManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import `in`.til.core.TilSDK

open class BralaTroApplication : Application(), GeneratedComponentManagerHolder {

    val cleverTapInstance get() = CleverTapAPI.getDefaultInstance(this)

    /** Builds the app's graph on first use; the Hilt bases of activities and fragments reach it through here. */
    private val componentManager = ApplicationComponentManager {
        BralaTroComponent.builder().applicationContextModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as BralaTroApplication_GeneratedInjector).injectBralaTroApplication(this)
        super.onCreate()
        context = this
        PreferencesManager.initializeInstance(this)
        BralaTroConstants.DEVICE_ID = DeviceUtils.getDeviceId(this) ?: ""
        // the facade is set once a process (a test host creates the Application more than once)
        if (TilSDK.with() == null) TilSDK.setSingletonInstance(TilSDK.Builder(this).use(LoginManager.FACTORY).build(HashMap()))
        AnalyticsManager.initClient(this)
    }

    companion object {
        /** The application context, set in [onCreate]. */
        lateinit var context: Context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
