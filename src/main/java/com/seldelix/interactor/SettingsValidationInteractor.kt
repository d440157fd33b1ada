package com.seldelix.interactor

import seldelix.CampaignPreferences

/** Reads the tracking switches that gate events: the user's opt-in and auto collection. */
class SettingsValidationInteractor(private val preferenceGateway: CampaignPreferences) {
    val isUserOptedIn: Boolean
        get() = preferenceGateway.isUserOptedIn

    val isAutoCollectionEnabled: Boolean
        get() = preferenceGateway.isAutoCollectionEnabled
}
