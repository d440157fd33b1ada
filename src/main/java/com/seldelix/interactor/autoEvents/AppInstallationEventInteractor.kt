/*
 * Queues one auto-collected "appInstall" event per installation. The check runs on the given
 * scheduler. It needs both a first launch that is not yet recorded and a fresh install reported by
 * the install-status gateway.
 */
package com.seldelix.interactor.autoEvents

import app.profile.SeldeLixEvent
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.interactor.RequestAddEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import io.reactivex.Scheduler
import seldelix.AppInstallInfo
import seldelix.CampaignPreferences

/** Sends the auto-collected "appInstall" event once, on the first run after installation. */
class AppInstallationEventInteractor(
    private val scheduler: Scheduler,
    private val requestAddEventInteractor: RequestAddEventInteractor,
    private val settingsValidationInteractor: SettingsValidationInteractor,
    private val appInstallationStatusGateway: AppInstallInfo,
    private val preferenceGateway: CampaignPreferences
) {
    fun trackAppInstall(projectId: String) {
        scheduler.scheduleDirect {
            // Both conditions must hold. An app that is not a fresh install gets no event, yet its
            // first launch is still marked done below.
            if (!preferenceGateway.isFirstLaunchDone && appInstallationStatusGateway.isFreshInstall()) {
                val event = SeldeLixEvent.builder().setEventName("appInstall")
                    .setAutoCollectedEvent(true).setBackGroundEvent(false).build()
                requestAddEventInteractor.addEvent(projectId, event, SeldeLixEventTypes.EVENT)
            }
            // Set after every run, whichever way the check went, so later calls never send the
            // event again.
            preferenceGateway.isFirstLaunchDone = true
        }
    }
}
