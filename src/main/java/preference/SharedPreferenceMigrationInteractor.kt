/*
 * Copies the old user id, session id and flags into CampaignPreferences while the shared user id
 * is empty, inverting the old opt-out flags.
 */
package preference

import app.preference.factory.FlatBufferPreferenceStore
import seldelix.CampaignPreferences

/** Copies ids and switches from the old flat-buffer preferences when the shared ones have none. */
class SharedPreferenceMigrationInteractor(
    private val preferenceGateway: CampaignPreferences,
    private val flatBufferPreferenceStore: FlatBufferPreferenceStore
) {
    fun migrate() {
        // An id already present wins, so calls after a successful copy change nothing.
        if (preferenceGateway.seldeLixUserID.isNotEmpty()) return
        val old = flatBufferPreferenceStore.load()
        // Without an old user id nothing is copied, not even the session or flags.
        val userId = old.userId ?: return
        preferenceGateway.seldeLixUserID = userId
        old.sessionId?.let { preferenceGateway.sessionId = it }
        preferenceGateway.isUserOptedIn = !old.userOptedOut
        preferenceGateway.isAutoCollectionEnabled = !old.autoCollectionDisabled
        // OR keeps a first launch already recorded: old data can set it true, never back to false.
        preferenceGateway.isFirstLaunchDone = preferenceGateway.isFirstLaunchDone || old.appInstallEventSent
    }
}
