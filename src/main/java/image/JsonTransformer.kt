/*
 * Converts objects to and from JSON, wrapping each outcome in a ParseResult instead of throwing;
 * the Class argument selects the type to build.
 */
package image

import com.seldelix.entity.campaign.CampaignStatus

import parsing.ParseResult

interface JsonTransformer {

    fun <T> transformToJson(dataObject: T, type: Class<T>): ParseResult<String>
    fun <T> transformFromJson(json: ByteArray, type: Class<T>): ParseResult<T>
    fun transformJsonToMap(json: String): ParseResult<Map<String,Any>>

    fun transformJsonToMapOfCampaignStatus(json: String) :ParseResult<Map<String,CampaignStatus>>
}
