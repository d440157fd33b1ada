/*
 * Persists serialized events as byte arrays in a tape QueueFile, so they survive restarts and come
 * back oldest first. Callers read everything with getSavedEvents, then call removeEvents with the
 * number they handled, which drops that many entries from the head. Any exception or
 * OutOfMemoryError while opening, reading, adding or clearing goes to resetQueue. resetQueue
 * deletes the file and starts an empty one, so failures discard every stored event instead of
 * propagating. No method is synchronized.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import com.squareup.tape.QueueFile
import seldelix.QueuedEventStore
import com.google.common.io.ByteStreams
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Events are stored in a file-backed queue at SeldeLix/profileQueue in app-private storage. Every
 * public method opens it lazily first. numberOfQueuedEvents is an in-memory count kept beside the
 * file.
 */
class ProfileQueueStore(private val context: Context) : QueuedEventStore {
    private var queueFile: QueueFile? = null
    /**
     * Set from the file's element count on open. It goes up on save and down per removal, and is
     * zeroed on clear or reset. getSavedEvents recounts it.
     */
    private var numberOfQueuedEvents: Int = 0
    override fun getSavedEvents(): ArrayList<ByteArray?> {
        this.initializeQueue()
        // Recounted from zero because forEach visits every stored element and consumeStream adds
        // one per element.
        this.numberOfQueuedEvents = 0
        val data = ArrayList<ByteArray?>()

        try {
            this.queueFile?.forEach { inputStream, _ ->
                this.consumeStream(data, inputStream)

            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The partial list is dropped and the queue wiped, so the caller gets an empty list
            // and the stored events are gone.
            data.clear()
            resetQueue()
        } catch (e: Exception) {
            e.printStackTrace()
            data.clear()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            data.clear()
            resetQueue()
        }



        return data
    }

    private fun consumeStream(data: ArrayList<ByteArray?>, inputStream: InputStream?) {
        // Counted before the null check, so a null stream still counts but adds nothing. The count
        // can therefore exceed data.size.
        this.numberOfQueuedEvents++

        if (inputStream != null) {
            data.add(ByteStreams.toByteArray(inputStream))
        }
    }

    private fun getFile(): File {
        return File(getDir(), "profileQueue")
    }

    private fun getDir(): File {
        // Mode 0 is MODE_PRIVATE, and getDir creates the directory if it is missing.
        return this.context.getDir("SeldeLix", 0)
    }

    override fun removeEvents(count: Int) {
        this.initializeQueue()
        // A zero or negative count removes nothing.
        if (count > 0) {

            try {
                // Entries are removed from the head one at a time. For example, count 3 drops the
                // three oldest entries, which were the first three items getSavedEvents returned.
                for (i in 1..count) {

                    this.removeEvent()

                }
            } catch (e: IOException) {
                e.printStackTrace()
                resetQueue()

            } catch (e: Exception) {
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                resetQueue()
            }

        }
    }

    private fun removeEvent() {
        try {
            this.queueFile?.remove()
            this.numberOfQueuedEvents--
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed removal wipes the whole queue. Any remaining loop iterations then run
            // against the fresh empty file.
            resetQueue()
            this.numberOfQueuedEvents = 0
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            resetQueue()
            this.numberOfQueuedEvents = 0
        }
    }

    override fun saveEvent(byteArray: ByteArray) {
        this.initializeQueue()

        try {
            // If the queue could not be opened or recreated, the event is dropped without error.
            if (this.queueFile != null) {
                // Incremented before add. If add throws, resetQueue zeroes the count anyway.
                this.numberOfQueuedEvents++
                this.queueFile!!.add(byteArray)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            resetQueue()
        } catch (e: Exception) {
            e.printStackTrace()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            resetQueue()
        }


    }

    private fun initializeQueue() {
        if (this.queueFile == null) {
            try {
                this.queueFile = QueueFile(this.getFile())
                // Events persisted by earlier runs are counted here.
                this.numberOfQueuedEvents = this.queueFile!!.size()
            } catch (e: IOException) {
                e.printStackTrace()
                // An unreadable file is deleted and recreated empty.
                resetQueue()
            } catch (e: Exception) {
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                resetQueue()
            }
        }
    }

    override fun clearEvents() {
        this.initializeQueue()

        try {
            queueFile?.clear()
            numberOfQueuedEvents = 0
        } catch (e: IOException) {
            e.printStackTrace()
            resetQueue()
        } catch (e: Exception) {
            e.printStackTrace()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            resetQueue()
        }
    }

    private fun resetQueue() {
        try {
            // The handle is closed before the file is deleted, so it is not left open on a removed
            // file.
            queueFile?.close()
            deleteFile()
            queueFile = QueueFile(getFile())
            numberOfQueuedEvents = 0
        } catch (e: Exception) {
            e.printStackTrace()
            deleteFile()
            // Left null, so the next public call retries opening through initializeQueue.
            queueFile = null
            numberOfQueuedEvents = 0
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            deleteFile()
            queueFile = null
            numberOfQueuedEvents = 0
        }
    }

    private fun deleteFile() {
        val file = getFile()
        if (file.exists()) file.delete()
    }

    /**
     * Returns the in-memory counter and does not re-read the file.
     */
    override fun getNumberOfQueuedEvents(): Int {
        this.initializeQueue()
        return numberOfQueuedEvents
    }
}
