/*
 * Gives the device's SDK user id. It is created on the first read, when the stored id is empty,
 * then kept in preferences and published once through the user id publisher. Later reads return
 * the stored id unchanged.
 */
package com.seldelix.interactor

import app.tracking.UserIdPublisher
import com.seldelix.gatewayimpl.PlatformInfoProvider
import seldelix.CampaignPreferences
import seldelix.IdentifierGenerator

/**
 * The device's SDK user id (gid): made once, kept in preferences, and published when first made.
 */
class SeldeLixUserIdInteractor(
    private val preferenceGateway: CampaignPreferences,
    private val randomUniqueIDGateway: IdentifierGenerator,
    private val userIdCreationCommunicator: UserIdPublisher,
    private val platformInformationGateway: PlatformInfoProvider
) {
    /**
     * The getter is synchronized, so two threads reading it at first run cannot both create and
     * publish an id.
     */
    @get:Synchronized
    val userId: String
        get() {
            if (preferenceGateway.seldeLixUserID.isEmpty()) {
                preferenceGateway.seldeLixUserID = randomUniqueIDGateway.generateUniqueId()
                // Only a newly created id is published; reads of an existing id publish nothing.
                userIdCreationCommunicator.userIdUpdateObserver.onNext(preferenceGateway.seldeLixUserID)
            }
            return preferenceGateway.seldeLixUserID
        }
}
