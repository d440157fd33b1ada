/*
 * Every public operation first calls initializeQueue, which opens the queue file on first use and
 * loads the count from it. Each operation catches IOException, other exceptions and
 * OutOfMemoryError the same way: it reports through logException, then calls resetQueue.
 * resetQueue deletes the file and starts an empty queue, or leaves queueFile null if even that
 * fails. saveEvent appends and evicts at the 1000 cap. getSavedEvents copies every entry without
 * removing it, so entries that were read can later be dropped from the head with
 * removeEvents(count).
 */
package com.seldelix.gatewayimpl

import android.content.Context
import com.squareup.tape.QueueFile
import seldelix.EventQueue
import seldelix.ExceptionLogger
import com.google.common.io.ByteStreams
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Persistent FIFO of serialized events, backed by a tape QueueFile in the app-private "SeldeLix"
 * directory. numberOfQueuedEvents is a cached count kept beside the file.
 */
class EventQueueStore(
    private val context: Context,
    private val grxCrashlyticsListener: ExceptionLogger?
) : EventQueue {

    /**
     * Null until initializeQueue opens the file, and null again after resetQueue fails to recreate
     * it.
     */
    private var queueFile: QueueFile? = null
    /**
     * A cached count, adjusted by each add and remove rather than read from the file.
     * getSavedEvents rebuilds it from the entries it reads.
     */
    private var numberOfQueuedEvents = 0
    private fun getDir(): File {
        return context.getDir("SeldeLix", Context.MODE_PRIVATE)
    }

    private fun getFile(): File {
        return File(this.getDir(), "events")
    }

    private fun initializeQueue() {
        // A null queueFile means the open is attempted again, so a failed open or reset is retried
        // on the next call.
        if (queueFile == null) {
            try {
                queueFile = QueueFile(getFile())
                // Taken from the file so that events persisted by an earlier process are counted.
                // getQueueSize calls initializeQueue again, which returns at once because
                // queueFile is now set.
                numberOfQueuedEvents = getQueueSize()
            } catch (e: IOException) {
                logException(e)
                e.printStackTrace()
                resetQueue()
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                logException(Exception(e))
                e.printStackTrace()
                resetQueue()
            }
        }
    }

    private fun deleteFile() {
        val file: File = this.getFile()
        if (file.exists()) {
            file.delete()
        }
    }

    @Synchronized
    private fun resetQueue() {
        try {
            // The old file is closed before it is deleted, so the new QueueFile starts from an
            // empty file.
            queueFile?.close()
            deleteFile()
            queueFile = QueueFile(getFile())
            numberOfQueuedEvents = 0
        } catch (e: Exception) {
            logException(e)
            deleteFile()
            queueFile = null
            numberOfQueuedEvents = 0
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            logException(Exception(e))
            e.printStackTrace()
            deleteFile()
            queueFile = null
            numberOfQueuedEvents = 0
        }
    }

    private fun logException(e: Exception) {
        if (grxCrashlyticsListener != null) {
            // The message adds the current entry count, or null when no file is open. Every caller
            // logs before calling resetQueue, so this is the number of events the reset is about
            // to discard.
            grxCrashlyticsListener.logHandledException(
                Exception(
                    e.message + " events cleared: " + queueFile?.size(),
                    e.cause
                )
            )
        }
    }

    override fun getNumberOfQueuedEvents(): Int {
        initializeQueue()
        return numberOfQueuedEvents
    }

    override fun saveEvent(byteArray: ByteArray) {
        initializeQueue()
        try {
            // the queue keeps at most 1000 events; the oldest is dropped first
            if (numberOfQueuedEvents == 1000) {
                removeEvent()
            }
            if (queueFile != null) {
                // The count is raised before add. If add throws, resetQueue sets it back to 0.
                numberOfQueuedEvents++
                queueFile!!.add(byteArray)
            }
        } catch (e: IOException) {
            logException(e)
            e.printStackTrace()
            resetQueue()
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            logException(Exception(e))
            e.printStackTrace()
            resetQueue()
        }
    }

    override fun clearEvents() {
        initializeQueue()
        try {
            if (queueFile != null) {
                queueFile!!.clear()
            }
            // Zeroed even when no file is open, so the count matches an empty queue.
            numberOfQueuedEvents = 0
        } catch (e: IOException) {
            logException(e)
            e.printStackTrace()
            resetQueue()
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            logException(Exception(e))
            e.printStackTrace()
            resetQueue()
        }
    }

    private fun removeEvent() {
        try {
            if (queueFile != null) {
                // remove drops the head, which is the oldest entry.
                queueFile!!.remove()
            }
            numberOfQueuedEvents--
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
            resetQueue()
            numberOfQueuedEvents = 0
        } catch (e: OutOfMemoryError) {
            logException(Exception(e))
            e.printStackTrace()
            resetQueue()
            numberOfQueuedEvents = 0
        }
    }

    /**
     * Reads the entry count stored in the file itself, not the cached counter. Returns 0 when no
     * file could be opened.
     */
    internal fun getQueueSize(): Int {
        initializeQueue()
        return when {
            queueFile != null -> queueFile!!.size()
            else -> 0
        }
    }

    override fun getSavedEvents(): ArrayList<ByteArray> {
        val events: ArrayList<ByteArray> = ArrayList()
        initializeQueue()
        // The count is rebuilt during iteration: consumeStream adds one per entry, so after a full
        // pass it equals the number of entries visited.
        numberOfQueuedEvents = 0
        try {
            if (queueFile != null) {
                queueFile!!.forEach { inputStream: InputStream?, _: Int ->
                    consumeStream(events, inputStream)
                }
            }
        } catch (e: IOException) {
            logException(e)
            e.printStackTrace()
            // Partial results are discarded, so the caller gets either every entry or none.
            events.clear()
            resetQueue()
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
            events.clear()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            logException(Exception(e))
            e.printStackTrace()
            events.clear()
            resetQueue()
        }
        return events
    }

    private fun consumeStream(events: ArrayList<ByteArray>, inputStream: InputStream?) {
        // The count is raised even for a null stream, which adds nothing to the list, so the count
        // can exceed the list size.
        numberOfQueuedEvents++
        if (inputStream != null) {
            events.add(ByteStreams.toByteArray(inputStream))
        }
    }

    override fun removeEvents(count: Int) {
        initializeQueue()
        if (count > 0) {
            try {
                // Each removeEvent catches its own failures and resets the queue, so the loop
                // keeps going after a reset.
                for (i in 1..count) {
                    removeEvent()
                }
            } catch (e: IOException) {
                logException(e)
                e.printStackTrace()
                resetQueue()
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                logException(Exception(e))
                e.printStackTrace()
                resetQueue()
            }
        }
    }

}
