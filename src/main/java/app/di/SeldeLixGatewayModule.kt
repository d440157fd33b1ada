package app.di

import android.content.Context
import com.seldelix.flatbuffer.preference.Object.SeldeLixPreferenceObject
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The analytics SDK's module: its schedulers and the old flat-buffer preference object. The other
 * bindings hand an implementation on as its gateway interface (SeldeLixGatewayFactories.kt).
 */
class SeldeLixGatewayModule {
    /** One thread for the SDK's own work, so events are handled in the order they come. */
    fun bgScheduler(): Scheduler = Schedulers.single()

    fun networkScheduler(): Scheduler = Schedulers.io()

    fun seldeLixPreference(): SeldeLixPreferenceObject = SeldeLixPreferenceObject()
}

/** Chooses the notification builders; the SDK's defaults are used. */
class NotificationProviderModule
