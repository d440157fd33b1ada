/*
 * Suspend wrappers that create a JourneyApi for each call: ad journeys go as "aj", media journeys
 * as "vj" with adt cleared, and static data through its own call.
 */
package `in`.slike.player.v3core.commoncore

@Throws(Exception::class)
suspend fun onAdStatus(jData: JourneyData, baseUrl: String) =  JourneyApi().sendJourneyCode(jData, "aj", "", baseUrl)

@Throws(Exception::class)
suspend fun onMediaStatus(jData: JourneyData, staticData: String, baseUrl: String): String {
    jData.adt = ""
    return JourneyApi().sendJourneyCode(jData, "vj", staticData, baseUrl)
}

@Throws(Exception::class)
suspend fun onStaticData(jData: JourneyData, baseUrl: String) = JourneyApi().sendStaticData(jData, baseUrl)
