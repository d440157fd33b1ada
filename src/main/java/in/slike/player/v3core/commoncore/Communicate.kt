/*
 * Singleton that holds the keys, ids and last journey codes every report needs, and filters what
 * gets sent. The four-argument setUpKeys supplies the base URL. The three-argument one sets the
 * media id and resets the counters for each media. Ad and media status codes go out only while
 * canSendData is true and the code rises above the last one accepted. After 1321, 1322, 1301 or
 * 1302 any code is accepted. A blocked send returns msg instead of a server response.
 */
package `in`.slike.player.v3core.commoncore

import java.util.HashMap

object Communicate {

    private var lts = ""
    private var mediaId = ""
    private var apiKey = ""
    private var changeLts = false
    /**
     * Makes the next staticData media status append its static data; cleared after that send.
     */
    private var firstApiCall = true

    private var baseUrl = ""
    private var canSendData: Boolean = true
    /**
     * Last accepted ad and media journey codes; 0 means none yet, so any positive code passes.
     */
    private var lastAJ = 0
    private var lastVJ = 0
    private var ss:String = ""
    /**
     * Returned in place of a server reply whenever a report is not sent.
     */
    private val msg = "You have blocked sdk to share data/ You are sending code less than the previous one."
    private var adt:String = ""

    @JvmStatic
    fun setAdt(adt: String) {
        Communicate.adt = adt
    }

    @JvmStatic
    fun setSS(ss: String) {
        Communicate.ss = ss
    }

    @JvmStatic
    fun setUpKeys(baseUrl: String, lts: String, apiKey: String, canSendData: Boolean) {
        Communicate.baseUrl = baseUrl
        Communicate.lts = lts
        Communicate.apiKey = apiKey
        Communicate.canSendData = canSendData
        changeLts = true
        lastVJ = 0
        lastAJ = 0
        ss = ""
    }

