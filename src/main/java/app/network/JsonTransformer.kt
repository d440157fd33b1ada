/*
 * Converts between JSON and objects with Moshi, and reports every outcome as a ParseResult rather
 * than throwing. Each method builds a fresh Moshi instance and adapter on every call, so no state
 * is shared between calls. Exceptions are printed and returned as Failure, although
 * transformToJson replaces the cause with its own message.
 */
package app.network

import com.seldelix.entity.campaign.CampaignStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.buffer
import okio.source
import parsing.ParseResult
import java.io.ByteArrayInputStream

class JsonTransformer : image.JsonTransformer {

    /**
     * Reads straight from the byte array through an Okio buffered source, with no String copy. A
     * JSON null body becomes a Failure rather than a Success.
     */
    override fun <T> transformFromJson(json: ByteArray, type: Class<T>): ParseResult<T> {
        return try {
            val byteArrayInputStream = ByteArrayInputStream(json)
            val bufferedSource = byteArrayInputStream.source().buffer()
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(type)
            val dataObject = jsonAdapter.fromJson(bufferedSource)
            if (dataObject != null) {
                ParseResult.Success(dataObject)
            } else {
                ParseResult.Failure(Exception("Json Parsing Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ParseResult.Failure(e)
        }
    }

    override fun <T> transformToJson(dataObject: T, type: Class<T>): ParseResult<String> {
        return try {
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(type)
            val jsonString = jsonAdapter.toJson(dataObject)
            if (jsonString != null) {
                ParseResult.Success(jsonString)
            } else {
                ParseResult.Failure(Exception("No data available"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the other methods, this one passes on a fixed message instead of the caught
            // exception, so callers do not see the cause.
            ParseResult.Failure(Exception("Data object Json conversion failed"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun transformJsonToMap(json: String): ParseResult<Map<String, Any>> {
        return try {
            // Builds the runtime type Map<String, Any> so that Moshi picks its map adapter. Values
            // come back as Moshi's default types, such as Double for every JSON number.
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(type)
            // A JSON null yields a successful result without content
            val dataMap: Map<String, Any>? = jsonAdapter.fromJson(json)
            // The cast is needed because dataMap is nullable while the declared result holds a
            // non-null map.
            ParseResult.Success(dataMap) as ParseResult<Map<String, Any>>
        } catch (e: Exception) {
            e.printStackTrace()
            ParseResult.Failure(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun transformJsonToMapOfCampaignStatus(json: String): ParseResult<Map<String, CampaignStatus>> {
        return try {
            // Follows the same steps as transformJsonToMap, but each value is decoded with the
            // CampaignStatus adapter, so a value that does not fit that type throws and becomes a
            // Failure.
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                CampaignStatus::class.java
            )
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<Map<String, CampaignStatus>> = moshi.adapter(type)
            // A JSON null yields a successful result without content
            val dataMap: Map<String, CampaignStatus>? = jsonAdapter.fromJson(json)
            ParseResult.Success(dataMap) as ParseResult<Map<String, CampaignStatus>>
        } catch (e: Exception) {
            e.printStackTrace()
            ParseResult.Failure(e)
        }
    }
}
