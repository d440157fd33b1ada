/*
 * Campaign data arrives through a BehaviorSubject of ParseResult, so late subscribers get the
 * latest list and parse failures come as Failure values.
 */
package seldelix

import com.seldelix.entity.campaign.CampaignStatus
import com.seldelix.entity.campaign.response.CampaignDetails
import io.reactivex.subjects.BehaviorSubject
import parsing.ParseResult

/** The in-app campaigns fetched for the project, and each campaign's shown status. */
interface InAppCampaignStore {
    /**
     * Returns a mutable map keyed by String; changes go back through updateInappCampaignStatus.
     */
    fun getInappCampaignStatus(): MutableMap<String, CampaignStatus>
    fun observeInappData(): BehaviorSubject<ParseResult<List<CampaignDetails>>>
    fun updateInappCampaignStatus(campaignStatusMap: MutableMap<String, CampaignStatus>)
    fun updateInappData(data: MutableList<CampaignDetails>)
    fun validateCampaignStatus(campaignIdList: MutableList<String>)
}