    // The first call after the four-argument setUpKeys keeps the lts set there.
    @JvmStatic
    fun setUpKeys( lts: String, mediaId: String, canSendData: Boolean ) {
            if (changeLts) changeLts = false
            else {
                // Only a new lts from this overload re-arms firstApiCall, so static data is sent
                // again.
                firstApiCall = true
                Communicate.lts = lts
            }
            Communicate.mediaId = mediaId
            Communicate.canSendData = canSendData

            // Fresh counters let the new media start from any code.
            lastVJ = 0
            lastAJ = 0
            ss = ""
    }


    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendAdStatus(jCode: Int, hashMap: HashMap<String, String>): String {
        // a 2000 following 1900 or 2040 only resets the ad journey code
        if ((lastAJ == 1900 && jCode == 2000) || (lastAJ == 2040 && jCode == 2000)) {
            lastAJ = 0
            return msg
        }

        // codes are sent only in increasing order, except after 1321, 1322, 1301 and 1302
        if (canSendData) {
            if (((jCode > lastAJ) || lastAJ == 1321 || lastAJ == 1322 || lastAJ == 1301 || lastAJ == 1302)) {

                // A 2000 is sent, but it resets lastAJ to 0, so after it any positive code passes
                // again.
                lastAJ = if (2000 == jCode) 0 else jCode


                val jData = JourneyData(adt, lts, ss, apiKey, mediaId, jCode, hashMap)

                return  onAdStatus(jData, baseUrl)
            }
        }
        return msg
    }

    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendAdStatus(jCode: Int): String {
        if ((lastAJ == 1900 && jCode == 2000) || (lastAJ == 2040 && jCode == 2000)) {
            lastAJ = 0
            return msg
        }

        if (canSendData) {
            if (((jCode > lastAJ) || lastAJ == 1321 || lastAJ == 1322 || lastAJ == 1301 || lastAJ == 1302)) {

                lastAJ = if (2000 == jCode) 0 else jCode

                // Unlike the map overload, a 2000 here is never sent; it only resets the counter.
                if (2000 == jCode) return msg

                val jData = JourneyData(adt, lts, ss, apiKey, mediaId, jCode)
                return onAdStatus(jData, baseUrl)
            }
        }
        return msg
    }

    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendAdError(jCode: Int, hashMap: HashMap<String, String>): String {
        if (!canSendData)
            return  msg

        // Unmapped ad error codes fall back to 99.
        val code = ErrorCodes.adErrorCodes[jCode] ?: 99
        // Keeps the hundreds of the last code and adds the mapped error: lastAJ 1321 with mapped 5
        // gives 1300 + 5 = 1305.
        val journeyCode = code + (lastAJ - lastAJ.rem(100))
        // Clearing lastAJ lets any later ad code pass the rise check.
        lastAJ = 0


        val jData = JourneyData(adt, lts, ss, apiKey, mediaId, journeyCode, hashMap)
        return onAdStatus(jData, baseUrl)
    }

    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendAdError(jCode: Int): String {
        if (!canSendData)
            return  msg

        val code = ErrorCodes.adErrorCodes[jCode] ?: 99
        val journeyCode = code + (lastAJ - lastAJ.rem(100))
        lastAJ = 0

        val jData = JourneyData(adt, lts, ss, apiKey, mediaId, journeyCode)
        return onAdStatus(jData, baseUrl)
    }

    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendMediaStatus(jCode: Int,  hashMap: HashMap<String, String>): String {
        if (canSendData) {
            // The same order rule as for ads, but checked against lastVJ.
            if (((jCode > lastVJ) || lastVJ == 1321 || lastVJ == 1322 || lastVJ == 1301 || lastVJ == 1302)) {

                // Unlike the staticData overload, 2000 is stored as it is, so codes up to 2000 are
                // then blocked.
                lastVJ = jCode

                val jData = JourneyData(adt, lts, ss, apiKey, mediaId, jCode,hashMap)
                return onMediaStatus(jData, "",baseUrl)
            }
        }
        return msg
    }


    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendMediaError(jCode: Int, error: ERROR): String {
        if (!canSendData)
            return msg

        var code = 99

        when (error) {
            // The error type picks the mapping table; a code missing from it leaves 99.
            ERROR.OTHER -> ErrorCodes.otherErrorCodes[jCode].let { integer ->
                    integer?.let { code = it }
                }
            ERROR.HTTP -> ErrorCodes.httpErrorCodes[jCode].let  { integer ->
                integer?.let { code = it }
            }
            ERROR.MEDIA -> ErrorCodes.mediaErrorCodes[jCode].let  { integer ->
                integer?.let { code = it }
            }

        }

        // Same arithmetic as for ads: lastVJ 1450 with mapped 12 gives 1412. lastVJ stays
        // unchanged.
        val journeyCode = code + (lastVJ - lastVJ.rem(100))
        val jData = JourneyData(adt, lts, ss, apiKey, mediaId, journeyCode)
        return onMediaStatus(jData, "",baseUrl)
    }
    @Throws(Exception::class)
    suspend  fun  sendPolling(hashMap: HashMap<String, String>): String{
        // Resends the last media code with canSendData and order unchecked.
        val jData= JourneyData(adt, lts, ss, apiKey, mediaId, lastVJ, hashMap)

        return onStaticData(jData, baseUrl)

    }

    @JvmStatic
    @Throws(Exception::class)
    suspend fun sendMediaStatus(jCode: Int, staticData: String): String {
        if (canSendData) {
            if (((jCode > lastVJ) || lastVJ == 1321 || lastVJ == 1322 || lastVJ == 1301 || lastVJ == 1302)) {

                lastVJ = if (2000 == jCode) 0 else jCode
                // For staticData "a=1" the query gets "&a=1" once, and later calls send an empty
                // string.
                val staticQuery = if (firstApiCall) "&$staticData" else ""
                firstApiCall = false
                val jData = JourneyData(adt, lts, ss, apiKey, mediaId, jCode)
                return onMediaStatus(jData, staticQuery,baseUrl)
            }
        }
        return msg
    }

}
