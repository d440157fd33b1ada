/*
 * Downloads an image over HTTP and decodes it into a bitmap scaled down to roughly a requested
 * size. download fetches the whole response body as bytes through initiateImageDownload, which
 * configures the connection and copies the stream via readResponse. processImageByteArray then
 * decodes those bytes twice: once for dimensions only, and once with a power-of-two sample size
 * from calculateInSampleSize. A failed request, a non-2xx status or an exception inside the try
 * yields null.
 */
package app.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.seldelix.log.SeldeLixLog
import image.BitmapDownloader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloader : BitmapDownloader {
    /**
     * Returns null when no bytes arrived; decoding can still return null if the bytes are not an
     * image.
     */
    override fun download(url: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val imageByteArray = initiateImageDownload(url)
        if (imageByteArray != null) {
            return processImageByteArray(imageByteArray, reqWidth, reqHeight)
        }
        return null
    }

    /**
     * Finds the largest power of two that keeps both halved, sampled dimensions above the request,
     * so the decoded image is not smaller than requested. Example: 4000x3000 with a 500x500
     * request doubles to 2 and then 4, and stops because 2000/4 = 500 is not above 500, giving a
     * 1000x750 decode.
     */
    private fun calculateInSampleSize(
        originalWidth: Int,
        originalHeight: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        var inSampleSize: Int = 1
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            val halfHeight: Int = originalHeight / 2
            val halfWidth: Int = originalWidth / 2
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun initiateImageDownload(url: String): ByteArray? {
        // The URL is parsed and the connection opened before the try, so a malformed URL throws to
        // the caller instead of returning null.
        val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        addConnectionProperties(urlConnection)
        try {
            val status = urlConnection.responseCode
            if (status in 200..299) {
                return readResponse(urlConnection.inputStream)
            } else {
                logImageDownLoadError("Http exception while downloading image")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs only after readResponse has copied the whole body, since the return value is
            // evaluated before finally.
            urlConnection.disconnect()
        }
        logImageDownLoadError("Image downloading failed")
        return null
    }

    private fun addConnectionProperties(urlConnection: HttpURLConnection) {
        urlConnection.useCaches = true
        urlConnection.doOutput = false
        urlConnection.requestMethod = GET
        urlConnection.instanceFollowRedirects = true
        // This static call changes the default for every HttpURLConnection created afterwards in
        // the process, not only this one.
        HttpURLConnection.setFollowRedirects(true)
    }

    private fun logImageDownLoadError(errorMessage: String) {
        SeldeLixLog.e("SeldeLixPush", errorMessage)
    }

    private fun processImageByteArray(
        imageByteArray: ByteArray,
        reqWidth: Int,
        reqHeight: Int
    ):  Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size, options)
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(imageByteArray, 0,imageByteArray.size, options)
    }

    private fun readResponse(inputStream: InputStream?): ByteArray? {
        if (inputStream == null) {
            return null
        }
        val byteArrayOutput = ByteArrayOutputStream()
        val byteArray = ByteArray(1024)
        var bytesRead = inputStream.read(byteArray)
        while (bytesRead != -1) {
            byteArrayOutput.write(byteArray, 0, bytesRead)
            bytesRead = inputStream.read(byteArray)
        }
        inputStream.close()
        byteArrayOutput.flush()
        return byteArrayOutput.toByteArray()
    }

    companion object {
        const val GET = "GET"
    }

}
