/*
 * Downloads a URL over HTTPS on the IO dispatcher and returns the whole body as bytes. It returns
 * null when the status isn't 200 or when any step throws.
 */
package `in`.slike.player.v3core

import java.io.ByteArrayOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkUtility {

    suspend fun get(url: String): ByteArray? = withContext(Dispatchers.IO) {
        var con: HttpsURLConnection? = null
        try {
            // An http URL makes this cast throw; the catch below turns that into null.
            con = URL(url).openConnection() as HttpsURLConnection
            con.apply {
                setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.60 Safari/537.36")
                // Ten seconds for connecting and ten for each read.
                connectTimeout = 10000
                readTimeout = 10000
                connect()
            }
            val response = con.responseCode;
            if (response == HttpsURLConnection.HTTP_OK) {
                val inputStream = con.inputStream

                val os = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var i: Int
                // read returns -1 at end of stream, which ends the loop; each pass copies up to
                // 1024 bytes.
                while ( inputStream.read(buffer).also { i = it } > 0) {
                    os.write(buffer, 0, i)
                }
                inputStream.close()
                return@withContext os.toByteArray()
            }
        } catch (e: Exception) { } finally { con?.disconnect() }
        return@withContext null
    }
}
