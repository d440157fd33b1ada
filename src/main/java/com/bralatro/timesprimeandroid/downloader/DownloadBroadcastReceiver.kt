/*
 * Watches download broadcasts for one queued download, asks the system DownloadManager for that
 * download's status, and shows a short toast on success or failure. Whoever registers the receiver
 * sets queuedId to the id of the download it wants reported, and broadcasts for any other id are
 * ignored.
 */
package com.bralatro.timesprimeandroid.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.widget.Toast
import androidx.core.content.getSystemService
import com.bralatro.timesprimeandroid.R
import logging.Logger

class DownloadBroadcastReceiver : BroadcastReceiver() {

    private val TAG: String = DownloadBroadcastReceiver::class.java.simpleName
    /**
     * Compared with the id in each broadcast; only a broadcast carrying this exact value goes on
     * to the status lookup.
     */
    var queuedId: Long = -5

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if(intent.hasExtra(DownloadManager.EXTRA_DOWNLOAD_ID)){
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if(downloadId == queuedId){
                    // Filtering by one id gives at most one row, so only the first row is read.
                    val query: DownloadManager.Query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor: Cursor? = context?.getSystemService<DownloadManager>()?.query(query)
                    // use closes the cursor after reading; a null intent, context, service or
                    // cursor, or an empty result, shows nothing.
                    cursor?.use {
                        if (cursor.moveToFirst()) {
                            // Only the successful and failed statuses are handled; any other
                            // status, such as pending or running, falls through without a message.
                            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

                                (DownloadManager.STATUS_SUCCESSFUL) -> {
                                    Toast.makeText(context, R.string.file_downloaded, Toast.LENGTH_SHORT).show()
                                }

                                (DownloadManager.STATUS_FAILED) -> {
                                    Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show()
                                    // The failure reason code goes only to the debug log, while
                                    // the user sees a generic toast.
                                    val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

                                    Logger.debug(TAG, "Download not correct, status $reason")

                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
