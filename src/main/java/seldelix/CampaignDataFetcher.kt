package seldelix

import app.model.NetworkResponse
import com.seldelix.entity.campaign.response.Campaign
import io.reactivex.subjects.PublishSubject

/** Validates one campaign's segment against the server. */
interface CampaignDataFetcher {
    fun fetchData(campaign: Campaign, projectId: String): PublishSubject<Map<NetworkResponse, Campaign>>
}
