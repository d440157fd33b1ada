package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.getSystemService

/**
 * Queues a file download with the system DownloadManager into the public Downloads folder; the
 * returned id is the one that DownloadManager's completion broadcast carries.
 */
class InvoiceDownloader(private val context: Context) {

    fun downloadFile(url: String, fileName: String?, mimeType: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName?.let { name ->
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { "$name.$it" } ?: name
                } ?: URLUtil.guessFileName(url, null, mimeType)
            )
        return context.getSystemService<DownloadManager>()?.enqueue(request) ?: -1
    }
}
