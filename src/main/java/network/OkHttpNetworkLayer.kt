/*
 * Runs HTTP calls over one OkHttp client, routing each through the Firebase Performance wrapper.
 * The POST posts JSON and reports only whether the status was 2xx. The GET wraps the body in a
 * NetworkResponse. loadBitmap decodes the body into an image and maps I/O errors to null.
 */
package network

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.model.NetworkResponse

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.seldelix.log.SeldeLixLog

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class OkHttpNetworkLayer : NetworkLayer {
    private val JSON = "application/json".toMediaType()
    /**
     * Every call shares this client so connections are pooled; only the connect timeout is set,
     * and the other timeouts keep OkHttp defaults.
     */
    private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build()

    @Throws(IOException::class)
    override fun execute(url: String, body: String): Boolean {

        val requestBody = RequestBody.create(JSON, body)

        val request = Request.Builder()
            .header("sentAt", "${System.currentTimeMillis()}")
            .url(url)
            .post(requestBody).build()

        SeldeLixLog.d("SeldeLixEvent", "Okhttp networkLayer url: $url}")
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

        SeldeLixLog.d("SeldeLixEvent", "Okhttp networkLayer response code: ${response.code}")
        SeldeLixLog.d("SeldeLixEvent", "Okhttp networkLayer response body: ${response.body}")

        // use closes the response after the branch, so the connection is released on both success
        // and failure.
        return response.use {
        if (response.isSuccessful && response.code in 200..299) {
            if (SeldeLixLog.enableDebugging) {
                SeldeLixLog.d("SeldeLixEvent", "Url: $url")
                // The body is read only when debugging is on; otherwise it is closed unread.
                SeldeLixLog.d("SeldeLixEvent", "Okhttp Get networkLayer: response :${response.body?.string()}")
            }
            true
        } else {
            SeldeLixLog.d("SeldeLixEvent", "Okhttp networkLayer : failed")
            false
        }
        }
    }

    override fun loadBitmap(url: String?): Bitmap? {
        val request = Request.Builder().url(url ?: "").get().build()
        val response: Response
        try {
            // Connection or I/O failures are printed and turned into null rather than thrown.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        try {
            response.use {
                // decodeStream returns null for a missing or undecodable body; returning inside
                // use still closes the response.
                return BitmapFactory.decodeStream(it.body?.byteStream())
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    @Throws(IOException::class)
    override fun execute(url: String): NetworkResponse {

        SeldeLixLog.d("SeldeLixEvent", "Execute get: $url")

        val request = Request.Builder()
            .header("sentAt", "${System.currentTimeMillis()}")
            .url(url)
            .get().build()

        // Unlike loadBitmap, this lets I/O errors reach the caller.
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

        SeldeLixLog.d("SeldeLixEvent", "Get Network Request Url: $url")
        SeldeLixLog.d("SeldeLixEvent", "Get Network Response code: ${response.code}")

        // string() reads the whole body into memory and closes it.
        val readResponse = response.body?.string()

        SeldeLixLog.d("SeldeLixEvent", "Get Network Response Body: $readResponse")

        // On failure the body already read is dropped.
        return if (response.isSuccessful && response.code in 200..299) {
            NetworkResponse.createResponse(true, readResponse, -1)
        } else {
            SeldeLixLog.d("SeldeLixEvent", "Okhttp Get networkLayer : failed")
            NetworkResponse.createResponse(false, -1)
        }
    }

}
