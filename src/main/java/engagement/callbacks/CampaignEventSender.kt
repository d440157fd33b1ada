/*
 * Sends a named event for a sub-campaign; the name may be null.
 */
package engagement.callbacks

import com.seldelix.entity.campaign.response.SubCampaign

interface CampaignEventSender {

    fun sendEvent(eventName: String? , campaign: SubCampaign)
}
