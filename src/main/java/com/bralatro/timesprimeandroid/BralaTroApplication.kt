package com.bralatro.timesprimeandroid

import android.app.Application
import android.content.Context
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.clevertap.android.sdk.CleverTapAPI
import com.login.nativesso.manager.LoginManager
import `in`.til.core.TilSDK

open class BralaTroApplication : Application() {

    val cleverTapInstance get() = CleverTapAPI.getDefaultInstance(this)

    override fun onCreate() {
        super.onCreate()
        context = this
        PreferencesManager.initializeInstance(this)
        // the facade is set once a process (a test host creates the Application more than once)
        if (TilSDK.with() == null) TilSDK.setSingletonInstance(TilSDK.Builder(this).use(LoginManager.FACTORY).build(HashMap()))
    }

    companion object {
        /** The application context, set in [onCreate]. */
        lateinit var context: Context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
