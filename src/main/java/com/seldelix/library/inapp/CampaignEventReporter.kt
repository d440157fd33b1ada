/*
 * Wraps one sub-campaign as a CustomCampaign: it exposes the campaign's custom properties and
 * reports closed, delivered and opened events through the validation interactor. Each event
 * carries the campaign id and name, plus 1 when the campaign is single and 2 otherwise.
 */
package com.seldelix.library.inapp

import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.interactor.CampaignValidationInteractor
import seldelix.CustomCampaign

class CampaignEventReporter(
    private val campaignValidationInteractor: CampaignValidationInteractor,
    private val subCampaign: SubCampaign
) : CustomCampaign {

    override fun getProperties(): String? {
        return subCampaign.customProperties
    }

    override fun sendClosedEvent() {
        campaignValidationInteractor.sendEvent(
            "NOTI_CLOSED",
            subCampaign.campaignId,
            subCampaign.name,
            if (subCampaign.isSingleCampaign) 1 else 2
        )
    }

    override fun sendDeliveredEvent() {
        campaignValidationInteractor.sendEvent(
            "NOTI_DELIVERED", subCampaign.campaignId,
            subCampaign.name,
            if (subCampaign.isSingleCampaign) 1 else 2
        )
    }

    override fun sendOpenedEvent() {
        campaignValidationInteractor.sendEvent(
            "NOTI_OPENED", subCampaign.campaignId,
            subCampaign.name,
            if (subCampaign.isSingleCampaign) 1 else 2
        )
    }
}
