/*
 * Builds GET URLs from a JourneyData plus extra query text, prints each one, and enqueues it on a
 * single shared Volley queue. sendJourneyCode and sendStaticData both build a URL and pass it to
 * getData, which switches to Dispatchers.IO before adding the request. The returned string is the
 * queued request's toString, or an exception message. Neither listener reads the response body.
 */
package `in`.slike.player.v3core.commoncore

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.slike.player.v3core.utils.CoreUtilsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JourneyApi
{
    private companion object
    {
        // Created on first use with the context returned by
        // CoreUtilsBase.getLastContextUsingReflection. Because it lives in the companion, every
        // JourneyApi instance shares this one queue.
        val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(CoreUtilsBase.getLastContextUsingReflection()) }
    }

    private suspend fun getData(url: String?): String
    {
        // add returns as soon as the request is queued, and Volley performs the network call on
        // its own threads.
        return withContext(Dispatchers.IO) {
            val queue = requestQueue
            val isRequest = StringRequest(Request.Method.GET, url, Response.Listener
            {  }, Response.ErrorListener {
                    it.message
                })

            // With caching off, a repeated URL is not answered from Volley's cache.
            isRequest.setShouldCache(false)
            queue.add(isRequest).toString()
        }
    }

    suspend fun sendJourneyCode(jData: JourneyData, jType: String, staticData: String, baseUrl: String): String
    {
        return try
        {
            val dataPars = jData.hashMap
            // Both branches build the same URL; the first also inserts the extra hashMap pairs.
            val url: String = if (!dataPars.isNullOrEmpty())
            {
                var newUrlData = ""
                if (jData.hashMap != null)
                {
                    for (entry in jData.hashMap!!.entries)
                    {
                        // Each pair is wrapped as "&key=value&", so {a=1, b=2} becomes
                        // "&a=1&&b=2&".
                        newUrlData += "&" + entry.key + "=" + entry.value + "&"
                    }
                }

                // adt and staticData are appended raw, so they carry their own separators. For
                // example, jType "vj" and lts 5 start the query as "?lts=5&vj=…". The trailing
                // mstime timestamp makes every URL different.
                baseUrl + "?lts=" + jData.lts + "&" + jType + "=" + jData.jCode +
                "&apikey=" + jData.apiKey + "&k=" + jData.mediaId + "&ss=" + jData.ss +
                newUrlData + jData.adt + staticData +
                "&mstime=" + System.currentTimeMillis()
            }
            else
            {
                    baseUrl + "?" + "lts=" + jData.lts + "&" + jType + "=" + jData.jCode +
                "&apikey=" + jData.apiKey + "&k=" + jData.mediaId + "&ss=" + jData.ss +
                jData.adt + staticData +
                "&mstime=" + System.currentTimeMillis()
            }
            // Only "aj" is logged with the A prefix; any other jType is logged with V.
            if (jType == "aj")
            {
                println("MultiModule A: $url")
            }
            else
            {
                println("MultiModule V: $url")
            }

            getData(url)
        }
        catch (e: Exception)
        {
            // Any exception during building or enqueueing is printed, and its message is returned
            // instead of rethrown. A null message becomes the text "null".
            println("MultiModule E: " + e.message)
            e.message.toString()
        }
    }

    // Same scheme without jType, jCode, adt or staticData. A null hashMap is skipped, and an empty
    // one adds nothing.
    suspend fun sendStaticData(jData: JourneyData, baseUrl: String): String
    {
        return try
        {
            val dataPars = jData.hashMap
            var newUrlData = ""
            if (dataPars != null)
            {
                for (entry in dataPars.entries)
                {
                    newUrlData += "&" + entry.key + "=" + entry.value + "&"
                }
            }


            val url =  baseUrl + "?" + "lts=" + jData.lts +
            "&apikey=" + jData.apiKey + "&k=" + jData.mediaId +
            "&ss=" + jData.ss + newUrlData +
            "&mstime=" + System.currentTimeMillis()







            println("MultiModule P: $url")
            getData(url)
        }
        catch (e: Exception)
        {
            println("MultiModule E: " + e.message)
            e.message.toString()
        }
    }



}
