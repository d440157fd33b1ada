package com.bralatro.timesprimeandroid

import android.app.Application
import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

open class BralaTroApplication : Application() {

    val cleverTapInstance get() = CleverTapAPI.getDefaultInstance(this)

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        /** The application context, set in [onCreate]. */
        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
