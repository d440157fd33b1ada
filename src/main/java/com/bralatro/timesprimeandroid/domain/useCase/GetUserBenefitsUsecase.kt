/*
 * Wraps benefit calls to the API service. execute and searchBenefits forward their arguments
 * unchanged. getBenefitResponseData also passes a successful result through a container filter
 * before returning it.
 */
package com.bralatro.timesprimeandroid.domain.useCase

import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitRequest

import java.util.HashMap

import api.BralaTroApiService

import app.data.resource.ApiResult

class GetUserBenefitsUsecase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: Any,
        params: HashMap<String, String>,
    ) = bralaTroRepository.getBenefitsForUser(
        url,
        request,
        params
    )

    suspend fun searchBenefits(
        url: String,
        request: SearchBenefitRequest,
        params: HashMap<String, String>,
    ) = bralaTroRepository.searchBenefits(
        url,
        request,
        params
    )

    /**
     * On success, replaces containersMap with the output of filterContainerData and returns the
     * same result object; any other result is returned as is.
     */
    private fun filterResponseData(response: ApiResult<BenefitResponseData>): ApiResult<BenefitResponseData>{
        return when (response) {
            is ApiResult.ApiSuccess -> {
                response.value.containersMap = response.value.filterContainerData()
                response
            }

            else -> response
        }
    }




    suspend fun getBenefitResponseData(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<BenefitResponseData> {
       // The filter runs only after the service call returns, so results from execute and
       // searchBenefits get no such filtering.
       return filterResponseData(bralaTroRepository.getBenefitsResponseData(url, params))
    }


}
